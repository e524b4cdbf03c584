/*
 * Receives the template browser's tab list and banner list, or an error, from its presenter.
 */
package app.view;

import java.util.List;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopTabBean;

public interface FaceView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showTabs(List<TopTabBean> tabs);

    void showBanners(List<TopBannerBean> banners);
}
