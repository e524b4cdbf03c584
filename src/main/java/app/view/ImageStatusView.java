/*
 * Receives the reply to a make request and each later job status reply, or an error.
 */
package app.view;

import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;

public interface ImageStatusView extends BaseView {
    void showError(String msg);

    void showHttpError(String code, String msg);

    void showMake(MakeBean bean);

    void showImgStatus(ImgStatusBean bean);
}
