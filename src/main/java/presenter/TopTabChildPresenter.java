/*
 * Loads tab child data for a TopTabChildView. The caller's params go to queryTabChild with an
 * observer, and the TopTabChildBean goes to showTabChild, or the error to showError or
 * showHttpError.
 */
package presenter;

import app.api.TopTabChildApi;
import app.network.ErrorHandlingObserver;
import app.repository.TopTabChildRepository;
import app.view.TopTabChildView;
import com.elrovan.app.bean.v2.TopTabChildBean;

import java.util.Map;

/**
 * TopTabChildRepository is returned where TopTabChildApi is declared, so it must be a subtype of
 * TopTabChildApi.
 */
public class TopTabChildPresenter extends BasePresenter<TopTabChildView, TopTabChildApi> {
    /**
     * Params are passed to queryTabChild as given; before attachView the model is null and nothing
     * is sent.
     */
    public void loadTabChild(Map<String, Object> params) {
        if (model != null) {
            model.queryTabChild(new ErrorHandlingObserver<TopTabChildBean>() {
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
                public void onSuccess(TopTabChildBean tabChildBean) {
                    if (getView() != null) {
                        getView().showTabChild(tabChildBean);
                    }
                }
            }, params);
        }
    }

    @Override
    public TopTabChildRepository createModel() {
        return new TopTabChildRepository();
    }
}
