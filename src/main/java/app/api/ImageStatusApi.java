/*
 * Pairs submitting a make with querying an image's status. Each delivers a single bean to the
 * observer, and the param map carries the request's inputs.
 */
package app.api;

import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;
import java.util.Map;
import app.network.ErrorHandlingObserver;

public interface ImageStatusApi extends BaseApi {
    void submitMake(ErrorHandlingObserver<MakeBean> observer, Map<String, Object> param);

    void queryImgStatus(ErrorHandlingObserver<ImgStatusBean> observer, Map<String, Object> param);
}
