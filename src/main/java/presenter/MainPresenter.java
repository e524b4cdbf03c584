/*
 * Sends SMS codes and binds phone numbers for a MainView through a CommonRepository created on
 * attach. Both methods forward the caller's params with an observer and pass the untyped reply to
 * showSmsSent or showPhoneBound. Errors go to showError, which gets only the message, or to
 * showHttpError, which gets the code and the message.
 */
package presenter;

import app.api.MainApi;
import app.network.ErrorHandlingObserver;
import app.repository.CommonRepository;
import app.view.MainView;

import java.util.Map;

/**
 * createModel narrows the return type to CommonRepository, which must be a subtype of the declared
 * MainApi.
 */
public class MainPresenter extends BasePresenter<MainView, MainApi> {
    @Override
    public CommonRepository createModel() {
        return new CommonRepository();
    }

    /**
     * The reply is typed Object, so showSmsSent receives whatever the repository produced, without
     * conversion.
     */
    public void sendSmsCode(Map<String, Object> params) {
        // No request is sent if attachView has not run, and nothing tells the view.
        if (model != null) {
            model.sendSmsCode(new ErrorHandlingObserver<Object>() {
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
                public void onSuccess(Object result) {
                    if (getView() != null) {
                        getView().showSmsSent(result);
                    }
                }
            }, params);
        }
    }

    public void bindPhone(Map<String, Object> params) {
        if (model != null) {
            // The observer comes first and the params map second. The reply is passed to
            // showPhoneBound untyped as Object.
            model.bindPhone(new ErrorHandlingObserver<Object>() {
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
                public void onSuccess(Object result) {
                    if (getView() != null) {
                        getView().showPhoneBound(result);
                    }
                }
            }, params);
        }
    }
}
