package app.network;

import android.os.Looper;

import com.google.gson.Gson;
import com.elrovan.app.bean.BaseBean;

import d5.o_2;
import d5.t_2;
import d5.u_2;
import d5.v_2;

import g5.n_2;

import app.util.UserSession;

import app.log.Logger;

public class RxHelper {

    /**
     * Delivers results on the Android main looper.
     */
    public static <T> u_2<T, T> ioMainTransformer() {
        return RxHelper::applySchedulers;
    }

    public static <T> o_2<T> justObservable(T data) {
        // unsafeCreate adds no wrapper, so emitValue alone must keep onNext before onComplete.
        return o_2.unsafeCreate(observer -> emitValue(data, observer));
    }

    public static <T> u_2<BaseBean<T>, T> handleResultTransformer() {
        return RxHelper::flatMapResult;
    }

    public static t_2 applySchedulers(o_2 upstream) {
        return upstream.subscribeOn(a6.a_2.b())
                .observeOn(c5.b_2.b(Looper.getMainLooper()));
    }

    /**
     * A throw from onNext or onComplete is routed to onError instead of escaping to the caller.
     */
    public static void emitValue(Object value, v_2 emitter) {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception exception) {
            emitter.onError(exception);
        }
    }

    public static o_2 handleResult(BaseBean baseBean) throws Throwable {
        Logger.log("handleResult: " + new Gson().toJson(baseBean));
        // Code 100 is success. A null or empty-string data field stores the message in
        // UserSession, and the data is emitted either way.
        if (baseBean.getCode() == 100) {
            if (baseBean.getData() == null) {
                UserSession.getInstance()
                        .setAvatarUrl(baseBean.getMessage());
            } else if (baseBean.getData()
                    .equals("")) {
                UserSession.getInstance()
                        .setAvatarUrl(baseBean.getMessage());
            }

            return justObservable(baseBean.getData());
        } else {
            // Other codes store "code--message" in UserSession and fail with "code----->message".
            Logger.log("handleResult===" + baseBean.getCode() + "--" + baseBean.getMessage());
            UserSession.getInstance()
                    .setAvatarUrl(baseBean.getCode() + "--" + baseBean.getMessage());
            return o_2.error(new RuntimeException(baseBean.getCode() + "----->" + baseBean.getMessage()));
        }
    }

    public static t_2 flatMapResult(o_2 upstream) {
        // The cast fixes the lambda's type for flatMap on raw types.
        return upstream.flatMap((n_2<BaseBean, o_2>) RxHelper::handleResult);
    }

}
