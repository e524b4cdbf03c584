/*
 * Lists the device's JPEG and PNG images grouped by folder and lets the user pick one or take a
 * new photo; the chosen path goes to MakeActivity as "photo_path". onResume and pull-to-refresh
 * run the same chain: queryPhotoGroups fills photoGroups, buildPhotoKeys turns its keys into
 * folder tabs, setupTypeAdapter removes duplicate tabs and marks the first, and showPhotos lists
 * one group. The "All" group starts with a camera tile. Tapping it asks for storage and camera
 * permissions, launchCamera captures into a file from createImageFile, and onActivityResult
 * registers that file and opens MakeActivity.
 */
package com.elrovan.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.PrivacyDialog;
import app.util.ClickThrottle;
import app.util.ToastUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.adapter.AllPhotoAdapter;
import com.elrovan.app.adapter.PhotoTypeAdapter;
import com.elrovan.app.bean.MediaBean;
import com.elrovan.app.bean.PhotoKeyBean;
import com.pluripotent.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import log.Logger;

import presenter.BasePresenter;

public class AllPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * No code in this class reassigns it, so resume and refresh reopen the "All" list even after
     * another tab was picked.
     */
    public String selectedKey = "All"; // 默认选中的Key
    public List<PhotoKeyBean> photoKeys;
    public PhotoTypeAdapter typeAdapter;
    public AllPhotoAdapter photoAdapter;
    /**
     * Keyed by parent folder path plus "All". The map is replaced on every query, so lists handed
     * out earlier are not the ones held here afterwards.
     */
    public Map<String, List<MediaBean>> photoGroups;
    public List<MediaBean> currentPhotos;
    /**
     * Set by createImageFile before the camera starts and read in onActivityResult to find the
     * captured image.
     */
    public String currentPhotoPath; // 用于保存当前拍摄的照片路径
    @BindView(R.id.recycler_type)
    public RecyclerView recycler_type;
    @BindView(R.id.recycler_photo)
    public RecyclerView recycler_photo;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_photo;
    }

    @Override
    public void initView() {
        toolbar_name.setText("全部照片");
        ll_left_back.setOnClickListener(this);
        // Repeats the onResume steps in the same order, because each step reads state left by the
        // one before. The spinner stops right away because the work runs synchronously.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            queryPhotoGroups();
            buildPhotoKeys();
            setupTypeAdapter();
            showPhotos(selectedKey);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void initData() {

    }

    public final File createImageFile() throws IOException {
        // 创建一个带时间戳的文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between the prefix and ".jpg", so two photos taken
        // in the same second still get separate files.
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );

        // 保存文件路径
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 确保有相机可以处理该意图
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建将要存放照片的File
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // 错误发生时提示
                ToastUtils.showShort(this, "Error occurred while creating the file");
            }
            // 如果文件创建成功，继续
            if (photoFile != null) {
                // The FileProvider URI lets the camera app write into this app's private Pictures
                // folder. Request code 1 is matched in onActivityResult.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1); // 1是请求代码，用来标识请求
            }
        }
    }

    // 将拍摄的照片添加到图库中
    public final void addToGallery() {
        // Only a MediaStore row pointing at currentPhotoPath through the DATA column is inserted,
        // with a fixed title and description and the current time as DATE_TAKEN, so the next query
        // lists the photo under its folder.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "My photo title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "My photo description");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, currentPhotoPath);

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter calls are made on this screen.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a capture the photo is registered, MakeActivity opens, and this screen finishes so
        // Back does not return to it. Code 207 with RESULT_CANCELED comes back from the settings
        // screen opened by the denial dialog, and permissions are asked again to pick up any
        // change made there.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            addToGallery();
            Intent intent = new Intent(AllPhotoActivity.this, MakeActivity.class);
            intent.putExtra("photo_path", currentPhotoPath);
            ActivityUtils.startActivity(intent);
            finish();
        } else if (requestCode == 207 && resultCode == Activity.RESULT_CANCELED) {//从权限设置界面返回
            requestPermissions();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        queryPhotoGroups(); // 加载数据
        buildPhotoKeys();
        setupTypeAdapter();
        showPhotos(selectedKey);
    }

    /**
     * Raw list cast used to keep the first bean of each group. It is never empty, because
     * groupingBy makes a group only for an element it has seen.
     */
    public static PhotoKeyBean firstPhotoKey(List list) {
        return (PhotoKeyBean) list.get(0);
    }

    @SuppressLint("Range")
    public void showPhotos(String key) {
        // A new adapter and a three-column vertical grid are set on every call.
        List<MediaBean> photos = filterPhotos(key);
        photoAdapter = new AllPhotoAdapter(photos);
        recycler_photo.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL, false));
        recycler_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MediaBean mediaBean = (MediaBean) adapter.getData().get(position);
                // Only tile 0 with path "All" is the camera tile. When the throttle blocks a rapid
                // tap, both the launch and finish are skipped.
                if (position == 0 && mediaBean.getPath().equals("All")) {
                    requestPermissions();
                } else {
                    Intent intent = new Intent(AllPhotoActivity.this, MakeActivity.class);
                    intent.putExtra("photo_path", mediaBean.path);
                    if (ClickThrottle.canClick()) {
                        ActivityUtils.startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }


    public final Map<String, List<MediaBean>> queryPhotoGroups() {
        // "All" comes first, and is there with no images too, so that it holds the camera tile.
        photoGroups = new LinkedHashMap<>();
        photoGroups.put("All", new ArrayList<>());
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN // 添加日期信息
        };

        // Rows come back newest-modified first, but every group is sorted again by DATE_TAKEN
        // below, so that later order is the one shown.
        String sortBy = MediaStore.Images.Media.DATE_MODIFIED + " desc";

        Cursor cursor = getContentResolver().query(
                contentUri,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                sortBy);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)); // 获取拍摄时间
                // SIZE is bytes; integer division gives KB, and then MB. Only images under 4 MB
                // are kept. For example, 5,000,000 bytes gives 4882 KB and 4 MB, so it is dropped,
                // while 4,000,000 bytes gives 3906 KB and 3 MB, so it is kept with size 3906.
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024;
                int sizeMb = size / 1024;
                if (sizeMb < 4) {
                    MediaBean mediaBean = new MediaBean(path, size, dateTaken); // 使用拍摄时间作为排序依据
                    // Images in the same folder share one list. The same bean object is also added
                    // to "All", so it sits in two lists at once.
                    String key = new File(path).getParent(); // 使用文件夹路径作为key
                    if (!photoGroups.containsKey(key)) {
                        photoGroups.put(key, new ArrayList<>());
                    }
                    photoGroups.get(key).add(mediaBean);
                    Logger.log("key------" + key + "-------------------" + mediaBean.path);

                    // 添加到 "All" 虚拟分组
                    if (!photoGroups.containsKey("All")) {
                        photoGroups.put("All", new ArrayList<>());
                    }
                    photoGroups.get("All").add(mediaBean);
                }
            }
            // If the cursor is null, the map holds only an empty "All" group.
            cursor.close();
        }

        // 对每个相册内的照片按时间倒序排序
        for (List<MediaBean> group : photoGroups.values()) {
            // Long.compare orders newest first without the overflow a subtraction could cause.
            // Collections.sort is stable, so equal times keep their query order.
            Collections.sort(group, new Comparator<MediaBean>() {
                @Override
                public int compare(MediaBean o1, MediaBean o2) {
                    return Long.compare(o2.getDateTaken(), o1.getDateTaken()); // 按dateTaken降序
                }
            });
        }


        return photoGroups;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setupTypeAdapter() {
        // Groups beans by path into a LinkedHashMap and keeps the first of each, so duplicate tabs
        // are removed while "All" stays first. The stream API here is why the method needs API 24.
        photoKeys = photoKeys.stream()
                .collect(Collectors.groupingBy(PhotoKeyBean::getPath, LinkedHashMap::new, Collectors.toList()))
                .values().stream()
                .map(list -> firstPhotoKey(list))
                .collect(Collectors.toList());

        typeAdapter = new PhotoTypeAdapter(photoKeys);
        recycler_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_type.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("Range")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                PhotoKeyBean photoKeyBean = (PhotoKeyBean) adapter.getData().get(position);
                // Shows the tapped group and marks its tab, but selectedKey is left as it was.
                showPhotos(photoKeyBean.getPath());
                checkPhotoKey(position);
                typeAdapter.notifyDataSetChanged();
            }
        });

        // Position 0 is "All", because that key was put into the map first.
        checkPhotoKey(0);
    }

    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // RxPermissions' request emits one Boolean that is true only if all three permissions are
        // granted.
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Logger.log("RxPermissions---onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull Boolean permissionResult) {
                        // On denial, agreeing opens this app's system settings page with request
                        // code 207, and rejecting only closes the dialog.
                        if (!permissionResult) {
                            PrivacyDialog permissionDialog = new PrivacyDialog(AllPhotoActivity.this);
                            permissionDialog.setHideButtons(false);
                            permissionDialog.setBtnGravity(0);
                            permissionDialog.setShowLinks(false);
                            permissionDialog.setDialogTitle("权限请求");
                            permissionDialog.setMessage("权限已被拒绝，未开启权限将无法使用功能，是否前往系统设置开启权限");
                            permissionDialog.setRightText("去开启");
                            permissionDialog.setLeftText("不同意就退出").setListener(new PrivacyDialog.PrivacyListener() {

                                @Override
                                public void onAgree() {
                                    permissionDialog.dismiss();
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 207);

                                }

                                @Override
                                public void onReject() {
                                    permissionDialog.dismiss();
                                }
                            }).show();
                        } else {
                            launchCamera();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.log("RxPermissions---onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.log("RxPermissions---onComplete");
                    }
                });
    }


    public void buildPhotoKeys() {
        // One tab bean is made per map key, in the map's insertion order.
        photoKeys = new ArrayList<>();
        for (String key : photoGroups.keySet()) {
            if (!photoKeys.contains(key)) {
                photoKeys.add(new PhotoKeyBean(key));
            }
        }
    }

    public List<MediaBean> filterPhotos(String key) {
        // The store is queried again, so a fresh "All" list gets exactly one camera tile at index
        // 0. For example, two images give a list of three with the tile first. This also replaces
        // the photoGroups built earlier in the same refresh.
        photoGroups = queryPhotoGroups();
        if (key.equals("All")) {
            if (photoGroups.get(key) != null) {
                currentPhotos = photoGroups.get(key);
                currentPhotos.add(0, new MediaBean("All", R.mipmap.camera));
            }
        } else {
            currentPhotos = photoGroups.get(key);
        }
        return currentPhotos;
    }

    public final void checkPhotoKey(int position) {
        // Does nothing until typeAdapter exists. Beans are compared by reference, so only the bean
        // at position is checked and all others are cleared. The caller has to refresh the adapter
        // afterwards, as the tab tap does.
        if (typeAdapter == null) return;
        for (int i = 0; i < photoKeys.size(); i++) {
            if (photoKeys.get(i) == photoKeys.get(position)) {
                photoKeys.get(i).setCheck(true);
            } else {
                photoKeys.get(i).setCheck(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back://返回按钮
                finish();
                break;
        }
    }
}
