/*
 * Checks the browsing tabs of MainActivity against the test server. The face tab loads tabs and
 * banners, each tab page is a SubFragment that loads 10 records and more on pull, and clicking a
 * card opens either a group list or a preview depending on its record. The effects tab does the
 * same for a different server position. openMain and firstPage give each test the fragment it
 * needs.
 */
package com.elrovan.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elrovan.app.MainActivity;
import com.elrovan.app.ServerTest;
import com.elrovan.app.activity.PhotoListActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.google.gson.JsonObject;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class BrowseTest extends ServerTest {
    /**
     * The first nextStarted result is dropped, so the later checks only see intents started from
     * the tabs.
     */
    private MainActivity openMain() {
        signIn();
        nextStarted();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asks the view pager's adapter for page 0, the first tab's SubFragment.
     */
    private static SubFragment firstPage(FaceFragment face) {
        FaceFragment.TabPagerAdapter pages = (FaceFragment.TabPagerAdapter) face.view_pager.getAdapter();
        return (SubFragment) pages.getItem(0);
    }

    @Test
    public void faceTabShowsTabsOfCardsThatPageAndOpenTheirScreens() {
        // Eight more records in the first tab of position "4" bring it to 12, so a first page of
        // 10 leaves 2 for load more. The first added record has effect 1, the rest 5.
        for (int i = 0; i < 8; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("effect", i == 0 ? 1 : 5);
            server.data.getAsJsonObject("positions").getAsJsonObject("4").getAsJsonArray("tabs")
                    .get(0).getAsJsonObject().getAsJsonArray("records").add(record);
        }
        MainActivity main = openMain();
        FaceFragment face = (FaceFragment) main.faceFragment;
        // Both the two tabs and the banner adapter must exist before their contents can be
        // checked.
        waitUntil(() -> face.tab_layout.getTabCount() == 2 && face.bannerAdapter != null);
        assertEquals("New", face.view_pager.getAdapter().getPageTitle(1).toString());
        assertEquals(2, face.bannerAdapter.getItemCount());
        // Banners that arrive before the tabs still show.
        face.tabs = null;
        // With tabs cleared the banners are shown again; they must still become visible.
        face.showBanners(face.banners);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(android.view.View.VISIBLE, face.recycler_banner.getVisibility());
        SubFragment hot = firstPage(face);
        waitUntil(() -> hot.records.size() == 10 && hot.total == 12);

        // One second of looper time must move the banner list, showing it scrolls on its own.
        int before = face.recycler_banner.computeHorizontalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(face.recycler_banner.computeHorizontalScrollOffset() != before);

        // Scrolling to position 9 first lets the check after load more show the list kept its
        // place while records were added.
        hot.recyclerView.scrollToPosition(9);
        hot.swipeRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> hot.records.size() == 12);
        StaggeredGridLayoutManager cards = (StaggeredGridLayoutManager) hot.recyclerView.getLayoutManager();
        // A first visible position above 0 means appending did not jump the grid back to the top.
        assertTrue(cards.findFirstVisibleItemPositions(null)[0] > 0);
        hot.recyclerView.scrollToPosition(0);

        waitUntil(() -> hot.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // The card at position 1 is a group, opening PhotoListActivity for group 201.
        hot.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent group = nextStarted();
        assertEquals(PhotoListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(201, group.getIntExtra("bannerId", 0));

        waitUntil(() -> hot.recyclerView.findViewHolderForAdapterPosition(3) != null);
        // The card at position 3 opens the preview with position2 set to 3.
        hot.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(SelectPhotoActivity.class.getName())
                    && next.getIntExtra("position2", 0) == 3;
        });
        // The file named under key "3" in the common params must have content by the time the
        // preview starts.
        assertTrue(new java.io.File(com.elrovan.app.BaseApplication.getCommonParams().get("3")).length() > 0);

        face.recycler_banner.scrollToPosition(0);
        waitUntil(() -> face.recycler_banner.findViewHolderForAdapterPosition(0) != null);
        // The first banner opens the same group, 201.
        face.recycler_banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(201, nextStarted().getIntExtra("bannerId", 0));

        hot.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent[] image = new Intent[1];
        waitUntil(() -> (image[0] = nextStarted()) != null);
        // The preview built from the card-2 intent scrolls to that template; its first visible
        // page's toolbar shows "Cartoon".
        SelectPhotoActivity preview = Robolectric.buildActivity(SelectPhotoActivity.class, image[0]).setup().get();
        LinearLayoutManager pages = (LinearLayoutManager) preview.recycler.getLayoutManager();
        waitUntil(() -> pages.findFirstVisibleItemPosition() >= 0);
        TextView title = pages.findViewByPosition(pages.findFirstVisibleItemPosition()).findViewById(R.id.toolbar_name);
        assertEquals("Cartoon", title.getText().toString());
    }

    @Test
    public void effectsTabBrowsesTheEffectsPosition() {
        MainActivity main = openMain();
        // Selecting the effects item is what creates the effects fragment this test reads.
        main.nav_btn.setSelectedItemId(R.id.effects);
        EffectsFragment effects = (EffectsFragment) main.effectsFragment;
        waitUntil(() -> effects.tab_layout.getTabCount() == 1 && effects.bannerAdapter != null);
        assertEquals("Video", effects.view_pager.getAdapter().getPageTitle(0).toString());
        assertEquals(1, effects.bannerAdapter.getItemCount());
        SubFragment video = firstPage(effects);
        waitUntil(() -> video.records.size() == 3);
        // The third video record has bing type 1 and carries group 202 in its group object.
        assertEquals(1, video.records.get(2).getBingType());
        assertEquals(202, video.records.get(2).getImgEffectGroupVo().getId());
    }
}
