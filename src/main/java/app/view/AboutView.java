/*
 * Declares what the about screen's presenter reports back: errors, login and update results,
 * config values and the logout outcome.
 */
package app.view;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;

public interface AboutView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showLogin(LoginBean bean);

    void showConfigValues(Object values);

    void showUpdate(UpdateBean bean);

    void showLogoutError(String code, String msg);

    void onLogout(Object result);
}
