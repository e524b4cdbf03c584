/*
 * Sends phone-binding and SMS-code requests through the inherited ApiService. Each result goes to
 * the caller's ErrorHandlingObserver after RxHelper's ioMainTransformer and
 * handleResultTransformer.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Map;

import app.api.MainApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求处理数据
 */

public class CommonRepository extends BaseRepository implements MainApi {


    @Override
    public void bindPhone(ErrorHandlingObserver<Object> observer, Map<String, Object> param) {

        // param is serialized with Gson into a JSON body with a UTF-8 charset, and the service
        // receives that body rather than the map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(param));

        api.bindPhone(requestBody).compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }

    @Override
    public void sendSmsCode(ErrorHandlingObserver<Object> observer, Map<String, Object> param) {

        // Unlike bindPhone, param goes to the service as a map rather than a request body.
        api.sendSmsCode(param).compose(RxHelper.ioMainTransformer()).compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }
}
