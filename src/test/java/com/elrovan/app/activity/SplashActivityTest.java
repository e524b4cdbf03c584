/*
 * Checks the first and later launches of SplashActivity. On first launch it fetches and stores
 * configuration in MmkvStore, shows a PrivacyDialog whose message has clickable agreement links,
 * and on accepting stores consent, gets an auth token and opens MainActivity. A second launch
 * shows no dialog; refusing consent exits without storing consent. ShadowAppUtils stands in for
 * the app-exit call so exiting can be seen.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.MainActivity;
import com.elrovan.app.ServerTest;
import com.elrovan.app.ShadowAppUtils;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PrivacyDialog;
import app.util.ApiConfig;
import app.util.MediaHelper;
import app.util.MmkvStore;

/**
 * The utilcode package has to be instrumented, or Robolectric cannot apply ShadowAppUtils to its
 * classes.
 */
@Config(shadows = ShadowAppUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class SplashActivityTest extends ServerTest {
    @Test
    public void firstLaunchAsksConsentLogsInAndOpensMainAndLaterLaunchAsksNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stored "kfdh" value turns non-empty once the configuration request has come back,
        // and the agreement URLs are stored along with it.
        waitUntil(() -> !MmkvStore.get("kfdh", "").equals(""));
        assertTrue(((String) MmkvStore.get("yhxy", "")).endsWith("pages/yhxy.html"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        // Characters 83 to 89 of the message are the first agreement name, with a ClickableSpan on
        // them.
        assertEquals("《用户协议》", text.subSequence(83, 89).toString());
        text.getSpans(83, 89, ClickableSpan.class)[0].onClick(message);
        assertEquals("yhxy", nextStarted().getStringExtra("commType"));
        // The span over 90 to 96 opens the privacy page, the "yszc" key.
        text.getSpans(90, 96, ClickableSpan.class)[0].onClick(message);
        assertEquals("yszc", nextStarted().getStringExtra("commType"));

        // btn_right accepts consent; the splash then finishes and starts MainActivity.
        dialog.findViewById(R.id.btn_right).performClick();
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean(ApiConfig.userSureKey));
        assertFalse(MediaHelper.getAuthToken().isEmpty());

        // Clearing the dialog record means any dialog found next can only come from the second
        // launch.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        waitUntil(again::isFinishing);
    }

    @Test
    public void refusingConsentExits() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The flag is cleared before the click, so true afterwards can only come from this
        // refusal.
        ShadowAppUtils.exited = false;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(ShadowAppUtils.exited);
        // Refusing stores no consent, so the next launch would ask again.
        assertFalse(SPUtils.getInstance().getBoolean(ApiConfig.userSureKey));
    }
}
