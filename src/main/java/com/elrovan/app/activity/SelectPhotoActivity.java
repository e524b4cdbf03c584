/*
 * Shows a vertical, page-snapping list of effect templates from one of two intent lists and sends
 * a tap either to VipActivity or, once storage permission is granted, to AllPhotoActivity.
 * initView reads the intent, filters the second list, finds its start index and queues video
 * caching; initData then picks which list to show. Each click handler records the effect title and
 * a quota type in UserSession and keeps the tapped item in selectedBanner or selectedRecord.
 * requestPermissionAndOpen reads that item to store the "url" and "id" preferences, and
 * pendingPermissionRetry links the denial dialog to onResume so the request repeats after the
 * settings screen.
 */
package com.elrovan.app.activity;

import app.util.AppExecutor;
import app.util.MediaHelper;
import app.util.QuotaCounter;
import app.util.UserSession;

import app.dialog.MakeFailedDialog;
import app.dialog.MakePhoneDialog;
import app.dialog.PrivacyDialog;

import presenter.BasePresenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.adapter.SelectPhotoAdapter;
import com.elrovan.app.adapter.SelectPhotoAdapter2;
import com.elrovan.app.bean.v2.ImgEffectVoBean;
import com.elrovan.app.bean.v2.RecordsBean;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.pluripotent.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import log.Logger;

public class SelectPhotoActivity extends BaseActivity {

    /**
     * Records from the "RecordsBeanList" extra; when this is non-null, initData shows this list
     * instead of recordsList2.
     */
    public List<TopBannerChildBean.PageBean.RecordsBean> recordsList;

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Adapter for recordsList; it stays null when recordsList2 is shown, which is why onResume
     * checks it.
     */
    public SelectPhotoAdapter photoAdapter;
    /**
     * Item tapped in the recordsList view; requestPermissionAndOpen checks it before
     * selectedRecord, so a non-null value here decides which effect is opened.
     */
    public TopBannerChildBean.PageBean.RecordsBean selectedBanner;
    /**
     * Records from the "RecordsBeanList2" extra, reduced in initView to those that carry an image
     * effect.
     */
    public List<RecordsBean> recordsList2;
    /**
     * Starts as the "position2" extra, which initView compares with effect ids rather than
     * indexes; after the loop it holds the index of the matching record, or keeps the extra's
     * value (default -1) when no record matches.
     */
    public int position2;
    public SelectPhotoAdapter2 photoAdapter2;
    /**
     * Item tapped in the recordsList2 view; it is read only when selectedBanner is null.
     */
    public RecordsBean selectedRecord;
    /**
     * Start index for recordsList, taken from the "position" extra, or -1 when the extra is
     * absent.
     */
    public int position;

