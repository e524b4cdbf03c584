/*
 * Submits image-making requests and queries image status through the inherited ApiService. Results
 * go to the caller's ErrorHandlingObserver after RxHelper's ioMainTransformer and
 * handleResultTransformer.
 */
package app.repository;

import com.blankj.utilcode.util.GsonUtils;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;

import java.util.Map;

import app.api.ImageStatusApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageRepository extends BaseRepository implements ImageStatusApi {


    @Override
    public void submitMake(ErrorHandlingObserver<MakeBean> observer, Map<String, Object> param) {

        // The make request sends param as a Gson-serialized JSON body with a UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(param));
        api.makeImage(requestBody)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }

    @Override
    public void queryImgStatus(ErrorHandlingObserver<ImgStatusBean> observer, Map<String, Object> param) {
        // The status query passes param to getImgStatus as a map rather than a body.
        api.getImgStatus(param)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer()).safeSubscribe(observer);
    }
}
