/*
 * Shows one VIP price offer in a dialog, with a looping video, a countdown timer and a shaking buy
 * button. The constructor stores the context and the offer. onCreate binds the views, starts the
 * video setup through the TextureView listener, fills the agreement label from the offer and
 * starts the timer. The MediaPlayer exists only while the texture surface does: it is created when
 * the surface becomes available and released when the surface is destroyed. Clicks route through
 * onClick: buy reports the stored offer id to the BuyListener, close stops the timer and
 * dismisses, and the label opens the agreement screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.RoundedOutlineProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovan.app.activity.CommActivity;
import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

import java.io.IOException;

public class VipCountdownDialog extends Dialog implements View.OnClickListener {
    private View buyLayout;
    private TextureView textureView;
    private ImageView closeView;
    private TextView vipLabel;
    private MediaPlayer mediaPlayer;
    private CountDownTimerView countDownTimer;
    private FrameLayout buyFrame;
    private Context context;
    private int selectedId;
    private VipBean.VipPriceVosBean selectedPrice;
    private BuyListener buyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_dialog2);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Taps outside the dialog are ignored, so the close icon is the touch path that also stops
        // the timer.
        setCanceledOnTouchOutside(false);
        buyLayout = findViewById(R.id.ll_buy);
        closeView = findViewById(R.id.iv_close);
        vipLabel = findViewById(R.id.tv_vip);
        countDownTimer = findViewById(R.id.my_timer);
        buyFrame = findViewById(R.id.fl_buy);
        buyLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        vipLabel.setOnClickListener(this);
        textureView = findViewById(R.id.surface_view);
        setupTextureView();
        // selectedPrice comes from the constructor and must be non-null here, because showPrice
        // reads its id directly.
        showPrice(selectedPrice);
        // The first argument works out to 300 * 1000 = 300000, which is five minutes if read as
        // milliseconds; 50 is passed as the second argument.
        countDownTimer.setCountDown(300 * 1000L, 50L);
        startCountDown();
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.button_anim);
        buyFrame.startAnimation(shakeAnimation);
        shakeAnimation.start();
    }

    private void setupTextureView() {
        // 设置圆角
        textureView.setOutlineProvider(new RoundedOutlineProvider(60f));
        textureView.setClipToOutline(true);
        // 添加 SurfaceTextureListener
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                try {
                    // The player is built only once the surface exists, because MediaPlayer needs
                    // a Surface to render into.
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
                    // Clearing the field means a later available surface builds a fresh player
                    // instead of reusing a released one.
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
        // Builds an android.resource URI from the package name and the raw resource id, so
        // MediaPlayer can read the bundled video.
        String path = "android.resource://" + context.getPackageName() + "/" + R.raw.video3;
        Uri uri = Uri.parse(path);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(new Surface(surface));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(context, uri); // 可以是 Uri 或 URL
        // prepareAsync returns at once, so playback starts only in this callback once preparation
        // finishes.
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
        });
        // Restarting on completion is what makes the video loop.
        mediaPlayer.setOnCompletionListener(mp -> {
            // 循环播放
            mediaPlayer.start();
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * This must run after onCreate, because it writes into vipLabel. It records the offer id that
     * a buy click later reports. The agreement prefix is followed by a comma and the detail text
     * when details exist, or by a full stop otherwise.
     */
    public void showPrice(VipBean.VipPriceVosBean price) {
        String highlight = "开通即同意<font color='#996E82'>" + "《会员协议》" + "</font>";
        selectedId = price.getId();
        if (price.getDescDetails() != null) {
            vipLabel.setText(Html.fromHtml(highlight) + "," + price.getDescDetails());
        } else {
            vipLabel.setText(Html.fromHtml(highlight) + "。");
        }
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    public VipCountdownDialog(@NonNull Context context, VipBean.VipPriceVosBean price) {
        super(context);
        this.selectedPrice = price;
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            stopCountDown();
            dismiss();
        } else if (id == R.id.ll_buy) {
            // Reports the id captured by showPrice. With no listener set, the click does nothing.
            if (buyListener != null) buyListener.onBuy(selectedId);
        } else if (id == R.id.tv_vip) {
            // Opens CommActivity with the commType extra set, to show the agreement text.
            Intent intent = new Intent(context, CommActivity.class);
            intent.putExtra("commType", "hyxy");
            ActivityUtils.startActivity(intent);
        }
    }

    public interface BuyListener {
        void onBuy(int goodsId);
    }
}
