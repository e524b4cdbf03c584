/*
 * Runs one image-effect job and waits for its result. initView reads the photo path from the
 * intent and the effect url and id from shared preferences, then shows a preview. initData sends
 * the compressed photo to the presenter's makeImage. showMake records the job id and posts message
 * 100, which asks for the job status. showImgStatus then reposts pollRunnable every two seconds
 * while the job runs, moves to the result screen through message 300, or closes the screen through
 * message 400.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog;
import app.util.AppExecutor;
import app.util.ImageLoader;
import app.util.MediaHelper;
import app.util.QuotaCounter;
import app.util.UserSession;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;
import com.pluripotent.app.R;

import java.util.HashMap;

import presenter.ImageStatusPresenter;
import app.view.ImageStatusView;

public class MakeActivity extends BaseActivity<ImageStatusPresenter> implements ImageStatusView, View.OnClickListener {

    /**
     * Local file of the chosen photo, taken from the "photo_path" intent extra; it is both
     * uploaded and used as the fallback preview.
     */
    public String photoPath;
    public int effectId;
    /**
     * Preview url of the effect, stored under "url" in shared preferences; when it is empty, the
     * local photo is shown instead.
     */
    public String url;

    @BindView(R.id.iv_img)
    public ImageView make_img;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    /**
     * Job id returned by makeImage. Every status query and the cached video name use it, so it
     * must be set before message 100 or pollRunnable runs.
     */
    public String userEffectLogId;
    @BindView(R.id.fl_ad)
    public FrameLayout fl_ad;
    /**
     * Result image url from a finished status, passed on to the result screen as "imgUrl".
     */
    public String effectImgUrl;
    public ConfirmDialog tipDialog;
    /**
     * Runs on the main looper and carries only the delayed pollRunnable, which onDestroy removes.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_make;
    }

    @Override
    public void initData() {

        String encodeToString = ImageLoader.compressToBase64(photoPath);

        HashMap<String, Object> map = new HashMap<>();
        map.put("img", encodeToString);
        map.put("imgEffectId", effectId);
        int quotaType = UserSession.getInstance().getQuotaType();
        // sendType is sent only when the quota type is known; for -1 the key is left out of the
        // request.
        if (quotaType != -1) {
            map.put("sendType", quotaType);
        }
        presenter.makeImage(map);


    }

    @Override
    public void initView() {
        toolbar_name.setVisibility(View.GONE);
        ll_left_back.setOnClickListener(this);
        photoPath = getIntent().getStringExtra("photo_path");


        url = SPUtils.getInstance().getString("url");
        effectId = SPUtils.getInstance().getInt("id");
        // The preview is picked by url suffix, which is case-sensitive. GIF and WebP have their
        // own loaders and other urls load with rounded corners. With no stored url, the local
        // photo is shown rounded instead.
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("gif")) {
                ImageLoader.loadRoundedGif(getApplicationContext(), url, make_img);
            } else {
                if (url.endsWith("webp")) {
                    ImageLoader.loadWebp(getApplicationContext(), make_img, url);
                } else {
                    ImageLoader.loadRounded(getApplicationContext(), url, make_img);
                }
            }
        } else {
            ImageLoader.loadRounded(getApplicationContext(), photoPath, make_img);
        }


    }

    @Override
    public ImageStatusPresenter createPresenter() {
        return new ImageStatusPresenter();
    }

    @Override
    public void showHttpError(String code, String msg) {
        // The toast prefixes the server message, and any HTTP failure then ends the screen through
        // message 400.
        showToast( "onCommonFailed--" + msg);
        Message m = Message.obtain();
        m.what = 400;
        messageHandler.sendMessage(m);
    }

    @Override
    public void showError(String msg) {

        // For a message containing "600" or "700", only the text after the first "--" is shown, so
        // "600--no quota" shows "no quota". Without "--", indexOf gives -1 and the text from its
        // second character on is shown.
        if (msg.contains("600") || msg.contains("700")) {
            String substring = msg.substring(msg.indexOf("--") + 2);

            showToast( "" + substring);
        } else {
            showToast( msg);
        }
        Message m = Message.obtain();
        m.what = 400;
        messageHandler.sendMessage(m);
    }

    @Override
    public void showMake(MakeBean makeBean) {
        // Quota is consumed only after the server accepted the job: free time for quota type 0,
        // bonus time for type 1, nothing for other types.
        if (UserSession.getInstance().getQuotaType() == 0) {
            QuotaCounter.getInstance().consumeFreeTime();
        }
        if (UserSession.getInstance().getQuotaType() == 1) {
            QuotaCounter.getInstance().consumeBonusTime();
        }


        userEffectLogId = makeBean.getUserEffectLogId();

        // The job id is stored before message 100 is sent, so the first status query carries it.
        Message m = Message.obtain();
        m.what = 100;
        messageHandler.sendMessage(m);

    }

    /**
     * Back never finishes the screen directly. onConfirm only closes the dialog and the job keeps
     * going, while onCancel closes the dialog and finishes.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "温馨提示", "作品正在制作中，你确定要离开吗？", "确定", "再等等");
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
                MakeActivity.this.finish();
            }
        });
    }


    /**
     * Sends the same status query as message 100. showImgStatus reposts it each time the job is
     * still running, so polling goes on until the status changes or onDestroy removes it.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行请求
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", userEffectLogId);
            presenter.checkImageStatus(map);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_left_back) {
            // The left back button shows the same dialog as onBackPressed, kept in tipDialog, and
            // its two choices act the same way.
            tipDialog = new ConfirmDialog(this, "温馨提示", "作品正在制作中，你确定要离开吗？", "确定", "再等等");
            tipDialog.show();
            tipDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                    MakeActivity.this.finish();
                }
            });
            return;

        }
    }

    @Override
    public void showImgStatus(ImgStatusBean imgStatusBean) {
        // Status 0 means done, and both result urls are stored before message 300 reads them.
        // Status 1 means still running; any other value is treated as a failure.
        if (imgStatusBean.getStatusType() == 0) {
            effectImgUrl = imgStatusBean.getEffectImgNew();
            videoUrlNew = imgStatusBean.getVideoUrlNew();

            Message m = Message.obtain();
            m.what = 300;
            messageHandler.sendMessage(m);

        } else if (imgStatusBean.getStatusType() == 1) {
            mainHandler.postDelayed(pollRunnable, 2000); // 2000毫秒 = 2秒
        } else {
            Message m = Message.obtain();
            m.what = 400;
            messageHandler.sendMessage(m);
        }
    }

    // 100：查询制作状态；300：制作完成，跳转结果页；400：失败，关闭页面
    public Handler messageHandler = new Handler(Looper.myLooper()) {
        // Bound to the looper of the thread that builds the activity. Codes other than 100, 300
        // and 400 are ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", userEffectLogId);
                    presenter.checkImageStatus(map);

                    break;
                }
                case 300: {
                    // When there is a result video, the file is cached off the main thread under
                    // "VideoUrl" plus the job id before SuccessActivity starts. That screen gets
                    // the cached path as "VideoUrl" and the remote url as "SaveUrl". Without a
                    // video, only the image url is passed.
                    if (videoUrlNew != null) {
                        showLoading();
                        AppExecutor.getInstance().execute(() -> {
                            // 后台线程中缓存视频文件
                            savedVideoPath = MediaHelper.cacheVideoFile("VideoUrl" + userEffectLogId, videoUrlNew);

                            dismissLoading();
                            Intent intent = new Intent(MakeActivity.this, SuccessActivity.class);
                            intent.putExtra("imgUrl", effectImgUrl);
                            intent.putExtra("VideoUrl", savedVideoPath);
                            intent.putExtra("SaveUrl", videoUrlNew);

                            ActivityUtils.startActivity(intent);
                            finish();
                        });
                    } else {
                        Intent intent = new Intent(MakeActivity.this, SuccessActivity.class);
                        intent.putExtra("imgUrl", effectImgUrl);
                        ActivityUtils.startActivity(intent);
                        finish();
                    }


                    break;
                }
                case 400: {

                    // Every failure path, including showError, showHttpError and unknown statuses,
                    // ends here.
                    UserSession.getInstance().setMakeFailed(1);
                    finish();
                    break;
                }
            }
        }
    };
    /**
     * Starts empty and is set only in the video branch of message 300.
     */
    public String savedVideoPath = "";
    /**
     * Result video url from a finished status; null selects the image-only branch of message 300.
     */
    public String videoUrlNew;
}
