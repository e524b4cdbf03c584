/*
 * Binds text pairs into marquee cells, filling a start label and an end label and giving each cell
 * a random width and a fixed height.
 */
package com.elrovan.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.v2.RightTextBean;
import com.pluripotent.app.R;

import java.util.Random;

public class MarqueeAdapter extends BaseQuickAdapter<RightTextBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RightTextBean rightTextBean) {
        baseViewHolder.setText(R.id.tv_start,rightTextBean.getStart());
        baseViewHolder.setText(R.id.tv_end,rightTextBean.getEnd());

        // The cast assumes the item view's params are margin params. A new Random is drawn on
        // every bind, so a recycled cell gets a fresh width each time it is rebound, and the
        // height is always 120 pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) baseViewHolder.itemView.getLayoutParams();
        lp.width = new Random().nextInt(201) + 600; // 600 + [0..200] => 600..800
        lp.height = 120;
    }

    /**
     * Being protected, this constructor can only be called from subclasses or from code in this
     * package.
     */
    protected MarqueeAdapter() {
        super(0, null);
    }
}
