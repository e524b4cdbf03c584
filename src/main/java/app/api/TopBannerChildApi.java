/*
 * One query for a banner's child data. The param map is the request's only input, and the result
 * reaches the observer.
 */
package app.api;

import com.elrovan.app.bean.v2.TopBannerChildBean;
import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface TopBannerChildApi extends BaseApi {
    void queryBannerChild(ErrorHandlingObserver<TopBannerChildBean> observer, Map<String, Object> param);
}
