/*
 * Fills share-target cells with each entry's name as text and its image as a drawable resource id.
 */
package com.elrovan.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.ShareBean;
import com.pluripotent.app.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.share_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShareBean shareBean) {
        // name is read as a field, while the image comes from a getter.
        holder.setText(R.id.tv_share,shareBean.name);
        holder.setImageResource(R.id.iv_share,shareBean.getImage());
    }
}
