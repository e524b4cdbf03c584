/*
 * Shows one string per row by setting each item as the text of tv_name.
 */
package com.elrovan.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pluripotent.app.R;

public class VipTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, String s) {
        helper.setText(R.id.tv_name, s);
    }
    /**
     * Gives the base adapter layout id 0 and a null data list.
     */
    protected VipTextAdapter() {
        super(0, null);
    }
}
