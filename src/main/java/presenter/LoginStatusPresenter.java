/*
 * Queries the current login info for a LoginStatusView with no parameters and passes the LoginBean
 * to showLogin, or the error to showError (message only) or showHttpError (code and message).
 */
package presenter;

import app.api.LoginStatusApi;
import app.network.ErrorHandlingObserver;
import app.repository.LoginStatusRepository;
import app.view.LoginStatusView;
import com.elrovan.app.bean.LoginBean;

/**
 * LoginStatusRepository is returned where LoginStatusApi is declared, so it must be a subtype of
 * LoginStatusApi.
 */
public class LoginStatusPresenter extends BasePresenter<LoginStatusView, LoginStatusApi> {
    @Override
    public LoginStatusRepository createModel() {
        return new LoginStatusRepository();
    }

    public void checkLogin() {
        // Before attachView the model is null, and checkLogin does nothing, not even an error
        // callback.
        if (model != null) {
            model.queryLoginInfo(new ErrorHandlingObserver<LoginBean>() {
                @Override
                public void onGeneralError(Throwable e, String errorCode, String errorMsg) {
                    if (getView() != null) {
                        getView().showError(errorMsg);
                    }
                }

                @Override
                public void onHttpError(Throwable e, String errorCode, String errorMsg) {
                    if (getView() != null) {
                        getView().showHttpError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(LoginBean loginBean) {
                    if (getView() != null) {
                        getView().showLogin(loginBean);
                    }
                }
            });
        }
    }

}
