/*
 * Checks MineFragment: it shows the signed-in user's name and member status, refreshes them on a
 * pull after the user becomes a member, and shares the stored download link through the share
 * dialog. openMine opens MainActivity on the mine tab and returns that fragment.
 */
package com.elrovan.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrovan.app.MainActivity;
import com.elrovan.app.ServerTest;
import com.elrovan.app.weight.ShareDialog;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.util.MmkvStore;

public class MineFragmentTest extends ServerTest {
    /**
     * Selecting the mine item is what creates the fragment returned.
     */
    private MineFragment openMine() {
        signIn();
        nextStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.nav_btn.setSelectedItemId(R.id.mine);
        return (MineFragment) main.mineFragment;
    }

    @Test
    public void showsTheUserAndPullingDownRefreshesIt() throws Exception {
        MineFragment mine = openMine();
        // A non-member shows as not opened, with the open button text and the binding hint.
        waitUntil(() -> "用户10001".equals(mine.tv_user.getText().toString()));
        assertEquals("未开通会员", mine.tv_vip_date.getText().toString());
        assertEquals("立即开通", mine.tv_vip_name.getText().toString());
        assertEquals("绑定后同步账户信息", mine.tv_account.getText().toString());

        becomeMember();

        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it runs
        // the same refresh a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(mine.swipeRefreshLayout)).onRefresh();
        // After refresh the member's end date is shown and the button changes to viewing
        // privileges.
        waitUntil(() -> mine.tv_vip_date.getText().toString().startsWith("有效期至:20"));
        assertEquals("查看特权", mine.tv_vip_name.getText().toString());
    }

    @Test
    public void shareHandsTheDownloadLinkToTheShareSheet() {
        MineFragment mine = openMine();
        // The share text comes from the stored "xzlj" value, so the click must wait until it has
        // been loaded.
        waitUntil(() -> !MmkvStore.get("xzlj", "").equals(""));
        mine.ll_share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        RecyclerView targets = dialog.findViewById(R.id.recycler);
        waitUntil(() -> targets.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, targets.getAdapter().getItemCount());
        // The third of the three share targets starts the system chooser.
        targets.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent carries the server's APK link as its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "files/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
