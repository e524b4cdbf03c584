/*
 * Declares what the account screen's presenter reports back, one call per reply it fetches: login
 * and user, orders, update, free quota, pay state and VIP status. Errors arrive through two
 * separate paths.
 */
package app.view;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.FreeBean;

public interface AccountView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showLogin(LoginBean bean);

    void showOrders(OderBean bean);

    void showUpdate(UpdateBean bean);

    void showFreeQuota(FreeBean bean);

    void showPayState(Object state);

    void showVip(VipBean bean);

    void showUser(LoginBean bean);
}
