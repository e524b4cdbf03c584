/*
 * Checks AboutActivity against the replacement server after signing in. It covers the version,
 * channel and cache size shown, the links to the two agreement pages, cache cleaning and the
 * update check. It then covers account deletion through LogoutDialog, both when the server accepts
 * it and when the request fails. The deletion test also proves the old token no longer works, by
 * restoring it and having LoginStatusPresenter check the login, which must report a 401 error.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.ShadowAppUtils;
import com.elrovan.app.RecordingView;
import com.elrovan.app.ServerTest;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import app.dialog.LogoutDialog;
import app.network.RetrofitClient;
import app.util.ApiConfig;
import app.util.MediaHelper;
import app.util.MmkvStore;
import presenter.LoginStatusPresenter;

/**
 * Without the shadow, exitApp would end the JVM. The utilcode package must be instrumented for a
 * shadow of a class outside the SDK to apply.
 */
@Config(shadows = ShadowAppUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class AboutActivityTest extends ServerTest {
    @Test
    public void showsVersionChannelAgreementsCacheAndChecksForUpdates() throws Exception {
        signIn();
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) {
            // 2 * 1024 * 1024 bytes is shown as 2.00M, so the size is counted in units of 1024 ×
            // 1024 bytes.
            file.setLength(2 * 1024 * 1024);
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", about.tv_version.getText().toString());
        assertEquals("2.00M", about.tv_clean.getText().toString());
        about.toolbar_name.performClick();
        assertEquals(View.VISIBLE, about.tv_qd.getVisibility());
        assertEquals("official", about.tv_qd.getText().toString());

        about.ll_yszc.performClick();
        assertEquals("yszc", nextStarted().getStringExtra("commType"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.ll_yhxy.performClick();
        assertEquals("yhxy", nextStarted().getStringExtra("commType"));

        about.ll_clean.performClick();
        assertFalse(junk.exists());
        assertEquals("0.00M", about.tv_clean.getText().toString());

        about.ll_check_version.performClick();
        waitUntil(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingTheAccountRemovesItClearsTheAppAndExits() {
        signIn();
        // Kept before deletion so the test can restore it later and show that the server refuses
        // it.
        String token = MediaHelper.getAuthToken();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.ll_del_account.performClick();
        LogoutDialog dialog = (LogoutDialog) ShadowDialog.getLatestDialog();
        // Cleared before confirming, since an earlier test may have left the static flag true.
        ShadowAppUtils.exited = false;
        dialog.findViewById(R.id.ll_sure).performClick();
        waitUntil(() -> ShadowAppUtils.exited);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getInstance().getString(ApiConfig.loginInfoKey).isEmpty());
        // Deletion also empties the kfdh entry in MmkvStore.
        assertEquals("", MmkvStore.get("kfdh", ""));
        // Writes the old token back as the login info, so the presenter's check is made with it.
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, "{\"authToken\":\"" + token + "\"}");
        RecordingView view = new RecordingView();
        LoginStatusPresenter status = new LoginStatusPresenter();
        status.attachView(view);
        status.checkLogin();
        waitUntil(() -> view.calls.containsKey("showError"));
        // The message begins with 401 and two dashes, the same code--text shape as the 400-- toast
        // in BindPhoneActivityTest.
        assertTrue(view.<String>get("showError").startsWith("401--"));
    }

    @Test
    public void aFailedDeletionSaysSo() {
        signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A path the server does not serve makes the deletion request fail. The cached client and
        // the presenter's model are cleared, and the view is attached again, so the request below
        // goes to this path.
        ApiConfig.BASE_URL = server.baseUrl() + "gone/";
        RetrofitClient.instance = null;
        about.presenter.model = null;
        about.presenter.attachView(about);
        about.ll_del_account.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sure).performClick();
        waitUntil(() -> "注销失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed deletion leaves the stored login in place.
        assertFalse(SPUtils.getInstance().getString(ApiConfig.loginInfoKey).isEmpty());
    }
}
