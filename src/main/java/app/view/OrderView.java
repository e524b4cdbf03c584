/*
 * Receives the order list, VIP status and login info for the orders screen, or an error.
 */
package app.view;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;

public interface OrderView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showOrders(OderBean bean);

    void showVip(VipBean bean);

    void showLogin(LoginBean bean);
}
