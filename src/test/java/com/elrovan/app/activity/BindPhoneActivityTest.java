/*
 * Walks through binding a phone number on BindPhoneActivity against the replacement server. A
 * malformed number is refused before any request is sent. A valid number gets an SMS code and
 * starts the resend countdown, a wrong code is refused by the server, and the right code binds the
 * number and closes the screen. MainActivity's mine tab then shows the number masked, and asking
 * to bind again first shows a confirmation and then reopens this screen.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrovan.app.MainActivity;
import com.elrovan.app.ServerTest;
import com.elrovan.app.fragment.MineFragment;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.ConfirmDialog;
import app.dialog.PrivacyDialog;

public class BindPhoneActivityTest extends ServerTest {
    @Test
    public void bindsAPhoneWithItsSmsCodeRefusingAMalformedNumberAndAWrongCode() {
        signIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.user_phone.setText("1234");
        bind.ll_code_time.performClick();
        assertEquals("请检查手机号是否正确！", ShadowToast.getTextOfLatestToast());

        bind.user_phone.setText("13812345678");
        bind.ll_code_time.performClick();
        waitUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds into the countdown, the button shows the seconds left. Pressing it again
        // returns false, meaning no click listener runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bind.code_time.getText().toString().endsWith("秒"));
        assertFalse(bind.ll_code_time.performClick());
        // The server keeps the code it sent for each number, so the test can read it.
        String code = server.smsCode("13812345678");

        // Picks a code that is surely wrong: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        bind.phone_code.setText(code.equals("000000") ? "111111" : "000000");
        bind.ll_bind.performClick();
        // The first bind press asks for consent in a PrivacyDialog. Only after its right button is
        // pressed does the second press send the request.
        PrivacyDialog consent = (PrivacyDialog) ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_right).performClick();
        bind.ll_bind.performClick();
        waitUntil(() -> "400--验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        bind.phone_code.setText(code);
        bind.ll_bind.performClick();
        waitUntil(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = (MineFragment) main.mineFragment;
        // The number appears masked, keeping the first three and the last four digits: 13812345678
        // becomes 138****5678.
        waitUntil(() -> "138****5678".equals(mine.tv_account.getText().toString()));
        mine.ll_bind_phone.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.ll_sure).performClick();
        assertEquals(BindPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(confirm.isShowing());
    }
}
