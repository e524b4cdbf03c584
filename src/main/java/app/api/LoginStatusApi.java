/*
 * One query for the current login's info, with no parameters; the LoginBean reaches the observer.
 */
package app.api;

import com.elrovan.app.bean.LoginBean;
import app.network.ErrorHandlingObserver;

public interface LoginStatusApi extends BaseApi {
    void queryLoginInfo(ErrorHandlingObserver<LoginBean> observer);
}
