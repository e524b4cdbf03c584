/*
 * Shows one drawable per row: each Integer item is a resource id set on the row's iv_name
 * ImageView.
 */
package com.elrovan.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pluripotent.app.R;

public class VipImgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer resId) {
        ImageView imageView = helper.getView(R.id.iv_name);
        imageView.setImageResource(resId);
    }
    /**
     * Passes layout id 0 and no data list to the base adapter.
     */
    protected VipImgAdapter() {
        super(0, null);
    }
}
