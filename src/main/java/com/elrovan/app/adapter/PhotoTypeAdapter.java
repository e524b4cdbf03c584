/*
 * Lists photo folders as text tabs. Each tab is labelled with the last segment of its path, the
 * checked tab is coloured white and the others grey.
 */
package com.elrovan.app.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.PhotoKeyBean;
import com.pluripotent.app.R;

import java.util.List;

public class PhotoTypeAdapter extends BaseQuickAdapter<PhotoKeyBean, BaseViewHolder> {
    public PhotoTypeAdapter(@Nullable List<PhotoKeyBean> data) {
        super(R.layout.photo_type_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhotoKeyBean item) {
        TextView textView=holder.getView(R.id.tv_photo_type);
        // The path must not be null, because lastIndexOf is called on it.
        String path=item.getPath();
        // 提取文件夹名称
        String dir = "全部照片";
        // For example, "/storage/emulated/0/DCIM/Camera" gives "Camera". A path with no slash
        // keeps the all-photos label, and a path ending in a slash yields an empty label.
        int lastSlashIndex = path.lastIndexOf("/");
        if (lastSlashIndex != -1) {
            dir = path.substring(lastSlashIndex + 1);
        }
        textView.setText(dir);
        // The colour is set in both branches, so a reused tab never keeps the previous item's
        // highlight.
        if (item.isCheck){
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
