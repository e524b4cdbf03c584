/*
 * Result screen that shows either a made image or a looping video, chosen by whether the "imgUrl"
 * extra is empty, and lets members save it to the system album. onResume loads whichever one
 * applies each time the screen resumes, and onClick handles back and save. An image is saved by
 * drawing the ImageView into a bitmap; a video is saved from the "SaveUrl" extra in an AppExecutor
 * task while a loading indicator shows. Permission and activity results are passed to the
 * DownloadHelper built in initView.
 */
package com.elrovan.app.activity;

import app.util.AppExecutor;
import app.util.DownloadHelper;
import app.util.ImageLoader;
import app.util.MediaHelper;
import app.util.ToastUtils;
import app.util.UserSession;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.elrovan.app.BaseActivity;
import com.pluripotent.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import presenter.BasePresenter;

public class SuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.make_img)
    public ImageView imageView;
    @BindView(R.id.make_video)
    public VideoView make_video;
    @BindView(R.id.ll_save_photo)
    public LinearLayout ll_save_photo;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    /**
     * Non-empty means image mode; null or empty means video mode, in both onResume and onClick.
     */
    public String imageUrl;
    public String videoUrl;
    /**
     * Source used when saving a video, kept separate from videoUrl, which is only played.
     */
    public String saveUrl;
    public DownloadHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    public void initView() {
        imageUrl = getIntent().getStringExtra("imgUrl");
        videoUrl = getIntent().getStringExtra("VideoUrl");
        saveUrl = getIntent().getStringExtra("SaveUrl");
        ll_save_photo.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);
        toolbar_name.setVisibility(View.GONE);
        permissionHelper = new DownloadHelper(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Saves what the ImageView currently draws, at its on-screen size, not the source image; the
     * view needs a nonzero width and height, or Bitmap.createBitmap throws
     * IllegalArgumentException. File names differ only down to the second.
     */
    public void saveImageToAlbum() {
        // 生成带时间戳的唯一文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String fileName = "image_" + timeStamp + ".png";

        // 捕获ImageView当前显示内容为Bitmap
        Bitmap viewBitmap = Bitmap.createBitmap(
                imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        imageView.draw(canvas);

        // 保存到系统相册
        boolean isSuccess = ImageLoader.saveBitmap(this, viewBitmap, fileName);
        if (isSuccess) {
            ToastUtils.showShort(this, "已保存至系統相冊");
        } else {
            ToastUtils.showShort(this, "保存失败");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to permissionHelper; this class does nothing else with them.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_save_photo:
                // Non-members get no save and no feedback.
                if (!MediaHelper.isMember()) {
                    return;
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    MediaHelper.reportEvent(getApplicationContext(), "save_click", UserSession.getInstance().getEffectTitle() + "-图片保存");
                    saveImageToAlbum();
                } else {
                    MediaHelper.reportEvent(getApplicationContext(), "save_click", UserSession.getInstance().getEffectTitle() + "-视频保存");
                    showLoadingWithMessage("保存中..");
                    // 生成带时间戳的唯一文件名
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                            Locale.getDefault()).format(new Date());
                    // The name is built on the UI thread before the task is queued.
                    String fileName = "video_" + timeStamp + ".mp4";
                    AppExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs inside the AppExecutor task; a null or empty path counts as
                            // failure.
                            String outputPath = MediaHelper.saveVideoToMediaStore(SuccessActivity.this, fileName, saveUrl);
                            dismissLoading();
                            if (!TextUtils.isEmpty(outputPath)) {
                                showToast("已保存至系统相册");
                            } else {
                                showToast("保存失败");
                            }
                        }
                    });

                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (make_video != null)
            make_video.stopPlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadUrl(getApplicationContext(), imageUrl, imageView);
            imageView.setVisibility(View.VISIBLE);
            make_video.setVisibility(View.GONE);
        } else {
            // Video mode is used whenever imgUrl is null or empty, and the video is set up again
            // on every resume.
            MediaHelper.playLoopVideo(make_video, videoUrl);
            make_video.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }
}
