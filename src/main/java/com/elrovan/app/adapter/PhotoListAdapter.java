/*
 * Shows one image per record. It prefers the record's banner GIF URL and picks a loader from its
 * suffix, and it falls back to a second banner URL when the first is null or empty.
 */
package com.elrovan.app.adapter;

import app.util.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.pluripotent.app.R;

import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<TopBannerChildBean.PageBean.RecordsBean, BaseViewHolder> {
    public PhotoListAdapter(@Nullable List<TopBannerChildBean.PageBean.RecordsBean> data) {
        super(R.layout.photo_list_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TopBannerChildBean.PageBean.RecordsBean item) {
        ImageView imageView=holder.getView(R.id.iv_img);
        // Both URLs are read up front, but each bind uses only one of them.
        String url=item.getBannerImgGif();
        String urlpj=item.getBannerImgPj();

        if (!TextUtils.isEmpty(url)){
            // The suffix picks the loader: gif is rounded, webp gets its own loader, and anything
            // else loads plainly.
            if (url.endsWith("gif")){
                ImageLoader.loadRoundedGif(getContext(),url,imageView);
            }else  if (url.endsWith("webp")){
                ImageLoader.loadWebp(getContext(),imageView,url);
            }else {
                ImageLoader.loadUrl(getContext(),url,imageView);
            }
        }else {
            // The fallback URL gets no suffix check and no emptiness test, so a gif or webp here
            // goes through the plain URL loader like any other.
            ImageLoader.loadUrl(getContext(),urlpj,imageView);
        }

    }
}
