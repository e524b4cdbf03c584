/*
 * Loads home tabs and banners for a FaceView. Each method passes the caller's params and an
 * observer to the repository, then forwards the resulting list to the view, or the error to
 * showError or showHttpError. Nothing is requested before attachView creates the repository, and
 * replies are dropped once getView returns null.
 */
package presenter;

import app.api.HomeApi;
import app.network.ErrorHandlingObserver;
import app.repository.HomeRepository;
import app.view.FaceView;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopTabBean;

import java.util.List;
import java.util.Map;

/**
 * The model type is declared as HomeApi, so createModel can return HomeRepository only because it
 * is a subtype of HomeApi, and calls go through HomeApi's methods.
 */
public class HomePresenter extends BasePresenter<FaceView, HomeApi> {
    @Override
    public HomeRepository createModel() {
        return new HomeRepository();
    }

    /**
     * Passes the TopTabBean list to showTabs exactly as received; an empty list goes through like
     * any other.
     */
    public void loadTabs(Map<String, Object> params) {
        if (model != null) {
            model.queryTabs(new ErrorHandlingObserver<List<TopTabBean>>() {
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
                public void onSuccess(List<TopTabBean> tabBeanList) {
                    if (getView() != null) {
                        getView().showTabs(tabBeanList);
                    }
                }
            }, params);
        }
    }

    /**
     * Mirrors loadTabs for banners, with the list going to showBanners.
     */
    public void loadBanners(Map<String, Object> params) {
        if (model != null) {
            model.queryBanners(new ErrorHandlingObserver<List<TopBannerBean>>() {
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
                public void onSuccess(List<TopBannerBean> bannerBeanList) {
                    if (getView() != null) {
                        getView().showBanners(bannerBeanList);
                    }
                }
            }, params);
        }
    }
}
