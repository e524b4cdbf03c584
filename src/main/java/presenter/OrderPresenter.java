/*
 * Serves an OrderView with order submission, VIP info and a login-info refresh through an
 * OrderRepository built on attach. Each method wraps the repository call in an
 * ErrorHandlingObserver. That observer sends general errors to showError as a message only, HTTP
 * errors to showHttpError with code and message, and success beans to a matching show method.
 * Requests are skipped until attachView runs, and replies are dropped once getView returns null.
 */
package presenter;

import app.network.ErrorHandlingObserver;
import app.repository.OrderRepository;
import app.view.OrderView;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;

import java.util.Map;

/**
 * The model type is OrderRepository itself, so its methods need no cast.
 */
public class OrderPresenter extends BasePresenter<OrderView, OrderRepository> {

    /**
     * 获取订单信息
     *
     * @param params 订单参数
     */
    public void loadOrders(Map<String, Object> params) {
        // Forwards params to submitOrder and gives the OderBean reply to showOrders, the same
        // shape as AccountPresenter.loadOrders.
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
     * Called from attachView each time, replacing the repository held in model.
     */
    @Override
    public OrderRepository createModel() {
        return new OrderRepository();
    }

    /**
     * No parameters are sent; the VipBean goes to showVip.
     */
    public void loadVip() {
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
     * Fetches login info with no parameters and reports it through showLogin, unlike
     * AccountPresenter.refreshUser, which uses showUser.
     */
    public void refreshLogin() {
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
