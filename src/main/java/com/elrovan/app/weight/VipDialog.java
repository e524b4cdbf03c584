/*
 * Shows a horizontally swiping list of VIP price offers in a dialog above a looping video. The buy
 * button's caption shows the saving for the selected offer. The constructor keeps the offer list.
 * onCreate binds the views, starts the video setup through the TextureView listener and calls
 * setupPrices, which builds the adapter, preselects the first offer and handles later taps. The
 * selected offer's id is held in selectedId and passed to the BuyListener when the buy area is
 * tapped. The MediaPlayer lives only between the surface becoming available and being destroyed.
 */
package com.elrovan.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RoundedOutlineProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovan.app.activity.CommActivity;
import com.elrovan.app.adapter.VipAdapter2;
import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

import java.io.IOException;
import java.util.List;

public class VipDialog extends Dialog implements View.OnClickListener {
    private LinearLayout buyLayout;
    private TextureView textureView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    private TextView vipLabel;
    private TextView priceView;
    private Context context;
    private VipAdapter2 adapter;
    private MediaPlayer mediaPlayer;
    private int selectedId;
    private VipBean.VipPriceVosBean selectedPrice = null;
    private List<VipBean.VipPriceVosBean> priceList = null;
    private BuyListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        buyLayout = findViewById(R.id.ll_buy);
        closeView = findViewById(R.id.iv_close);
        vipLabel = findViewById(R.id.tv_vip);
        priceView = findViewById(R.id.tv_price);
        buyLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        vipLabel.setOnClickListener(this);
        textureView = findViewById(R.id.surface_view);
        recyclerView = findViewById(R.id.recycler_vip);
        setupTextureView();
        // priceList comes from the constructor and must be non-empty, because setupPrices
        // preselects index 0.
        setupPrices(priceList);
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.button_anim);
        buyLayout.startAnimation(shakeAnimation);
        shakeAnimation.start();
    }

    private void setupTextureView() {
        // 设置圆角
        textureView.setOutlineProvider(new RoundedOutlineProvider(30f));
        textureView.setClipToOutline(true);
        // 添加 SurfaceTextureListener
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                try {
                    // The player is created only once the surface exists, because it needs a
                    // Surface to draw into.
                    startVideo(surface);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Clearing the field means a later surface gets a new player rather than a
                    // released one.
                    mediaPlayer = null;
                }
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    private void startVideo(SurfaceTexture surface) throws IOException {
        String path = "android.resource://" + context.getPackageName() + "/" + R.raw.video;
        Uri uri = Uri.parse(path);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(new Surface(surface));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(context, uri); // 可以是 Uri 或 URL
        // After the asynchronous prepare finishes, playback starts here, and the completion
        // listener below restarts it to loop.
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // 循环播放
            mediaPlayer.start();
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * This runs from onCreate, so recyclerView, vipLabel and priceView are already bound. Item
     * taps and the initial preselection apply the same label and caption logic.
     */
    public void setupPrices(List<VipBean.VipPriceVosBean> dataList) {
        String highlight = "开通即同意<font color='#50A56F5B'>" + "《会员协议》" + "</font>";
        adapter = new VipAdapter2(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper installs itself as the fling listener, and attaching a second one to the
        // same RecyclerView throws IllegalStateException. The null check keeps repeated calls from
        // doing that.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast is needed because the callback hands back the adapter with an untyped data
            // list.
            selectedPrice = (VipBean.VipPriceVosBean) adapter.getData().get(position);
            selectedId = selectedPrice.getId();
            if (selectedPrice.getDescDetails() != null) {
                vipLabel.setText(Html.fromHtml(highlight) + "," + selectedPrice.getDescDetails());
            } else {
                vipLabel.setText(Html.fromHtml(highlight) + "。");
            }
            //原价
            double sourcePrice = Double.parseDouble(selectedPrice.getOriginalPrice());
            // Both prices arrive as strings and are parsed to double, so a non-numeric value
            // throws NumberFormatException.
            double price = Double.parseDouble(selectedPrice.getPrice());
            if (!selectedPrice.isDisposable()) {
                double saving = sourcePrice - price;
                // Savings above 1 are truncated to whole units, so 30 - 18 = 12.0 shows as 12.
                // Otherwise the raw double is printed, so 0.5 shows as 0.5 and exactly 1.0 shows
                // as 1.0.
                if (saving > 1) {
                    priceView.setText("立即开通（已优惠¥" + (int) saving + ")");
                } else {
                    priceView.setText("立即开通（已优惠¥" + saving + ")");
                }
            } else {
                // Disposable offers show the plain caption with no saving.
                priceView.setText("立即开通");
            }
            // Marks only the tapped item as selected, then scrolls so that it stays in view.
            refreshSelection(position);
            recyclerView.scrollToPosition(position);
        });
        // At least one offer is required here. The first offer is flagged as selected and becomes
        // the default purchase before any tap.
        dataList.get(0).setSelect(true);
        selectedPrice = adapter.getData().get(0);
        selectedId = selectedPrice.getId();
        if (selectedPrice.getDescDetails() != null) {
            vipLabel.setText(Html.fromHtml(highlight) + "," + selectedPrice.getDescDetails());
        } else {
            vipLabel.setText(Html.fromHtml(highlight) + "。");
        }
        //原价
        double sourcePrice = Double.parseDouble(selectedPrice.getOriginalPrice());
        double price = Double.parseDouble(selectedPrice.getPrice());
        if (!selectedPrice.isDisposable()) {
            double saving = sourcePrice - price;
            if (saving > 1) {
                priceView.setText("立即开通（已优惠¥" + (int) saving + ")");
            } else {
                priceView.setText("立即开通（已优惠¥" + saving + ")");
            }
        } else {
            priceView.setText("立即开通");
        }
    }

    public void setBuyListener(BuyListener listener) {
        this.listener = listener;
    }

    /**
     * Walks priceList comparing entries by reference, so only the object at index i stays selected
     * and every other entry is cleared. notifyDataSetChanged then redraws all rows. It relies on
     * priceList being the list the adapter shows, which holds when onCreate passes it to
     * setupPrices.
     */
    private void refreshSelection(int i) {
        if (adapter == null) return;
        for (int j = 0; j < priceList.size(); j++) {
            if (priceList.get(j) == priceList.get(i)) {
                if (!priceList.get(j).isSelect()) {
                    priceList.get(j).setSelect(true);
                }
            } else {
                priceList.get(j).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public VipDialog(@NonNull Context context, List<VipBean.VipPriceVosBean> dataList) {
        super(context);
        this.priceList = dataList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Closing here only dismisses the dialog, because this dialog has no timer to stop.
            dismiss();
        } else if (id == R.id.ll_buy) {
            // Sends the id of the preselected offer or of the last tapped one.
            if (listener != null) listener.onBuy(selectedId);
        } else if (id == R.id.tv_vip) {
            // Opens CommActivity with the commType extra, to show the agreement text.
            Intent intent = new Intent(context, CommActivity.class);
            intent.putExtra("commType", "hyxy");
            ActivityUtils.startActivity(intent);
        }
    }

    public interface BuyListener {
        void onBuy(int goodsId);
    }
}
