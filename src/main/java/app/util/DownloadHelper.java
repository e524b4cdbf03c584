/*
 * The owning activity must forward its onActivityResult and onRequestPermissionsResult calls here.
 * Construction itself triggers the permission request when it is needed.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Saving to the gallery below Android 10 writes the public Pictures folder, which needs the
 * storage permission: this asks for it and says so when it is refused.
 */
public class DownloadHelper {
    public static final int REQUEST_STORAGE = 301;
    private final Activity activity;

    public DownloadHelper(Activity activity) {
        this.activity = activity;
        // From Android 10 on, saving goes through MediaStore without this permission, so nothing
        // is requested there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPermission()) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    private boolean hasPermission() {
        return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rechecks the actual grant instead of trusting resultCode, so returning with the
        // permission still off shows the toast.
        if (requestCode == REQUEST_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPermission()) {
            ToastUtils.showShort(activity, "未开启存储权限，无法保存");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // Any denied entry shows the toast once. An empty array, as when the request is
        // interrupted, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(activity, "未开启存储权限，无法保存");
                return;
            }
        }
    }
}
