/*
 * Login-screen calls: login, agreement config values, the update check and account deletion. Every
 * method returns void, so results come back only through the observer.
 */
package app.api;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface LoginApi extends BaseApi {
    void loginWithJson(ErrorHandlingObserver<LoginBean> observer, Map<String, Object> param);

    void queryConfigValues(ErrorHandlingObserver<Object> observer, Map<String, Object> params);

    void checkUpdate(ErrorHandlingObserver<UpdateBean> observer, Map<String, Object> param);

    /**
     * Takes no param map, matching the bodiless user/delete endpoint.
     */
    void deleteAccount(ErrorHandlingObserver<Object> observer);
}
