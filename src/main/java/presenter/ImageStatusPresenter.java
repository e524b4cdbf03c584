/*
 * Checks image status and submits make requests for an ImageStatusView, forwarding the caller's
 * params to the repository with one observer per call. Success results go to showImgStatus or
 * showMake. General errors show only the message, and HTTP errors show both code and message. Both
 * methods do nothing until attachView has created the repository.
 */
package presenter;

import app.api.ImageStatusApi;
import app.network.ErrorHandlingObserver;
import app.repository.ImageRepository;
import app.view.ImageStatusView;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;

import java.util.Map;

/**
 * createModel returns ImageRepository, which must therefore be a subtype of the declared
 * ImageStatusApi model type.
 */
public class ImageStatusPresenter extends BasePresenter<ImageStatusView, ImageStatusApi> {

    @Override
    public ImageRepository createModel() {
        return new ImageRepository();
    }

    /**
     * 检查图片状态
     */
    public void checkImageStatus(Map<String, Object> params) {
        // Each call sends its own query with a fresh observer, so repeated checks each produce
        // their own view callback.
        if (model != null) {
            model.queryImgStatus(new ErrorHandlingObserver<ImgStatusBean>() {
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
                public void onSuccess(ImgStatusBean imgStatusBean) {
                    if (getView() != null) {
                        getView().showImgStatus(imgStatusBean);
                    }
                }
            }, params);
        }
    }

    /**
     * 发起制作请求
     */
    public void makeImage(Map<String, Object> params) {
        // The params map goes to submitMake as given, and the resulting MakeBean goes to showMake.
        if (model != null) {
            model.submitMake(new ErrorHandlingObserver<MakeBean>() {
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
                public void onSuccess(MakeBean makeBean) {
                    if (getView() != null) {
                        getView().showMake(makeBean);
                    }
                }
            }, params);
        }
    }

}
