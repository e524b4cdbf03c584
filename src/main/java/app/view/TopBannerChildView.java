/*
 * Receives one group page with its header image, title and templates, or an error.
 */
package app.view;

import com.elrovan.app.bean.v2.TopBannerChildBean;

public interface TopBannerChildView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showBannerChild(TopBannerChildBean bean);
}
