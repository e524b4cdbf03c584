/*
 * Binds media items into grid cells, showing a bundled image resource for a leading "All" entry
 * and each other item's file from disk as a file URI.
 */
package com.elrovan.app.adapter;

import app.util.ImageLoader;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.MediaBean;
import com.pluripotent.app.R;

import java.io.File;
import java.util.List;

public class AllPhotoAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    public AllPhotoAdapter(@Nullable List<MediaBean> data) {
        super(R.layout.all_phioto_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MediaBean item) {
        ImageView iv_all_img = holder.getView(R.id.iv_all_img);

        // Both tests must hold, so an item whose path is "All" at a later position is loaded as a
        // file. getPath must not be null, because equals is called on it.
        if (item.getPath().equals("All") && holder.getLayoutPosition() == 0) {

            iv_all_img.setImageResource(item.img);
        } else {

            ImageLoader.loadUri(getContext(), Uri.fromFile(new File(item.getPath())),iv_all_img);
        }
    }
}
