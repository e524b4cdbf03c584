/*
 * Implements LoginApi by turning each method into one service call through the inherited
 * ApiService. Results pass through ioMainTransformer, then handleResultTransformer, before the
 * caller's observer receives them via safeSubscribe.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;

import java.util.Map;

import app.api.LoginApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRepository extends BaseRepository implements LoginApi {

    @Override
    public void queryConfigValues(ErrorHandlingObserver<Object> observer, Map<String, Object> params) {

        // params goes to getConfigValues as a map, and the observer is typed Object, so it
        // receives the result untyped.
        api.getConfigValues(params)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }

    @Override
    public void deleteAccount(ErrorHandlingObserver<Object> observer) {

        // No parameters are sent from this side, and the call starts when safeSubscribe subscribes
        // the observer.
        api.deleteAccount()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }

    @Override
    public void loginWithJson(ErrorHandlingObserver<LoginBean> observer, Map<String, Object> param) {

        // Login sends param as a Gson-serialized JSON body, while checkUpdate below passes its map
        // directly.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(param));
        api.login(requestBody)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }

    @Override
    public void checkUpdate(ErrorHandlingObserver<UpdateBean> observer, Map<String, Object> param) {

        api.checkUpdate(param)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
}
