/*
 * One query for a tab's child data. The param map is the request's only input, and the result
 * reaches the observer.
 */
package app.api;

import com.elrovan.app.bean.v2.TopTabChildBean;
import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface TopTabChildApi extends BaseApi {
    void queryTabChild(ErrorHandlingObserver<TopTabChildBean> observer, Map<String, Object> param);
}
