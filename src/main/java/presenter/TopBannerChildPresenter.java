/*
 * Loads banner child data for a TopBannerChildView. The caller's params go to the repository with
 * an observer, and the TopBannerChildBean reply goes to showBannerChild, or the error to showError
 * or showHttpError.
 */
package presenter;

import app.api.TopBannerChildApi;
import app.network.ErrorHandlingObserver;
import app.repository.TopBannerChildRepository;
import app.view.TopBannerChildView;
import com.elrovan.app.bean.v2.TopBannerChildBean;

import java.util.Map;

/**
 * TopBannerChildRepository is returned where TopBannerChildApi is declared, so it must be a
 * subtype of TopBannerChildApi.
 */
public class TopBannerChildPresenter extends BasePresenter<TopBannerChildView, TopBannerChildApi> {

    public void loadBannerChild(Map<String, Object> params) {
        // Does nothing before attachView creates the repository through createModel below.
        if (model != null) {
            model.queryBannerChild(new ErrorHandlingObserver<TopBannerChildBean>() {
                @Override
                public void onGeneralError(Throwable e, String errorCode, String errorMsg) {
                    // Only the message reaches the view; errorCode and the throwable are dropped.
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
                public void onSuccess(TopBannerChildBean bannerChildBean) {
                    if (getView() != null) {
                        getView().showBannerChild(bannerChildBean);
                    }
                }
            }, params);
        }
    }

    @Override
    public TopBannerChildRepository createModel() {
        return new TopBannerChildRepository();
    }

}
