/*
 * Adapts an RxJava Observer so subclasses implement only success and error callbacks: onNext
 * forwards each item to onSuccess, and onError calls onComplete and then handleError. handleError
 * logs the throwable. It sends an HTTP failure to onHttpError with the status code as text and the
 * message field of the JSON error body. It sends any other failure to onGeneralError with the
 * localized message and the last error kept in UserSession.
 */
package app.network;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

import retrofit2.HttpException;

import app.util.UserSession;

import log.Logger;

/**
 * 定义统一异常的处理
 */
public abstract class ErrorHandlingObserver<T> implements Observer<T> {

    public final void handleError(Throwable e) {
        Logger.log("onFail--" + e);
        e.printStackTrace();
        if (e instanceof HttpException) {
            int code = 0;
            String error = null;
            try {
                code = ((HttpException) e).code();
                error = ((HttpException) e).response()
                        .errorBody()
                        .string();
                JSONObject object = new JSONObject(error);
                error = object.getString("message");
            } catch (Exception ignored) {} finally {
                // If the body was read but is not JSON or has no message field, error keeps the
                // raw body text. If reading the body failed, error is still null and becomes
                // empty, so onHttpError never receives null.
                if (error == null) {
                    error = "";
                }
            }
            onHttpError(e, "" + code, error);
        } else {
            String errorStr = UserSession.getInstance().getLastError();
            onGeneralError(e, e.getLocalizedMessage(), errorStr);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        onComplete();
        handleError(e);
    }

    public abstract void onSuccess(T data);

    public abstract void onHttpError(Throwable throwable, String errCode, String errMsg);

    public abstract void onGeneralError(Throwable throwable, String errCode, String errMsg);
}
