/*
 * Serves an AboutView with login, config value fetching, update checks and a logout request, all
 * sent through a LoginRepository created on attach. Each method builds an ErrorHandlingObserver
 * and maps its three outcomes, general error, HTTP error and success, onto view methods.
 */
package presenter;

import app.api.LoginApi;
import app.network.ErrorHandlingObserver;
import app.repository.LoginRepository;
import app.view.AboutView;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;

import java.util.Map;

/**
 * The model is declared as LoginApi; createModel's LoginRepository return type compiles only
 * because it is a subtype of LoginApi.
 */
public class LoginPresenter extends BasePresenter<AboutView, LoginApi> {

    /**
     * Runs on each attachView and replaces any earlier repository instance.
     */
    @Override
    public LoginRepository createModel() {
        return new LoginRepository();
    }

    /**
     * Same call shape as AccountPresenter.login: params are forwarded to loginWithJson and a
     * LoginBean success is shown by showLogin.
     */
    public void login(Map<String, Object> params) {
        // Skipped silently if attachView has not yet created the repository.
        if (model != null) {
            model.loginWithJson(new ErrorHandlingObserver<LoginBean>() {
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
            }, params);
        }
    }

    /**
     * The config reply is untyped and is passed to showConfigValues as an Object without any
     * conversion.
     */
    public void fetchConfigValues(Map<String, Object> params) {
        if (model != null) {
            // Every callback here checks the view, so a reply that arrives after detach is
            // ignored.
            model.queryConfigValues(new ErrorHandlingObserver<Object>() {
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
                public void onSuccess(Object configValues) {
                    if (getView() != null) {
                        getView().showConfigValues(configValues);
                    }
                }
            }, params);
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate(Map<String, Object> params) {
        // Forwards params to checkUpdate and shows the UpdateBean through showUpdate.
        if (model != null) {
            model.checkUpdate(new ErrorHandlingObserver<UpdateBean>() {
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
                public void onSuccess(UpdateBean updateBean) {
                    if (getView() != null) {
                        getView().showUpdate(updateBean);
                    }
                }
            }, params);
        }
    }

    /**
     * Calls the repository's deleteAccount; a success hands the untyped reply to the view's
     * onLogout.
     */
    public void logout() {
        if (model != null) {
            // Takes no parameters, so deleteAccount receives only the observer.
            model.deleteAccount(new ErrorHandlingObserver<Object>() {
                @Override
                public void onGeneralError(Throwable e, String errorCode, String errorMsg) {
                    if (getView() != null) {
                        getView().showError(errorMsg);
                    }
                }

                @Override
                public void onHttpError(Throwable e, String errorCode, String errorMsg) {
                    if (getView() != null) {
                        getView().showLogoutError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (getView() != null) {
                        getView().onLogout(object);
                    }
                }
            });
        }
    }
}
