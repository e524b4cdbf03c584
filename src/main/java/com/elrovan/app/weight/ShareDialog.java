/*
 * Builds a one-row grid of three share targets in a dialog. A tap maps the item's position to an
 * entry in PACKAGES. share then sends a plain-text ACTION_SEND carrying the stored link through a
 * chooser and closes the dialog.
 */
package com.elrovan.app.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrovan.app.adapter.ShareAdapter;
import com.elrovan.app.bean.ShareBean;
import com.pluripotent.app.R;

import java.util.Arrays;
import java.util.List;

import app.util.MmkvStore;

/**
 * Lists the share targets; choosing one hands the app's download link ("xzlj") to the system
 * share sheet, in that app when it is installed.
 */
public class ShareDialog extends Dialog {
    /**
     * Indexed by adapter position, so it must keep the same order and length as the targets list;
     * null means no particular app.
     */
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq", null};
    private final Activity activity;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        List<ShareBean> targets = Arrays.asList(new ShareBean("微信", R.mipmap.share_wechat),
                new ShareBean("QQ", R.mipmap.share_qq), new ShareBean("更多", R.mipmap.share_more));
        ShareAdapter adapter = new ShareAdapter(targets);
        RecyclerView recycler = findViewById(R.id.recycler);
        // One column per target puts all the targets on a single row.
        recycler.setLayoutManager(new GridLayoutManager(activity, targets.size()));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> share(PACKAGES[position]));
    }

    private void share(String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, (String) MmkvStore.get("xzlj", ""));
        // The package is pinned only when it is installed, so a missing app or the null entry
        // leaves the chooser open to every app that accepts text.
        if (packageName != null && isInstalled(packageName)) {
            send.setPackage(packageName);
        }
        activity.startActivity(Intent.createChooser(send, "分享到"));
        dismiss();
    }

    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, and that
            // is read as not installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
