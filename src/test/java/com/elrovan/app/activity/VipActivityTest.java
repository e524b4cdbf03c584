/*
 * Walks VipActivity through listing three member tiers, choosing one, failing and then finishing a
 * payment, opening the member agreement, and the offer shown when leaving. PayTask.setPaidForTest
 * controls whether the payment step reports success, and the server's lastOrderId and markPaid let
 * the test complete the order the activity created. The payment result only shows once the order
 * is marked paid.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.elrovan.app.ServerTest;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.StateDialog;
import app.dialog.VipSuperDialog;

public class VipActivityTest extends ServerTest {
    @Test
    public void listsTheTiersChoosesBuysAndOffersToStayOnLeaving() {
        signIn();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> vip.recyclerView.getAdapter() != null && vip.recyclerView.getAdapter().getItemCount() == 3);
        // With all three tiers loaded, goods id 3 is the default selection, and its button text
        // has no discount part.
        assertEquals(3, vip.goodsId);
        assertEquals("立即开通", vip.tv_price.getText().toString());

        waitUntil(() -> vip.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // Choosing the tier at position 1 selects goods id 1 and adds its discount to the button
        // text.
        vip.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> vip.tv_price.getText().toString().equals("立即开通（已优惠¥30)"));
        assertEquals(1, vip.goodsId);

        // An empty OderBean gives the no-order toast and leaves the buy button clickable.
        vip.showOrders(new OderBean());
        assertEquals("未获取到订单", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.ll_buy.hasOnClickListeners());

        // Before setPaidForTest(true), payment fails and a StateDialog reports the failure.
        vip.ll_buy.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StateDialog);
        assertEquals("支付失败", ((StateDialog) ShadowDialog.getLatestDialog()).title);

        PayTask.setPaidForTest(true);
        vip.ll_buy.performClick();
        // The loop spins at most five seconds until a new order id appears, so markPaid acts on
        // this purchase's order and not the earlier failed one.
        long end = System.currentTimeMillis() + 5000;
        String first = server.lastOrderId();
        while (first.equals(server.lastOrderId()) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        server.markPaid(server.lastOrderId());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StateDialog
                && ((StateDialog) ShadowDialog.getLatestDialog()).title.equals("支付成功"));
        // The success text includes the membership end date; "20" only pins the start of a
        // four-digit year.
        assertTrue(((StateDialog) ShadowDialog.getLatestDialog()).content.startsWith("恭喜您成为会员，有效期至：20"));

        vip.tv_vip.performClick();
        Intent agreement = nextStarted();
        assertEquals(CommActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("hyxy", agreement.getStringExtra("commType"));

        // Back is sent through onKeyDown; instead of finishing, the activity shows a
        // VipSuperDialog carrying a tier price.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        VipSuperDialog stay = (VipSuperDialog) ShadowDialog.getLatestDialog();
        assertTrue(stay.isShowing());
        assertEquals(VipBean.VipPriceVosBean.class, stay.price.getClass());
        // Closing the offer finishes the activity.
        stay.findViewById(R.id.iv_close).performClick();
        assertTrue(vip.isFinishing());
    }
}
