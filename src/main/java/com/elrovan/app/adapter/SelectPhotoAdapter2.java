/*
 * Binds records that wrap an effect object into full-page preview cells with a title, a back
 * button, a select area and a free-trial badge. Badge visibility comes from the shared
 * QuotaCounter and the membership check. The media is either a looping video, preferring a local
 * file cached under the effect id in the application's common parameters, or a still image chosen
 * by URL suffix. Taps go to the listener set through setListener.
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
import com.elrovan.app.bean.v2.RecordsBean;
import com.pluripotent.app.R;

import java.io.File;
import java.util.List;

import log.Logger;

public class SelectPhotoAdapter2 extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    /**
     * Kept so that each cell's back button can finish the hosting screen.
     */
    private Activity activity;

    public SelectPhotoAdapter2(@Nullable List<RecordsBean> data, Activity activity) {
        super(R.layout.selectphoto_itme, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordsBean item) {
        // A record without an effect object gets no binding here, so a recycled cell keeps the
        // previous record's title, media and click handlers.
        if (item.getImgEffectVo() != null) {
            addChildClickViewIds(R.id.ll_select_photo);
            VideoView videoView = holder.getView(R.id.video);
            ImageView iv_img = holder.getView(R.id.iv_img);
            TextView tv_title = holder.getView(R.id.toolbar_name);
            TextView numText = holder.getView(R.id.tv_num);
            LinearLayout ll_left_back = holder.getView(R.id.ll_left_back);
            tv_title.setText(item.getImgEffectVo().getTitle());
            LinearLayout ll_select_photo = holder.getView(R.id.ll_select_photo);
            LinearLayout ll_select_free = holder.getView(R.id.ll_select_free);

            // The badge needs remaining quota and a non-member. Every branch sets its visibility,
            // so a reused cell carries no stale badge.
            if (QuotaCounter.getInstance().hasTimes()) {
                if (!MediaHelper.isMember()) {
                    // 显示本次免费生成次数
                    if (QuotaCounter.getInstance().getFreeTimes() > 0) {
                        // When free times are above zero they fill the label, so free 2 shows
                        // 免费试用(2) even if the bonus is 5. At zero or below, the bonus count is
                        // shown instead.
                        numText.setText("免费试用(" + QuotaCounter.getInstance().getFreeTimes() + ")");
                    } else {
                        //显示赠送次数
                        numText.setText("免费试用(" + QuotaCounter.getInstance().getBonusTimes() + ")");
                    }
                    ll_select_free.setVisibility(View.VISIBLE);
                } else {
                    ll_select_free.setVisibility(View.GONE);
                }


            } else {
                ll_select_free.setVisibility(View.GONE);
            }

            String videoUrl = item.getImgEffectVo().getVideoUrl();
            // A null or empty video URL selects image mode. Each mode sets the visibility of both
            // views.
            if (!TextUtils.isEmpty(videoUrl)) {
                iv_img.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // The effect id as text is the cache key, so id 42 looks up "42".
                String videoKey = "" + item.getImgEffectVo().getImgEffectId();
                String videoFromCache = BaseApplication.getCommonParams().get(videoKey);
                if (videoFromCache != null) {
                    // An entry whose file no longer exists is removed before falling back to the
                    // remote URL, so the missing file is not checked again on later binds.
                    if (!(new File(videoFromCache).exists())) {
                        BaseApplication.getCommonParams().remove(videoKey);
                        MediaHelper.playLoopVideo(videoView, videoUrl);
                    } else {
                        Logger.debug("video---" + videoFromCache);
                        MediaHelper.playVideoWithFallback(videoView, videoFromCache, videoUrl, videoKey);

                    }
                } else {
                    // With no cached entry, the remote URL is logged and looped directly.
                    Logger.debug("video2---" + videoUrl);
                    MediaHelper.playLoopVideo(videoView, videoUrl);

                }
            } else {
                videoView.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                String imgUrl = item.getImgEffectVo().getTemplateUrl();
                // An empty template URL still reaches the rounded loader.
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (imgUrl.endsWith("gif")) {
                        ImageLoader.loadRoundedGif(getContext(), imgUrl, iv_img);
                    } else if (imgUrl.endsWith("webp")) {
                        ImageLoader.loadWebp(getContext(), iv_img, imgUrl);
                    } else {
                        ImageLoader.loadRounded(getContext(), imgUrl, iv_img);
                    }
                } else {
                    ImageLoader.loadRounded(getContext(), imgUrl, iv_img);
                }
            }

            ll_select_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFreeClick(v, item, holder.getLayoutPosition());
                }
            });

            ll_select_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick(v, item, holder.getLayoutPosition());

                }
            });

            // Every cell's back button finishes the same activity that was passed to the
            // constructor.
            ll_left_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Both callbacks receive the whole record, not its effect object, along with the layout
     * position read when the tap happens.
     */
    public interface SelectActionListener2 {
        void onPhotoClick(View view, RecordsBean bean, int position);

        void onFreeClick(View view, RecordsBean bean, int position);
    }

    /**
     * Replaces any earlier listener. Cells bound before this call still reach the new one, because
     * handlers read the field at tap time.
     */
    public void setListener(SelectActionListener2 listener) {
        this.listener = listener;
    }

    private SelectActionListener2 listener;
}
