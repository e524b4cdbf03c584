/*
 * Drives MainActivity end to end against ServerTest's replacement server. Each test signs in
 * through the splash screen, builds the activity, and waits on the main looper until dialogs and
 * fragments reach the checked state. Between launches the test edits the server's data to switch
 * the offer shown, mark orders paid or publish a newer release, and the next start reads the
 * changed data. ShadowDialog's latest dialog is the handle on whatever the activity opened last,
 * so it is reset before any launch whose dialog could be mistaken for the previous one.
 */
package com.elrovan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.weight.CountDownTimerView;
import com.elrovan.app.weight.VipCountdownDialog;
import com.elrovan.app.weight.VipDialog;
import com.alipay.sdk.app.PayTask;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import app.dialog.StateDialog;
import app.dialog.UpdateDialog;
import app.util.ApiConfig;
import app.util.MediaHelper;
import app.util.QuotaCounter;

public class MainActivityTest extends ServerTest {
    /**
     * Takes the activity the splash started off the record, so later nextStarted calls see only
     * what MainActivity starts.
     */
    private MainActivity start() {
        signIn();
        nextStarted();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachTabShowsItsFragmentWithTheSelectedIconAndOneBackAsksAgain() {
        MainActivity main = start();
        assertFalse(main.faceFragment.isHidden());
        main.nav_btn.setSelectedItemId(R.id.effects);
        // Switching tabs hides the other fragments and swaps the icons: the effects item takes its
        // selected image and the face item its unselected one.
        waitUntil(() -> main.faceFragment.isHidden() && !main.effectsFragment.isHidden() && main.mineFragment.isHidden());
        assertEquals(R.mipmap.selected_vfx, shadowOf(main.nav_btn.getMenu().findItem(R.id.effects).getIcon()).getCreatedFromResId());
        assertEquals(R.mipmap.unselected_face, shadowOf(main.nav_btn.getMenu().findItem(R.id.face).getIcon()).getCreatedFromResId());
        main.nav_btn.setSelectedItemId(R.id.mine);
        waitUntil(() -> main.effectsFragment.isHidden() && !main.mineFragment.isHidden());

        // A single back press only shows the press-again toast, and the activity stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void payStateChoosesThePriceListOrTheCountdownOfferAndAMemberSeesNeither() {
        start();
        waitUntil(() -> latest() instanceof VipDialog && latest().isShowing());

        // Editing the server data changes what the next launch reads: with payState set to 1, the
        // countdown offer appears instead of the price list.
        server.data.getAsJsonObject("settings").addProperty("payState", "1");
        // Cleared so that latest() cannot return the previous launch's VipDialog.
        ShadowDialog.reset();
        start();
        waitUntil(() -> latest() instanceof VipCountdownDialog && latest().isShowing()
                && latest().getWindow().getDecorView().isAttachedToWindow());
        CountDownTimerView timer = latest().findViewById(R.id.my_timer);
        // On a device the window manager tells the dialog's window that it shows; Robolectric doesn't.
        latest().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // 305 one-second steps run the clock past five minutes. The minutes field then reads 00,
        // and the offer dialog is still showing.
        for (int second = 0; second < 305; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(" 00 ", timer.minutesText.getText().toString());
        assertTrue(latest().isShowing());

        becomeMember();
        ShadowDialog.reset();
        MainActivity member = start();
        assertTrue(MediaHelper.isMember());
        // After becomeMember, the relaunch reports vipType 1 and quota counts of 2 free and 1
        // bonus, and it opens neither offer dialog.
        waitUntil(() -> "1".equals(member.vipType));
        waitUntil(() -> QuotaCounter.getInstance().getFreeTimes() == 2 && QuotaCounter.getInstance().getBonusTimes() == 1);
        assertFalse(latest() instanceof VipDialog || latest() instanceof VipCountdownDialog);
    }

    @Test
    public void anUnpaidOrderEndsInPaymentFailed() {
        start();
        waitUntil(() -> latest() instanceof VipDialog);
        // The paid flag is left false here, so the order comes back unpaid. The state dialog then
        // reports the failed payment, and membership stays off.
        latest().findViewById(R.id.ll_buy).performClick();
        waitUntil(() -> latest() instanceof StateDialog);
        assertEquals("支付失败", ((StateDialog) latest()).title);
        assertFalse(MediaHelper.isMember());
    }

    @Test
    public void aPaidOrderRefreshesTheUserAndShowsTheExpiry() {
        MainActivity main = start();
        waitUntil(() -> latest() instanceof VipDialog);
        // From here PayTask reports payment as completed. ServerTest's @After sets the flag back
        // to false.
        PayTask.setPaidForTest(true);
        latest().findViewById(R.id.ll_buy).performClick();
        long end = System.currentTimeMillis() + 5000;
        // Spins for up to 5 s of real time, without advancing the looper, until the order request
        // has reached the server and can be marked paid.
        while (server.lastOrderId() == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        server.markPaid(server.lastOrderId());
        waitUntil(() -> latest() instanceof StateDialog);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_YEAR, 7);
        // The expected expiry is the local date 7 days ahead, formatted yyyy-MM-dd as the success
        // message shows it.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expiry.getTime());
        assertEquals("恭喜您成为会员，有效期至：" + date, ((StateDialog) latest()).content);
        // The refreshed user is also written to SPUtils under loginInfoKey, where it now reads as
        // a member.
        assertTrue(GsonUtils.fromJson(SPUtils.getInstance().getString(ApiConfig.loginInfoKey), LoginBean.class).isMember());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalledAndACurrentOneShowsNothing() {
        MainActivity current = start();
        // While the server's release matches the installed version, the update dialog is created
        // but never shown, and the offer dialog still arrives.
        waitUntil(() -> current.updateDialog != null);
        waitUntil(() -> latest() instanceof VipDialog);
        assertFalse(current.updateDialog.isShowing());

        server.data.getAsJsonObject("releases").getAsJsonObject("official").addProperty("version", 2);
        server.data.getAsJsonObject("releases").getAsJsonObject("official").addProperty("isForce", 1);
        // Version 2, forced, pointing at missing.apk. This launch checks only that pressing update
        // reveals the progress area.
        server.data.getAsJsonObject("releases").getAsJsonObject("official").addProperty("file", "missing.apk");
        MainActivity failing = start();
        waitUntil(() -> failing.updateDialog != null && failing.updateDialog.isShowing());
        failing.updateDialog.rightLayout.performClick();
        waitUntil(() -> failing.updateDialog.updateLayout.getVisibility() == android.view.View.VISIBLE);

        server.data.getAsJsonObject("releases").getAsJsonObject("official").addProperty("file", "app.apk");
        MainActivity main = start();
        waitUntil(() -> main.updateDialog != null && main.updateDialog.isShowing());
        UpdateDialog dialog = main.updateDialog;
        // The version and notes come from the release data. leftLayout stays GONE for this forced
        // release.
        assertEquals("v1.0", dialog.versionText.getText().toString());
        assertEquals("First release", dialog.contentText.getText().toString().trim());
        assertEquals(android.view.View.GONE, dialog.leftLayout.getVisibility());
        dialog.rightLayout.performClick();
        // The download is saved as elroVan.apk in the app's files directory.
        File apk = main.getFileStreamPath("elroVan.apk");
        // Each poll takes one started intent off the record, until the install intent appears:
        // ACTION_VIEW with the package-archive MIME type.
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction())
                    && "application/vnd.android.package-archive".equals(next.getType());
        });
        assertTrue(apk.length() > 0);
        // The test waits until the progress bar reaches 100.
        waitUntil(() -> dialog.progressBar.getProgress() == 100);
    }
}
