/*
 * Renders banner entries as images, taking each entry's first group image URL and picking an image
 * loader for it by suffix.
 */
package com.elrovan.app.adapter;

import app.util.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.pluripotent.app.R;

import java.util.List;

public class FaceBannerAdapter extends BaseQuickAdapter<TopBannerBean, BaseViewHolder> {
    public FaceBannerAdapter(@Nullable List<TopBannerBean> data) {
        super(R.layout.face_banner_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TopBannerBean item) {
        ImageView imageView=holder.getView(R.id.iv_banner);

        // When this URL is null or empty nothing is loaded, so a recycled view keeps the image it
        // showed before.
        String imgUrl = item.getGroupImg1();
        if (!TextUtils.isEmpty(imgUrl)) {
            // The loader is chosen by URL suffix alone; anything not ending in gif or webp is
            // rounded with radius 50.
            if (imgUrl.endsWith("gif")){
                ImageLoader.loadRoundedGif(getContext(),imgUrl,imageView);
            }else if (imgUrl.endsWith("webp")){
                ImageLoader.loadWebp(getContext(),imageView,imgUrl);
            } else {
                // The suffix checks are case-sensitive, so a URL ending in "GIF" or "WEBP" lands
                // in this rounded branch.
                ImageLoader.loadRoundedWithRadius(getContext(),imgUrl,imageView,50.0F);
            }
        }
    }
}
