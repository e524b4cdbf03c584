/*
 * Drives an AccountView from an AccountRepository. Each public method hands the repository one
 * ErrorHandlingObserver and, where the method takes them, the caller's parameter map, then routes
 * the reply to a view method. Every reply splits the same three ways: a general error shows only
 * the message, an HTTP error shows code and message, and a success passes the typed bean to its
 * own show method. Calls do nothing until attachView has created the repository. Each callback
 * reads the view through getView at the moment it runs.
 */
package presenter;

import app.network.ErrorHandlingObserver;
import app.repository.AccountRepository;
import app.view.AccountView;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.FreeBean;

import java.util.Map;

/**
 * The repository is both the declared model type and the createModel result, so its methods are
 * called directly with no cast.
 */
public class AccountPresenter extends BasePresenter<AccountView, AccountRepository> {

    public void login(Map<String, Object> params) {
        // model stays null until attachView runs createModel, so a call made earlier sends no
        // request and reports nothing to the view.
        if (model != null) {
            model.loginWithJson(new ErrorHandlingObserver<LoginBean>() {
                // Only errorMsg reaches the view here; the error code and the throwable are
                // dropped.
                @Override
                public void onGeneralError(Throwable e, String errorCode, String errorMsg) {
                    // getView returns null after detachView or once the view has been garbage
                    // collected, so a reply arriving then is discarded rather than shown.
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
                        // A login success goes to showLogin, while refreshUser delivers the same
                        // bean type to showUser instead.
                        getView().showLogin(loginBean);
                    }
                }
            }, params);
        }
    }

    /**
     * 获取订单信息
     *
     * @param params 订单请求参数
     */
    public void loadOrders(Map<String, Object> params) {
        // Sends params through submitOrder, not a query call, and hands the resulting OderBean to
        // showOrders.
        if (model != null) {
            model.submitOrder(new ErrorHandlingObserver<OderBean>() {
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
                public void onSuccess(OderBean oderBean) {
                    if (getView() != null) {
                        getView().showOrders(oderBean);
                    }
                }
            }, params);
        }
    }

    /**
     * attachView calls this on every attach, so each attach replaces the repository with a new
     * instance.
     */
    @Override
    public AccountRepository createModel() {
        return new AccountRepository();
    }

    /**
     * Forwards params to the repository's checkUpdate and shows the UpdateBean through showUpdate.
     */
    public void checkUpdate(Map<String, Object> params) {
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
     * 获取免费额度信息
     */
    public void loadFreeQuota() {
        // Takes no parameters, so queryFree receives only the observer.
        if (model != null) {
            model.queryFree(new ErrorHandlingObserver<FreeBean>() {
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
                public void onSuccess(FreeBean freeBean) {
                    if (getView() != null) {
                        getView().showFreeQuota(freeBean);
                    }
                }
            });
        }
    }

    /**
     * Takes no parameters; the reply is typed as Object and passed to showPayState unchanged.
     */
    public void loadPayState() {
        if (model != null) {
            model.queryPayState(new ErrorHandlingObserver<Object>() {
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
                public void onSuccess(Object payEntity) {
                    if (getView() != null) {
                        getView().showPayState(payEntity);
                    }
                }
            });
        }
    }

    /**
     * 获取会员信息
     */
    public void loadVip() {
        // queryVip gets only the observer, and a VipBean success goes to showVip.
        if (model != null) {
            model.queryVip(new ErrorHandlingObserver<VipBean>() {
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
                public void onSuccess(VipBean vipBean) {
                    if (getView() != null) {
                        getView().showVip(vipBean);
                    }
                }
            });
        }
    }

    /**
     * 获取当前用户信息
     */
    public void refreshUser() {
        // Asks queryLoginInfo for the current login data without parameters and reports it through
        // showUser, not showLogin.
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
                        getView().showUser(loginBean);
                    }
                }
            });
        }
    }

}
