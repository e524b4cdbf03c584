/*
 * Runs the about and settings screen: it shows the app version and cache size, and sends taps to
 * the agreement pages, cache clearing, update checks and account logout through LoginPresenter.
 * The update flow starts in showUpdate, which builds an UpdateDialog. Confirming it starts an
 * ApkDownloader on AppExecutor, and the download's progress, finish and error callbacks post
 * messages to messageHandler, so the dialog is changed only on the looper the activity was built
 * on. After a finished download, installApk passes the saved APK to the system installer through a
 * FileProvider URI. A successful logout wipes both key-value stores and exits the app.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import app.dialog.LogoutDialog;
import app.dialog.UpdateDialog;
import app.util.ApiConfig;
import app.util.ApkDownloader;
import app.util.AppExecutor;
import app.util.CacheCleaner;
import app.util.ClickThrottle;
import app.util.MediaHelper;
import app.util.MmkvStore;
import app.util.ToastUtils;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import com.pluripotent.app.R;

import java.util.HashMap;
import java.util.Map;

import log.Logger;

import presenter.LoginPresenter;

import app.view.AboutView;

public class AboutActivity extends BaseActivity<LoginPresenter> implements AboutView, View.OnClickListener, ApkDownloader.DownloadListener {

    /**
     * Bound to the looper of the thread that constructs the activity, so download callbacks fired
     * from the executor thread still update the dialog there. Message 100 carries a whole percent
     * in obj, and message 200 switches the dialog back to its update view. updateDialog has
     * already been set by showUpdate when these arrive, because downloads start only from that
     * dialog.
     */
    public Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100: //进度
                    int progress = (int) msg.obj;//进度信息
                    updateDialog.setProgress(progress);
                    updateDialog.setProgressPercent(progress);
                    break;
                case 200: //完成
                    updateDialog.showUpdateLayout();
                    break;
            }
        }
    };

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_yhxy)
    public LinearLayout ll_yhxy;
    @BindView(R.id.ll_yszc)
    public LinearLayout ll_yszc;
    @BindView(R.id.ll_clean)
    public LinearLayout ll_clean;
    @BindView(R.id.ll_check_version)
    public LinearLayout ll_check_version;
    @BindView(R.id.ll_del_account)
    public LinearLayout ll_del_account;
    @BindView(R.id.tv_clean)
    public TextView tv_clean;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.tv_qd)
    public TextView tv_qd;
    @BindView(R.id.fl_ads)
    public FrameLayout fl_ads;

    public UpdateDialog updateDialog;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        toolbar_name.setText("关于我们");
        ll_left_back.setOnClickListener(this);
        ll_yszc.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
        ll_check_version.setOnClickListener(this);
        ll_del_account.setOnClickListener(this);
        // A tap on the title reveals tv_qd with the MediaHelper.getChannel() value, and it stays
        // visible for the life of this view.
        toolbar_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_qd.setVisibility(View.VISIBLE);
                tv_qd.setText(MediaHelper.getChannel());
            }
        });
        // fl_ads is emptied on every initView, so the screen starts with no child views in that
        // frame.
        clearAds();
    }

    @Override
    public void initData() {
        refreshCacheSize();
        // String concatenation turns a null version name into the text "null" rather than
        // throwing.
        tv_version.setText(AppUtils.getAppVersionName() + "");

    }

    /**
     * The APK is expected in the app's private files directory under ApkDownloader.APK_NAME. The
     * authority packageName + ".provider" must match a FileProvider declared for the app, or
     * getUriForFile throws IllegalArgumentException. The grant flags let the installer read the
     * content URI, because it cannot open the private path itself.
     */
    public final void installApk() {
        Intent install = new Intent(Intent.ACTION_VIEW);

        Uri fileUri = FileProvider.getUriForFile(AboutActivity.this, getApplicationContext().getPackageName() + ".provider", AboutActivity.this.getFileStreamPath(ApkDownloader.APK_NAME));
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        ActivityUtils.startActivity(install);
    }

    public void clearAds() {
        fl_ads.removeAllViews();
    }


    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        try {
            // getCacheSize is called twice: "0M" is shown as "0.00M", and any other value is shown
            // as returned. On an exception the trace is printed and tv_clean keeps its previous
            // text.
            tv_clean.setText(CacheCleaner.getCacheSize(getApplication()).equals("0M") ? "0.00M" : CacheCleaner.getCacheSize(getApplication()) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHttpError(String code, String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void onError() {
        // 下载失败：回到更新按钮，可以再试
        messageHandler.sendEmptyMessage(200);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void showUpdate(UpdateBean info) {
        // The dialog is rebuilt on every check, even when no update is shown. An update is offered
        // only when the server's getVersion exceeds the local version code; for example, local 12
        // and server 12 give the toast and return.
        updateDialog = new UpdateDialog(this);
        if (AppUtils.getAppVersionCode() >= info.getVersion()) {
            ToastUtils.showShort(this, "当前已经是最新版本！");
            return;
        }
        // Only the value 1 forces the update; any other value leaves it optional.
        if (info.getIsForce() == 1) {
            updateDialog.setForceUpdate(true);
        } else {
            updateDialog.setForceUpdate(false);
        }
        // Html.fromHtml(...).toString() drops the markup and keeps plain text.
        // FROM_HTML_MODE_LEGACY needs API 24, which is why the method carries @RequiresApi(N).
        updateDialog.setContent(Html.fromHtml(info.getAppendInformation(), Html.FROM_HTML_MODE_LEGACY).toString());
        updateDialog.setVersion("v" + info.getVersionCode());
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onCancel() {
                updateDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The dialog is left open so it can show progress. This activity is the
                // DownloadListener, so the download reports back through onProgress, onFinish and
                // onError.
                ApkDownloader downloader = new ApkDownloader(AboutActivity.this);

                AppExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        downloader.download(info.getFileUrl(), AboutActivity.this);
                    }
                });

            }
        });
        updateDialog.show();
    }

    @Override
    public void showLogin(LoginBean bean) {

    }

    @Override
    public void onProgress(int progress, int length) {
        // The multiply is done in long because progress * 100 would overflow int for downloads
        // past about 21 MB. For example, progress 30,000,000 of length 60,000,000 gives 50.
        int cur = (int) ((long) progress * 100 / length);
        Message msg = messageHandler.obtainMessage();
        msg.what = 100;
        msg.obj = cur;//进度值存于msg
        messageHandler.sendMessage(msg);
        Logger.log("ThreadPoolManager---" + cur);
    }

    @Override
    public void onFinish() {
        Logger.log("ThreadPoolManager---onDownloadComplete");
        Message msg = messageHandler.obtainMessage();
        msg.what = 200;
        messageHandler.sendMessage(msg);
        // The 200 message is queued to the handler's looper, while installApk runs right away on
        // whatever thread delivered onFinish.
        installApk();
    }

    @Override
    public void showConfigValues(Object obj) {

    }

    @Override
    public void onLogout(Object obj) {
        ToastUtils.showShort(this, "注销成功！");
        // The login key is blanked, the whole SPUtils store is cleared, and MMKV is cleared before
        // exitApp, so no local session data remains for the next launch.
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, "");
        SPUtils.getInstance().clear();
        SPUtils.getInstance().remove(ApiConfig.loginInfoKey);
        MmkvStore.clear();
        AppUtils.exitApp();
    }

    @Override
    public void showLogoutError(String code, String msg) {
        // Shows a fixed text; the code and msg arguments are not used.
        ToastUtils.showShort(this, "注销失败！");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_yszc:
                Intent yszc = new Intent(this, CommActivity.class);
                yszc.putExtra("commType", "yszc");
                // The intent is built on every tap, but ClickThrottle decides whether it is
                // started. Both agreement rows open CommActivity and differ only in the "commType"
                // extra.
                if (ClickThrottle.canClick()) {
                    ActivityUtils.startActivity(yszc);
                }
                break;
            case R.id.ll_yhxy:
                Intent yhxy = new Intent(this, CommActivity.class);
                yhxy.putExtra("commType", "yhxy");
                if (ClickThrottle.canClick()) {
                    ActivityUtils.startActivity(yhxy);
                }
                break;
            case R.id.ll_clean:
                // The cache is cleared before refreshCacheSize so tv_clean shows the size after
                // clearing. BaseApplication.getCommonParams() is emptied as well.
                CacheCleaner.clearAppCache(getApplication());
                refreshCacheSize();
                BaseApplication.getCommonParams().clear();
                ToastUtils.showShort(this, "清除成功！");
                break;
            case R.id.ll_check_version:
                Map<String, Object> map = new HashMap<>();
                // The channel is sent under the key "channle" as it stands.
                map.put("channle", MediaHelper.getChannel());
                presenter.checkUpdate(map);
                break;
            case R.id.ll_del_account:
                // A new dialog is created on each tap and cannot be closed by an outside touch.
                // Only its confirm callback dismisses it and calls presenter.logout.
                LogoutDialog dialog = new LogoutDialog(this);
                dialog.setListener(new LogoutDialog.LogoutListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        presenter.logout();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }
}
