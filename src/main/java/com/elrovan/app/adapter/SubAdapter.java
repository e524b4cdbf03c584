/*
 * Binds mixed feed records into image cells. Records of item type 1 have their title frame and
 * type icon hidden. Other records show either a group, when the binding type is 1, or a single
 * effect. Each of those picks an image URL and a loader by suffix, and shows the title frame only
 * when a title exists.
 */
package com.elrovan.app.adapter;

import app.util.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.v2.RecordsBean;
import com.pluripotent.app.R;

import java.util.List;

public class SubAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    public SubAdapter(@Nullable List<RecordsBean> data, Activity activity) {
        super(R.layout.face_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordsBean item) {

        ImageView imageView = holder.getView(R.id.iv_img);
        ImageView iv_type = holder.getView(R.id.iv_type);
        TextView textView = holder.getView(R.id.tv_tx_name);
        FrameLayout frameLayout = holder.getView(R.id.ft_container);
        FrameLayout ads = holder.getView(R.id.fl_ads);

        // Item type 1 only hides the title frame and the type icon; no image is loaded here.
        if (item.getItemType() == 1 ) {

            frameLayout.setVisibility(View.GONE);
            iv_type.setVisibility(View.GONE);

        } else {
            // Binding type 1 reads the group object, and any other value reads the effect object.
            // Whichever is read must be non-null, because its getters are called directly.
            if (item.getBingType() == 1) {
                iv_type.setImageResource(R.mipmap.type1);
                // The group case has no fallback image, so an empty second banner URL leaves the
                // image unloaded.
                String url = item.getImgEffectGroupVo().getGroupBannerImg2();
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith("gif")) {
                        ImageLoader.loadRoundedGif(getContext(), url, imageView);
                    } else if (url.endsWith("webp")) {
                        ImageLoader.loadWebp(getContext(), imageView, url);
                    } else {
                        ImageLoader.loadUrl(getContext(), url, imageView);
                    }
                }
                // The title frame is hidden for an empty title and shown otherwise, and it is set
                // in both branches so recycled cells stay correct.
                if (TextUtils.isEmpty(item.getImgEffectGroupVo().getGroupTitle())) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    textView.setText(item.getImgEffectGroupVo().getGroupTitle());
                    frameLayout.setVisibility(View.VISIBLE);
                }
            } else {

                if (TextUtils.isEmpty(item.getImgEffectVo().getTitle())) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    textView.setText(item.getImgEffectVo().getTitle());
                    frameLayout.setVisibility(View.VISIBLE);
                }
                iv_type.setImageResource(R.mipmap.type0);
                // The banner GIF URL wins when present. The template URL is tried only when the
                // banner URL is empty, and if both are empty no image is loaded.
                String url = item.getImgEffectVo().getBannerImgGif();
                String templateUrl = item.getImgEffectVo().getTemplateUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The suffix picks the loader: gif is rounded, webp gets its own loader, and
                    // anything else loads plainly.
                    if (url.endsWith("gif")) {
                        ImageLoader.loadRoundedGif(getContext(), url, imageView);
                    } else if (url.endsWith("webp")) {
                        ImageLoader.loadWebp(getContext(), imageView, url);
                    } else {
                        ImageLoader.loadUrl(getContext(), url, imageView);
                    }
                } else {
                    if (!TextUtils.isEmpty(templateUrl)) {
                        // The template fallback follows the same suffix rules, so "a.webp" goes to
                        // the webp loader and "a.png" to the plain one.
                        if (templateUrl.endsWith("gif")) {
                            ImageLoader.loadRoundedGif(getContext(), templateUrl, imageView);
                        } else if (templateUrl.endsWith("webp")) {
                            ImageLoader.loadWebp(getContext(), imageView, templateUrl);
                        } else {
                            ImageLoader.loadUrl(getContext(), templateUrl, imageView);
                        }
                    }
                }
            }
        }
    }
}
