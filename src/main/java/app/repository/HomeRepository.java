/*
 * Requests the home page's banner list and tab list, passing the caller's params map straight to
 * the service.
 */
package app.repository;

import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopTabBean;

import java.util.List;
import java.util.Map;

import app.api.HomeApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;

/**
 * 主页请求仓库
 */
public class HomeRepository extends BaseRepository implements HomeApi {


    @Override
    public void queryBanners(ErrorHandlingObserver<List<TopBannerBean>> observer , Map<String, Object> params) {
        // Both queries share one chain: ioMainTransformer first, then handleResultTransformer,
        // then safeSubscribe with the caller's observer, which receives a List of beans.
        api.getTopBanners(params).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }

    @Override
    public void queryTabs(ErrorHandlingObserver<List<TopTabBean>> observer, Map<String, Object> params) {
        api.getTopTabs(params).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }
}
