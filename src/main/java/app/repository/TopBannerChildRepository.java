/*
 * Implements the banner-child query. The param map is serialized with Gson into a JSON body and
 * posted to home/bannerChild. The reply then runs through RxHelper's two transformers into the
 * observer.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.v2.TopBannerChildBean;

import java.util.Map;

import app.api.TopBannerChildApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopBannerChildRepository extends BaseRepository implements TopBannerChildApi {



    @Override
    public void queryBannerChild(ErrorHandlingObserver<TopBannerChildBean> observer, Map<String, Object> param) {
        // param is sent as a UTF-8 JSON body rather than a query map, and the child result reaches
        // the observer.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(param));
        // The thread transformer is applied before the result transformer. safeSubscribe routes an
        // exception thrown by the observer's onNext to its onError.
        api.getTopBannerChild(requestBody).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }
}
