/*
 * Receives the result of the login check: the login bean or an error.
 */
package app.view;

import com.elrovan.app.bean.LoginBean;

public interface LoginStatusView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showLogin(LoginBean bean);
}
