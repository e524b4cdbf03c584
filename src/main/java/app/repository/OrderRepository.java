/*
 * Handles login-info, order-creation and VIP queries through the inherited ApiService. Each result
 * goes to the caller's ErrorHandlingObserver after RxHelper's transformers. Only queryLoginInfo
 * overrides LoginStatusApi, while submitOrder and queryVip are plain public methods.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;

import java.util.Map;

import app.api.LoginStatusApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import log.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRepository extends BaseRepository implements LoginStatusApi {


    @Override
    public void queryLoginInfo(ErrorHandlingObserver<LoginBean> observer) {
        api.getLoginInfo()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }

    public void submitOrder(ErrorHandlingObserver<OderBean> observer, Map<String, Object> map) {

        // The order map is serialized with Gson into a JSON body, which is logged before
        // createOrder is called.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(map));
        Logger.log("body---"+requestBody.toString());
        api.createOrder(requestBody).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }
    /**
     * Takes no parameters and delivers a VipBean to the observer through the same transformer
     * chain.
     */
    public void queryVip(ErrorHandlingObserver<VipBean> observer) {

        api.getVipInfo()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
}
