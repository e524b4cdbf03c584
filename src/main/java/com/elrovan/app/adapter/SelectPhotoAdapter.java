/*
 * Binds effect records into full-page preview cells, each with a title, a back button, a select
 * area and a free-trial badge. convert sets the badge from the shared QuotaCounter and the
 * membership check. It then shows either a looping video, preferring a local file cached in the
 * application's common parameters, or a still image chosen by URL suffix. Taps go to the listener
 * set through setListener, and playback stops when a cell leaves the window.
 */
package com.elrovan.app.adapter;

import app.util.ImageLoader;
import app.util.MediaHelper;
import app.util.QuotaCounter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.pluripotent.app.R;

import java.io.File;
import java.util.List;

import log.Logger;

public class SelectPhotoAdapter extends BaseQuickAdapter<TopBannerChildBean.PageBean.RecordsBean, BaseViewHolder> {
    /**
     * Kept so that each cell's back button can finish the hosting screen.
     */
    private Activity activity;
    public SelectPhotoAdapter(@Nullable List<TopBannerChildBean.PageBean.RecordsBean> data,Activity activity) {
        super(R.layout.selectphoto_itme, data);
        this.activity=activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TopBannerChildBean.PageBean.RecordsBean item) {
        addChildClickViewIds(R.id.ll_select_photo);
        VideoView videoView = holder.getView(R.id.video);
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_title = holder.getView(R.id.toolbar_name);
        LinearLayout ll_left_back = holder.getView(R.id.ll_left_back);
        tv_title.setText(item.getTitle());
        LinearLayout ll_select_photo = holder.getView(R.id.ll_select_photo);
        TextView tv_num = holder.getView(R.id.tv_num);
        LinearLayout ll_select_free = holder.getView(R.id.ll_select_free);

        // The badge shows only when quota remains and the user is not a member. Every branch sets
        // its visibility, so a recycled cell never keeps a stale badge.
        if (QuotaCounter.getInstance().hasTimes()) {
            if (!MediaHelper.isMember()) {
                // 显示本次免费生成次数
                if (QuotaCounter.getInstance().getFreeTimes() > 0) {
                    // The free count fills the label while it is above zero. Otherwise the bonus
                    // count is shown, so free 0 with bonus 3 gives 免费试用(3).
                    tv_num.setText("免费试用(" + QuotaCounter.getInstance().getFreeTimes() + ")");
                } else {
                    //显示赠送次数
                    tv_num.setText("免费试用(" + QuotaCounter.getInstance().getBonusTimes() + ")");
                }
                ll_select_free.setVisibility(View.VISIBLE);
            } else {
                ll_select_free.setVisibility(View.GONE);
            }


        } else {
            ll_select_free.setVisibility(View.GONE);
        }

        // A non-empty video URL switches the cell to video mode. Each mode sets both views'
        // visibility.
        String videoUrl = item.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            iv_img.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The effect id as text is the cache key, so id 42 looks up "42". The value is treated
            // as a local file path.
            String videoKey = "" + item.getImgEffectId();
            String videoFromCache = BaseApplication.getCommonParams().get(videoKey);
            if (videoFromCache != null) {
                // An entry whose file is gone is removed from the map, so later binds skip the
                // file check and stream the remote URL directly.
                if (!(new File(videoFromCache).exists())) {
                    BaseApplication.getCommonParams().remove(videoKey);
                    MediaHelper.playLoopVideo(videoView,videoUrl);
                } else {
                    Logger.debug("video---" + videoFromCache);
                    MediaHelper.playVideoWithFallback(videoView,videoFromCache,videoUrl,videoKey);

                }
            } else {
                MediaHelper.playLoopVideo(videoView,videoUrl);
            }
        } else {
            videoView.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
            // An empty template URL is still passed to the rounded loader.
            if (!TextUtils.isEmpty(item.getTemplateUrl())) {
                if (item.getTemplateUrl().endsWith("gif")) {
                    ImageLoader.loadRoundedGif(getContext(), item.getTemplateUrl(), iv_img);
                } else if (item.getTemplateUrl().endsWith("webp")) {
                    ImageLoader.loadWebp(getContext(), iv_img, item.getTemplateUrl());
                } else {
                    ImageLoader.loadRounded(getContext(),item.getTemplateUrl(), iv_img);
                }
            } else {
                ImageLoader.loadRounded(getContext(),item.getTemplateUrl(), iv_img);
            }
        }

        // These handlers capture this item but read the position from the holder at tap time, so
        // the position reflects any moves after binding.
        ll_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(v,item,holder.getLayoutPosition());
            }
        });

        ll_select_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFreeClick(v,item,holder.getLayoutPosition());

            }
        });

        ll_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }

    /**
     * convert starts playback on bind, and this stops it when a cell scrolls off. It runs for
     * image cells too, where the video view is hidden.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        VideoView videoView = holder.getView(R.id.video);
        if (videoView != null) {
            videoView.stopPlayback();

        }
    }


    /**
     * Each callback receives the tapped view, the bound record and its layout position at tap
     * time.
     */
    public interface SelectActionListener{
        void onPhotoClick(View view, TopBannerChildBean.PageBean.RecordsBean bean, int position);
        void onFreeClick(View view, TopBannerChildBean.PageBean.RecordsBean bean, int position);
    }

    /**
     * Handlers read this field when tapped, so cells bound before this call still reach the new
     * listener.
     */
    public void setListener(SelectActionListener listener) {
        this.listener = listener;
    }

    private SelectActionListener listener;
}
