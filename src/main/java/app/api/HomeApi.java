/*
 * Contract for the home screen's two list queries, banners and tabs. Each method returns void, so
 * the list, or the error, arrives later through the observer.
 */
package app.api;

import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopTabBean;
import java.util.List;
import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface HomeApi extends BaseApi {
    void queryBanners(ErrorHandlingObserver<List<TopBannerBean>> observer, Map<String, Object> params);

    void queryTabs(ErrorHandlingObserver<List<TopTabBean>> observer, Map<String, Object> params);
}
