/*
 * Receives the results of sending an SMS and of binding a phone, or an error.
 */
package app.view;

public interface MainView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showSmsSent(Object result);

    void showPhoneBound(Object result);
}
