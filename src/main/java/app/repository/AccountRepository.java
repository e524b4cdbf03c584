/*
 * Sends account, order and membership requests through the inherited ApiService. Each method
 * builds one call and composes RxHelper's ioMainTransformer, then handleResultTransformer. It then
 * subscribes the caller's ErrorHandlingObserver with safeSubscribe, so the outcome reaches only
 * that observer. Methods return at once, and the observer hears the result later.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.FreeBean;

import java.util.Map;

import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import log.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements no api interface, so these are plain methods. Several repeat chains from
 * LoginRepository, LoginStatusRepository and OrderRepository against the same service.
 */
public class AccountRepository extends BaseRepository {




    public void loginWithJson(ErrorHandlingObserver<LoginBean> observer, Map<String, Object> param) {

        // The param map is serialized with Gson and sent as a JSON body with a UTF-8 charset, so
        // its keys become JSON fields.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(param));
        api.login(requestBody)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
    public void checkUpdate(ErrorHandlingObserver<UpdateBean> observer, Map<String, Object> param) {

        // Here param is passed to the service method as a map rather than encoded into a body.
        api.checkUpdate(param)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }

    public void queryLoginInfo(ErrorHandlingObserver<LoginBean> observer) {
        api.getLoginInfo().compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }

    public void submitOrder(ErrorHandlingObserver<OderBean> observer,Map<String, Object> param) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(param));
        // The log runs before createOrder is called, so it happens even if the request later
        // fails.
        Logger.log("body---"+requestBody.toString());
        api.createOrder(requestBody).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }

    public void queryFree(ErrorHandlingObserver<FreeBean> observer) {
        api.getFreeInfo().compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }


    /**
     * The observer is typed Object, so it receives whatever handleResultTransformer emits without
     * a specific bean type.
     */
    public void queryPayState(ErrorHandlingObserver<Object> observer) {

        api.getPayState()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
    public void queryVip(ErrorHandlingObserver<VipBean> observer) {

        api.getVipInfo()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
}