    /**
     * 1 while a permission request should be repeated on the next resume; it is set when the user
     * opens the settings screen and cleared on reject or once permission is granted.
     */
    public int pendingPermissionRetry = 0;
    /**
     * Filter for recordsList2, so the loop in initView can call methods on getImgEffectVo()
     * without a null check.
     */
    public static boolean hasImgEffect(RecordsBean recordsBean) {
        return recordsBean.getImgEffectVo() != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        boolean shouldShowDialog = MediaHelper.shouldShowDialog(this);
        if (shouldShowDialog) {
            new MakePhoneDialog(this).show();
            // The time is saved in milliseconds under "last_dialog_time" right after the dialog is
            // shown.
            long millis = Calendar.getInstance().getTimeInMillis();
            SPUtils.getInstance().put("last_dialog_time", millis);
        }
        // A missing extra gives null; initData treats a non-null recordsList as the choice of the
        // first view.
        recordsList = getIntent().getParcelableArrayListExtra("RecordsBeanList");
        recordsList2= getIntent().getParcelableArrayListExtra("RecordsBeanList2");
        position2= getIntent().getIntExtra("position2",-1);
        position= getIntent().getIntExtra("position",-1);
        if(recordsList2!=null){
            // Streams need API 24, hence the RequiresApi on initView and initData;
            // Collectors.toList builds a new list, so the records without an effect are dropped
            // only here.
            recordsList2 = recordsList2.stream().filter(SelectPhotoActivity::hasImgEffect).collect(Collectors.toList());
            // The extra's value is kept in a local because position2 is overwritten inside the
            // loop; with effect ids 5, 9 and 12 and an extra of 9, position2 ends as 1.
            int effectId = position2;
            for (int i = 0; i <recordsList2.size(); i++) {
                ImgEffectVoBean imgEffectVoBean = recordsList2.get(i).getImgEffectVo();
                if(imgEffectVoBean.getImgEffectId()==effectId){
                    position2=i;
                }
                // A video is cached only for effect ids not yet present as keys in the common
                // params and only when a video URL exists; the key is the id as a string, so id 12
                // gives "12", and the task maps it to the path returned by cacheVideo.
                if (!BaseApplication.getCommonParams().containsKey(imgEffectVoBean.getImgEffectId() + "")&& imgEffectVoBean.getVideoUrl()!=null){
                    // The cacheVideo call runs in a task handed to AppExecutor, not in initView
                    // itself.
                    AppExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String key = imgEffectVoBean.getImgEffectId() + "";
                            String videoPath = MediaHelper.cacheVideo(key, imgEffectVoBean.getVideoUrl());
                            BaseApplication.commonParams.put(key, videoPath);

                        }
                    });
                }
            }
        }

        if (recordsList != null) {
            for (TopBannerChildBean.PageBean.RecordsBean recordsBean : recordsList) {
                // Same caching rule for the first list, whose records carry the effect id and
                // video URL directly instead of inside an ImgEffectVoBean.
                if (!BaseApplication.getCommonParams().containsKey(recordsBean.getImgEffectId() + "")&& recordsBean.getVideoUrl()!=null){
                    AppExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String key = recordsBean.getImgEffectId() + "";
                            String videoPath = MediaHelper.cacheVideo(key, recordsBean.getVideoUrl());
                            BaseApplication.commonParams.put(key, videoPath);

                        }
                    });

                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData() {
        // A non-null recordsList selects the first view; otherwise the second list is shown, even
        // when it is null too.
        if (recordsList != null)
            initRecordsView();
        else {
            initRecords2View();

        }
    }
    /**
     * Builds a vertical list showing one item per page, because PagerSnapHelper snaps each scroll
     * to a single item, and starts it at position. In this view onPhotoClick is the member-only
     * path and onFreeClick spends free or bonus uses.
     */
    public void initRecordsView() {
        photoAdapter = new SelectPhotoAdapter(recordsList, this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycler);
        recycler.setAdapter(photoAdapter);
        recycler.scrollToPosition(position);
        photoAdapter.setListener(new SelectPhotoAdapter.SelectActionListener() {
            @Override
            public void onPhotoClick(View view, TopBannerChildBean.PageBean.RecordsBean recordsBean, int position) {
                // The effect title is kept in the session; SuccessActivity uses it as the
                // prefix of its save_click event label.
                UserSession.getInstance().setEffectTitle(recordsBean.getTitle());
                // Non-members go to VipActivity with selectedBanner left unchanged, so no
                // permission request is made.
                if (!MediaHelper.isMember()) {
                    ActivityUtils.startActivity(VipActivity.class);
                } else {
                    // Quota type 2 marks the member path.
                    UserSession.getInstance().setQuotaType(2);
                    // Stored before the request because the permission callback runs later and
                    // reads this field.
                    selectedBanner = recordsBean;
                    requestPermissionAndOpen();
                }
            }

            @Override
            public void onFreeClick(View view, TopBannerChildBean.PageBean.RecordsBean recordsBean, int position) {
                UserSession.getInstance().setEffectTitle(recordsBean.getTitle());
                //免费上传
                selectedBanner = recordsBean;
                // The free count is used before the bonus count; quota type 0 marks free and 1
                // marks bonus. When both counts are zero the click does nothing.
                if (QuotaCounter.getInstance().getFreeTimes() > 0) {
                    UserSession.getInstance().setQuotaType(0);
                    requestPermissionAndOpen();
                } else if (QuotaCounter.getInstance().getBonusTimes() > 0) {
                    UserSession.getInstance().setQuotaType(1);
                    requestPermissionAndOpen();
                }
            }
        });
    }

    /**
     * Same paged layout for recordsList2, but with the handlers swapped: onPhotoClick spends free
     * or bonus uses and onFreeClick requires membership. Nested scrolling is turned off for this
     * list only.
     */
    public void initRecords2View() {
        photoAdapter2 = new SelectPhotoAdapter2(recordsList2, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycler);
        recycler.setAdapter(photoAdapter2);
        recycler.scrollToPosition(position2);
        recycler.setNestedScrollingEnabled(false);
        photoAdapter2.setListener(new SelectPhotoAdapter2.SelectActionListener2() {
            @Override
            public void onPhotoClick(View view, RecordsBean recordsBean, int position) {
                // Same free-then-bonus order as onFreeClick in initRecordsView, so with no uses
                // left this tap does nothing.
                UserSession.getInstance().setEffectTitle(recordsBean.getImgEffectVo().getTitle());
                //上传
                selectedRecord = recordsBean;
                if (QuotaCounter.getInstance().getFreeTimes() > 0) {
                    UserSession.getInstance().setQuotaType(0);
                    requestPermissionAndOpen();
                } else if (QuotaCounter.getInstance().getBonusTimes() > 0) {
                    UserSession.getInstance().setQuotaType(1);
                    requestPermissionAndOpen();
                }

            }

            @Override
            public void onFreeClick(View view, RecordsBean recordsBean, int position) {
                UserSession.getInstance().setEffectTitle(recordsBean.getImgEffectVo().getTitle());
                if (!MediaHelper.isMember()){
                    ActivityUtils.startActivity(VipActivity.class);
                }else {
                    // Quota type 2 marks the member path.
                    UserSession.getInstance().setQuotaType(2);
                    selectedRecord = recordsBean;
                    requestPermissionAndOpen();
                }

            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this activity has no presenter.
        return null;
    }

    /**
     * Asks for storage read and write together; RxPermissions emits a single Boolean that is true
     * only when both are granted. On denial a dialog offers the app settings screen; on grant the
     * chosen effect's preview URL and id are stored in SPUtils and AllPhotoActivity is opened.
     */
    public void requestPermissionAndOpen() {
        // 检查权限
        RxPermissions rxPermissions = new RxPermissions(SelectPhotoActivity.this);
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean allow) {
                        if (!allow) {
                            PrivacyDialog dialog = new PrivacyDialog(SelectPhotoActivity.this);
                            dialog.setHideButtons(false);
                            dialog.setBtnGravity(0);
                            dialog.setShowLinks(false);
                            dialog.setDialogTitle("权限请求");
                            dialog.setMessage("权限已被拒绝，未开启权限将无法使用功能，是否前往系统设置开启权限");
                            dialog.setRightText("去开启");
                            dialog.setLeftText("不同意就退出").setListener(new PrivacyDialog.PrivacyListener() {
                                @Override
                                public void onAgree() {
                                    dialog.dismiss();
                                    // onResume asks again on the way back from the settings.
                                    pendingPermissionRetry = 1;
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);
                                    // The settings screen is opened with request code 207; the
                                    // retry itself depends on pendingPermissionRetry in onResume.
                                    startActivityForResult(intent, 207);
                                }

                                @Override
                                public void onReject() {
                                    dialog.dismiss();
                                    // Clearing the flag stops onResume from asking again after a
                                    // rejection.
                                    pendingPermissionRetry = 0;
                                }
                            }).show();
                        } else {
                            // selectedBanner is checked first; in the second view it stays null,
                            // so selectedRecord is used there.
                            if (selectedBanner != null) {
                                // The GIF banner URL is preferred, and the template URL is stored
                                // only when the GIF URL is null or empty, as TextUtils.isEmpty
                                // covers both.
                                if (TextUtils.isEmpty(selectedBanner.getBannerImgGif())) {
                                    SPUtils.getInstance().put("url", selectedBanner.getTemplateUrl());
                                } else {
                                    SPUtils.getInstance().put("url", selectedBanner.getBannerImgGif());
                                }
                                SPUtils.getInstance().put("id", selectedBanner.getImgEffectId());
                            } else {
                                if (TextUtils.isEmpty(selectedRecord.getImgEffectVo().getBannerImgGif())) {
                                    SPUtils.getInstance().put("url", selectedRecord.getImgEffectVo().getTemplateUrl());
                                } else {
                                    SPUtils.getInstance().put("url", selectedRecord.getImgEffectVo().getBannerImgGif());
                                }
                                SPUtils.getInstance().put("id", selectedRecord.getImgEffectVo().getImgEffectId());
                            }
                            // Both preferences are written before AllPhotoActivity is started.
                            ActivityUtils.startActivity(AllPhotoActivity.class);
                            // Clearing the flag ends the retry cycle once permission is granted.
                            pendingPermissionRetry = 0;
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Logger.debug("RxPermissions---onSubscribe");
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("RxPermissions---onComplete");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; they neither show the dialog nor open the next
                        // screen.
                        Logger.debug("RxPermissions---onError");
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebinds all rows of whichever adapter exists, for example after returning
        // from VipActivity or the settings screen.
        if (photoAdapter2 != null)
            photoAdapter2.notifyDataSetChanged();
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();
        // A makeFailed of 1 shows MakeFailedDialog once; resetting it to 0 keeps the dialog from
        // showing on the next resume.
        if (UserSession.getInstance().getMakeFailed() == 1) {
            new MakeFailedDialog(this).show();
            UserSession.getInstance().setMakeFailed(0);
        }
        // The flag is set only by the settings button of the denial dialog, so returning from
        // settings repeats the request, and if permission is still denied the dialog appears
        // again.
        if (pendingPermissionRetry == 1) {
            requestPermissionAndOpen();
        }
    }

}
