/*
 * Receives one page of a tab's records, or an error.
 */
package app.view;

import com.elrovan.app.bean.v2.TopTabChildBean;

public interface TopTabChildView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showTabChild(TopTabChildBean bean);
}
