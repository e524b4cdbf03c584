/*
 * Runs the template-making flow against the test server, screen by screen: a group's template
 * list, the preview with its free-try and member buttons, the photo picker, making the effect, and
 * showing or saving the result. Each test builds real activities with Robolectric and feeds the
 * intent captured from one screen into the next, so screens are reached the way the app reaches
 * them. Quota and choice state sits in the QuotaCounter, UserSession and SPUtils singletons, which
 * the helpers set before an activity is built and the assertions read afterwards.
 */
package com.elrovan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.FakeMediaStore;
import com.elrovan.app.MainActivity;
import com.elrovan.app.ServerTest;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.google.gson.JsonObject;
import com.pluripotent.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.dialog.ConfirmDialog;
import app.dialog.PrivacyDialog;
import app.util.ImageLoader;
import app.util.QuotaCounter;
import app.util.UserSession;

/**
 * Native graphics lets Bitmap.compress write real JPEG and WEBP data, which photo() and the
 * still-webp check depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakingTest extends ServerTest {
    /**
     * The order here matches the two-entry grant array passed with it to
     * onRequestPermissionsResult, one result per permission name.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Writes a 40x30 solid-colour JPEG into the app's external DCIM files directory so the picker
     * and MakeActivity get a decodable image. Reusing a name overwrites the earlier file.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The group page, opened as the app opens it, and the preview intent it hands on. */
    private Intent openGroupAndChoose(int position) {
        // The result of this first nextStarted call is dropped, so the polling below only looks at
        // intents started after this point.
        signIn();
        nextStarted();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's start-up must have set two free uses, because the preview later shows
        // that count in its free-try label.
        waitUntil(() -> QuotaCounter.getInstance().getFreeTimes() == 2);
        // Banner id 201 is the group the server data titles "Portraits" with three templates,
        // which the next asserts check.
        Intent group = new Intent().putExtra("bannerId", 201);
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, group).setup().get();
        // A view holder exists only after the adapter is set and laid out, so clicking any earlier
        // would dereference null.
        waitUntil(() -> list.adapter != null && list.recyclerView.findViewHolderForAdapterPosition(position) != null);
        assertEquals("Portraits", list.toolbar_name.getText().toString());
        assertEquals(3, list.adapter.getItemCount());
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] preview = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, and MainActivity intents
        // are skipped until the preview's own intent turns up.
        waitUntil(() -> (preview[0] = nextStarted()) != null && !preview[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        return preview[0];
    }

    @Test
    public void groupPageListsItsTemplatesAndOpensThePreview() throws Exception {
        Intent preview = openGroupAndChoose(1);
        // The chosen position and the whole record list travel to the preview, so it can page
        // between templates; the record at index 1 carries effect id 2.
        assertEquals(SelectPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        ArrayList<TopBannerChildBean.PageBean.RecordsBean> records = preview.getParcelableArrayListExtra("RecordsBeanList");
        assertEquals(3, records.size());
        assertEquals(2, records.get(1).getImgEffectId());

        // A page that fails to load is asked for again by the next pull.
        JsonObject portraits = server.data.getAsJsonArray("groups").get(0).getAsJsonObject();
        for (int i = 0; i < 12; i++) {
            portraits.getAsJsonArray("effects").add(1);
        }
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, new Intent().putExtra("bannerId", 201)).setup().get();
        // Only the first page of 10 is loaded before the failure is staged.
        waitUntil(() -> list.photoRecords.size() == 10);
        // Id 0 makes the server reject the next page request, which surfaces as the 404 error text
        // stored in UserSession.
        portraits.addProperty("id", 0);
        list.swipeRefreshLayout.autoLoadMore();
        waitUntil(() -> "404--专题不存在".equals(UserSession.getInstance().getLastError()));
        portraits.addProperty("id", 201);
        // Advancing the main looper one second lets the work posted after the failure run before
        // the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.swipeRefreshLayout.autoLoadMore();
        // 15 = 10 already shown + the 5 left, so the failed page was requested again instead of
        // being skipped.
        waitUntil(() -> list.photoRecords.size() == 15);

        // A .webp template that holds a still image shows as one.
        File still = new File(RuntimeEnvironment.getApplication().getCacheDir(), "still.webp");
        try (FileOutputStream out = new FileOutputStream(still)) {
            // Lossless WEBP of a plain bitmap gives a single-frame file, with no animation to
            // load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 40x30 layout params give the loader a target size without the view being attached.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        ImageLoader.loadWebp(RuntimeEnvironment.getApplication(), view, still.getAbsolutePath());
        // A BitmapDrawable, not an animated drawable, shows the still file was decoded as one
        // image.
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void previewSendsNonMembersToVipAndAFreeTryToThePhotosOnlyWithPermission() {
        Intent intent = openGroupAndChoose(0);
        SelectPhotoActivity preview = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        waitUntil(() -> preview.recycler.findViewHolderForAdapterPosition(0) != null);
        View page = preview.recycler.findViewHolderForAdapterPosition(0).itemView;
        // The count in the label is the two free uses set up in openGroupAndChoose.
        assertEquals("免费试用(2)", ((android.widget.TextView) page.findViewById(R.id.tv_num)).getText().toString());
        // Before becomeMember, the member button sends the user to VipActivity instead of the
        // picker.
        page.findViewById(R.id.ll_select_photo).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());

        page.findViewById(R.id.ll_select_free).performClick();
        int request = shadowOf(preview).getLastRequestedPermission().requestCode;
        // Both storage permissions are answered as denied, using the request code the activity
        // itself asked with.
        preview.onRequestPermissionsResult(request, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // A denial shows the PrivacyDialog and leaves the quota type at 0.
        assertEquals(0, UserSession.getInstance().getQuotaType());

        // Once storage is granted, the same free-try click reaches AllPhotoActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        page.findViewById(R.id.ll_select_free).performClick();
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(AllPhotoActivity.class.getName());
        });
        // The chosen template's effect id and image URL are stored in SPUtils, where the make step
        // reads the id back.
        assertEquals(1, SPUtils.getInstance().getInt("id"));
        assertTrue(SPUtils.getInstance().getString("url").endsWith("files/effect1.png"));

        // After becomeMember the member button is taken, and the quota type it records changes to
        // 2.
        becomeMember();
        page.findViewById(R.id.ll_select_photo).performClick();
        assertEquals(2, UserSession.getInstance().getQuotaType());
    }

    @Test
    public void photoPickerGroupsTheImagesAndHandsAPhotoOrANewPictureToMake() throws Exception {
        // The fake media store must be installed before any picker is built, because each picker
        // reads its images at setup.
        FakeMediaStore media = FakeMediaStore.install();
        AllPhotoActivity empty = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        // With no images the grid still has one item, the position-0 tile that later starts the
        // camera.
        assertEquals(1, empty.photoAdapter.getItemCount());
        File photo = photo("a.jpg");
        media.addImage(photo);
        AllPhotoActivity picker = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        // Two photo folders, "All" plus the folder of a.jpg; "All" comes first and is selected.
        assertEquals(2, picker.typeAdapter.getItemCount());
        assertEquals("All", picker.photoKeys.get(0).getPath());
        assertTrue(picker.photoKeys.get(0).isCheck());
        // Two items: the camera tile at position 0 and a.jpg at position 1.
        assertEquals(2, picker.photoAdapter.getItemCount());
        waitUntil(() -> picker.recycler_photo.findViewHolderForAdapterPosition(1) != null);
        picker.recycler_photo.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent make = nextStarted();
        assertEquals(MakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), make.getStringExtra("photo_path"));

        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve, so the
        // picker can start a camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AllPhotoActivity second = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        // A cancelled result for request code 207 leads the picker to ask for permissions, which
        // shows as the REQUEST_PERMISSIONS intent started for a result.
        second.onActivityResult(207, Activity.RESULT_CANCELED, null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(second).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        waitUntil(() -> second.recycler_photo.findViewHolderForAdapterPosition(0) != null);
        second.recycler_photo.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent capture = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Returning RESULT_OK for the capture intent makes the picker pass its currentPhotoPath on
        // to the make step.
        shadowOf(second).receiveResult(capture, Activity.RESULT_OK, null);
        Intent taken = nextStarted();
        assertEquals(second.currentPhotoPath, taken.getStringExtra("photo_path"));
        // A second row means the captured picture was added to the media store next to a.jpg.
        assertEquals(2, media.rows.size());
    }

    /**
     * Signs in, selects an effect, and resets the quota and quota type, so every MakeActivity
     * starts from the same state no matter what ran before.
     */
    private MakeActivity make(File photo, int effect) {
        signIn();
        SPUtils.getInstance().put("id", effect);
        QuotaCounter.getInstance().setTimes(2, 1);
        UserSession.getInstance().setQuotaType(0);
        Intent intent = new Intent().putExtra("photo_path", photo.getAbsolutePath());
        return Robolectric.buildActivity(MakeActivity.class, intent).setup().get();
    }

    @Test
    public void makeSendsThePhotoPollsAndOpensTheResultUsingQuotaOnlyWhenAccepted() throws Exception {
        MakeActivity make = make(photo("b.jpg"), 2);
        // userEffectLogId is set only once the server has accepted the upload.
        waitUntil(() -> make.userEffectLogId != null);
        // The free count dropped from 2 to 1 when the server accepted, before any result exists.
        assertEquals(1, QuotaCounter.getInstance().getFreeTimes());
        // Back shows a ConfirmDialog, and ll_sure keeps the activity running instead of closing
        // it.
        make.onBackPressed();
        ConfirmDialog stay = (ConfirmDialog) ShadowDialog.getLatestDialog();
        stay.findViewById(R.id.ll_sure).performClick();
        assertFalse(make.isFinishing());
        // Two seconds of looper time let the polling reach the finished result, after which
        // MakeActivity closes and opens SuccessActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(make::isFinishing);
        Intent result = nextStarted();
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("imgUrl").startsWith(server.baseUrl() + "results/"));

        // A path with no file behind it ends the activity with the unreadable-photo toast.
        MakeActivity unreadable = make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"), 2);
        waitUntil(unreadable::isFinishing);
        assertEquals("图片无法识别，请换一张照片", ShadowToast.getTextOfLatestToast());

        // freeUses is set to 0 both before and after the restart, so the server that answers the
        // next upload has none left.
        server.data.getAsJsonObject("settings").addProperty("freeUses", 0);
        server.stop();
        startServer();
        server.data.getAsJsonObject("settings").addProperty("freeUses", 0);
        MakeActivity refused = make(photo("c.jpg"), 2);
        waitUntil(refused::isFinishing);
        assertEquals("免费次数已用完，开通会员可无限制作", ShadowToast.getTextOfLatestToast());
        // The refused make leaves the free count at 2, showing a use is counted only when the
        // server accepts.
        assertEquals(2, QuotaCounter.getInstance().getFreeTimes());
    }

    @Test
    public void resultShowsTheImageOrLoopsTheVideoAndOnlyAMemberSavesIt() throws Exception {
        // The fake store records every save as a row, so a save can be checked by the file its
        // DATA column names.
        FakeMediaStore media = FakeMediaStore.install();
        signIn();
        // An imgUrl extra and no VideoUrl puts the screen in image mode, with the video view gone.
        Intent image = new Intent().putExtra("imgUrl", server.baseUrl() + "files/effect1.png");
        SuccessActivity result = Robolectric.buildActivity(SuccessActivity.class, image).setup().get();
        assertEquals(View.VISIBLE, result.imageView.getVisibility());
        assertEquals(View.GONE, result.make_video.getVisibility());
        // Before becomeMember, saving adds no row.
        result.ll_save_photo.performClick();
        assertTrue(media.rows.isEmpty());

        becomeMember();
        result.ll_save_photo.performClick();
        // After becoming a member the save goes through, and the row's file has content.
        assertEquals("已保存至系統相冊", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(media.rows.get(0).getAsString(MediaStore.Images.Media.DATA)).length() > 0);

        // VideoUrl is the local file the view plays; SaveUrl is the server file that is downloaded
        // when saving.
        Intent video = new Intent().putExtra("VideoUrl", "/cache/clip.mp4").putExtra("SaveUrl", server.baseUrl() + "files/effect3.mp4");
        SuccessActivity clip = Robolectric.buildActivity(SuccessActivity.class, video).setup().get();
        assertEquals(View.VISIBLE, clip.make_video.getVisibility());
        assertEquals("/cache/clip.mp4", shadowOf(clip.make_video).getVideoPath());
        clip.ll_save_photo.performClick();
        // The video save finishes off the main thread, so the test waits for its toast instead of
        // checking at once.
        waitUntil(() -> "已保存至系统相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(media.rows.get(1).getAsString(MediaStore.Images.Media.DATA)).length() > 0);
    }
}
