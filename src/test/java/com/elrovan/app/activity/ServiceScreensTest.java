/*
 * Checks the service screens against the test server: each agreement type opens its stored page
 * under the right title, and the customer-service screen shows and dials the stored number, shows
 * a toast raised from another thread, and opens the online page. Each screen is built with
 * Robolectric, and the test reads the loaded URL from the WebView shadow.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrovan.app.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ServiceScreensTest extends ServerTest {
    @Test
    public void eachAgreementLoadsItsStoredPageUnderItsTitle() {
        signIn();
        // Each pair is a commType key and the title expected for it; the key also names the server
        // page, pages/<key>.html.
        String[][] pages = {{"yhxy", "用户协议"}, {"yszc", "隐私政策"}, {"hyxy", "会员协议"}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("commType", page[0]);
            CommActivity comm = Robolectric.buildActivity(CommActivity.class, intent).setup().get();
            assertEquals(page[1], comm.toolbar_name.getText().toString());
            assertEquals(server.baseUrl() + "pages/" + page[0] + ".html", shadowOf(comm.webview).getLastLoadedUrl());
        }
    }

    @Test
    public void customerServiceShowsAndDialsTheNumberAndOpensTheOnlinePage() throws Exception {
        signIn();
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("4008001234", service.tv_tel.getText().toString());
        // Dialing uses ACTION_DIAL with a tel: URI, so no call permission is involved.
        service.ll_call.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // showToast is called from a plain thread, which must finish within two seconds without
        // throwing, and the toast still appears.
        Thread worker = new Thread(() -> service.showToast("from a worker"));
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        waitUntil(() -> "from a worker".equals(ShadowToast.getTextOfLatestToast()));

        service.ll_online.performClick();
        assertEquals(OnlinActivity.class.getName(), nextStarted().getComponent().getClassName());
        // OnlinActivity is built directly, because the intent the click started is not run by
        // Robolectric.
        OnlinActivity online = Robolectric.buildActivity(OnlinActivity.class).setup().get();
        assertEquals("在线客服", online.toolbar_name.getText().toString());
        assertEquals(server.baseUrl() + "pages/online.html", shadowOf(online.webview).getLastLoadedUrl());
    }
}
