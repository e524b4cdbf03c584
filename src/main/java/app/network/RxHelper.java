/*
 * Supplies RxJava 3 transformers for API calls. ioMainTransformer subscribes upstream on the io
 * scheduler and delivers on the Android main looper, and handleResultTransformer unwraps a
 * BaseBean stream into its data. handleResult passes the data on for code 100. Any other code
 * becomes an error after "code--message" is stored in UserSession, the same record
 * ErrorHandlingObserver reads for general errors.
 */
package app.network;

import android.os.Looper;

import com.google.gson.Gson;
import com.elrovan.app.bean.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.UserSession;

import log.Logger;

public class RxHelper {

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return RxHelper::applySchedulers;
    }

    public static <T> Observable<T> justObservable(T data) {
        // emitValue pushes the single value and then completes. An exception thrown by onNext or
        // onComplete is routed to onError.
        return Observable.unsafeCreate(observer -> emitValue(data, observer));
    }

    public static <T> ObservableTransformer<BaseBean<T>, T> handleResultTransformer() {
        return RxHelper::flatMapResult;
    }

    public static ObservableSource applySchedulers(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    public static void emitValue(Object value, Observer emitter) {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception exception) {
            emitter.onError(exception);
        }
    }

    public static Observable handleResult(BaseBean baseBean) throws Throwable {
        Logger.log("handleResult: " + new Gson().toJson(baseBean));
        if (baseBean.getCode() == 100) {
            // Null or empty-string data still counts as success and is passed to justObservable,
            // but the message is kept as the last error. For example,
            // {"code":100,"message":"none","data":""} stores "none".
            if (baseBean.getData() == null) {
                UserSession.getInstance()
                        .setLastError(baseBean.getMessage());
            } else if (baseBean.getData()
                    .equals("")) {
                UserSession.getInstance()
                        .setLastError(baseBean.getMessage());
            }

            return justObservable(baseBean.getData());
        } else {
            Logger.log("handleResult===" + baseBean.getCode() + "--" + baseBean.getMessage());
            UserSession.getInstance()
                    .setLastError(baseBean.getCode() + "--" + baseBean.getMessage());
            return Observable.error(new RuntimeException(baseBean.getCode() + "----->" + baseBean.getMessage()));
        }
    }

    public static ObservableSource flatMapResult(Observable upstream) {
        return upstream.flatMap((Function<BaseBean, Observable>) RxHelper::handleResult);
    }

}
