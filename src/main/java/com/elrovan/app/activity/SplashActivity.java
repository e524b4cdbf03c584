/*
 * Launch screen that loops a bundled video on a SurfaceView while it fetches remote config values,
 * gets user consent and logs the device in. The privacy dialog appears only until consent is
 * stored; agreeing, or having agreed before, calls requestOaid, whose callback saves the OAID and
 * calls presenter.login. showLogin stores the login info and, on first consent, the consent flag,
 * then opens MainActivity. HTTP and general errors also open MainActivity, while a logout error or
 * a null login result leaves the user on this screen.
 */
package com.elrovan.app.activity;

import app.util.ApiConfig;
import app.util.MediaHelper;
import app.util.MmkvStore;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.PrivacyDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.MainActivity;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.UpdateBean;
import com.pluripotent.app.R;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger;

import presenter.LoginPresenter;

import app.view.AboutView;

public class SplashActivity extends BaseActivity<LoginPresenter> implements AboutView {

    @BindView(R.id.mSplashContainer)
    public FrameLayout mSplashContainer;

    @BindView(R.id.surface_view)
    public SurfaceView surface_view;
    /**
     * Created in surfaceCreated; released and set to null in surfaceDestroyed.
     */
    public MediaPlayer splashPlayer;

    public PrivacyDialog privacyDialog;
    /**
     * Set to 1 when the user agrees during this launch; showLogin persists consent only then, so
     * agreement is saved only after a successful login.
     */
    public int privacyAgreed = 0;


    /**
     * The OAID is stored under "oaid" but is not put in the login params, which hold only the
     * channel and device info.
     */
    private void saveOaidAndReport(String oaid) {
        SPUtils.getInstance().put("oaid", oaid);
        Logger.debug("oaid---" + oaid);
        Map<String, Object> params = new HashMap<>();
        params.put("channel", MediaHelper.getChannel());
        params.put("userDeviceInfo", MediaHelper.buildDeviceInfo());
        Logger.debug("devices--" + GsonUtils.toJson(params));
        // The result arrives in showLogin or one of the failure callbacks.
        presenter.login(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        setupSurfaceVideo();
        Map<String, Object> params = new HashMap<>();
        // Five keys are requested in one comma-separated string; showConfigValues stores each of
        // them.
        params.put("key", "yhxy,yszc,hyxy,xzlj,kfdh");
        presenter.fetchConfigValues(params);
        showPrivacyDialogIfNeeded();
    }

    @Override
    public void initData() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Finishes the splash after starting MainActivity, so Back does not return here.
     */
    public final void openMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    /**
     * Consent lives under ApiConfig.userSureKey; when it is false or absent the dialog is shown,
     * otherwise login starts at once.
     */
    public void showPrivacyDialogIfNeeded() {
        if (!SPUtils.getInstance().getBoolean(ApiConfig.userSureKey)) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setDialogTitle("用户协议和隐私政策");
            privacyDialog.setMessage(getString(R.string.user_content)).setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    // The dialog is not dismissed here; it stays open until showLogin receives a
                    // non-null result.
                    requestOaid();
                    privacyAgreed = 1;
                }

                @Override
                public void onReject() {
                    privacyDialog.dismiss();
                    // Rejecting exits the app without storing anything, so the dialog appears
                    // again on the next launch.
                    AppUtils.exitApp();
                }
            }).show();
        } else {
            requestOaid();
        }
    }

    public void requestOaid() {
        // The loading indicator stays until showLogin or one of the error callbacks dismisses it.
        showLoading();
        UMConfigure.getOaid(this, oaid -> {
            saveOaidAndReport(oaid);
        });
    }

    /**
     * The player exists only while the surface does; it is created in surfaceCreated and released
     * in surfaceDestroyed.
     */
    public void setupSurfaceVideo() {
        SurfaceHolder surfaceHolder = surface_view.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                splashPlayer = MediaPlayer.create(SplashActivity.this, R.raw.splash);
                splashPlayer.setDisplay(holder);
                splashPlayer.start();
                // Restarting on completion makes the video loop for as long as the splash is
                // shown.
                splashPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        splashPlayer.start();
                    }
                });
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (splashPlayer != null) {
                    splashPlayer.release();
                    splashPlayer = null;
                }
            }
        });
    }


    /**
     * A failed login request still lets the user into the app.
     */
    @Override
    public void showHttpError(String code, String msg) {
        dismissLoading();
        openMainActivity();

    }

    @Override
    public void onLogout(Object info) {

    }

    @Override
    public void showUpdate(UpdateBean data) {

    }

    /**
     * Unlike showHttpError and showError, this does not open MainActivity.
     */
    @Override
    public void showLogoutError(String code, String msg) {
        dismissLoading();

    }

    @Override
    public void showError(String message) {
        dismissLoading();
        openMainActivity();

    }

    @Override
    public void showLogin(LoginBean bean) {
        dismissLoading();
        // A null result only removes the loading indicator and leaves the user on this screen.
        if (bean != null) {
            if (privacyDialog != null)
                privacyDialog.dismiss();
            if (privacyAgreed == 1) {
                // Consent is written only here, after a successful login, so a launch that fails
                // before this point shows the dialog again.
                SPUtils.getInstance().put(ApiConfig.userSureKey, true);
            }
            // Login info is kept as JSON under ApiConfig.loginInfoKey.
            SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(bean));
            openMainActivity();
        }
    }

    @Override
    public void showConfigValues(Object data) {
        try {
            // The reply is converted to JSON through Gson and read with optString, which returns
            // an empty string for a missing key, so an absent value overwrites the stored one with
            // an empty string.
            JSONObject json = new JSONObject(GsonUtils.toJson(data));
            String yhxy = json.optString("yhxy");
            String yszc = json.optString("yszc");
            String hyxy = json.optString("hyxy");
            String xzlj = json.optString("xzlj");
            String kfdh = json.optString("kfdh");
            MmkvStore.put("yhxy", yhxy);
            MmkvStore.put("yszc", yszc);
            MmkvStore.put("hyxy", hyxy);
            MmkvStore.put("xzlj", xzlj);
            MmkvStore.put("kfdh", kfdh);
            Logger.debug("splash-----" + yhxy + "\n" + yszc + "\n" + hyxy);
        } catch (JSONException e) {
            // A reply that is not a JSON object is only logged, and nothing is stored.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("xxxxx---" + requestCode + "--" + resultCode + "==" + data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if surfaceDestroyed has not already done so.
        if (splashPlayer != null) {
            splashPlayer.release();
        }
    }
}
