/*
 * Shows a membership purchase screen. The presenter loads price tiers into a horizontal snapping
 * list, and each tap sets selectedPrice and goodsId and refreshes the agreement line and the buy
 * button's saving text. Buying sends channel, goodsId and payTerrace to the presenter. The
 * returned order's trade message is paid through PayTask.payV2 on a background executor, and the
 * result comes back through payHandler on the main thread. The buy listener is removed while an
 * order is handled and restored once a result or an empty order arrives, and a looping background
 * video follows the surface's lifetime.
 */
package com.elrovan.app.activity;

import app.dialog.StateDialog;
import app.dialog.VipSuperDialog;
import app.util.ApiConfig;
import app.util.AppExecutor;
import app.util.MediaHelper;
import app.util.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.adapter.VipAdapter;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.AuthResult;
import pay.PayResult;
import presenter.OrderPresenter;

import log.Logger;

import live.LiveStateStore;

import app.view.OrderView;

/**
 * Acts as the presenter's OrderView and as the one click listener for the buy, back and agreement
 * views.
 */
public class VipActivity extends BaseActivity<OrderPresenter> implements OrderView, View.OnClickListener {
    public VipAdapter adapter;
    public List<VipBean.VipPriceVosBean> priceList;
    @BindView(R.id.recycler_vip)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_buy)
    public LinearLayout ll_buy;
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;
    @BindView(R.id.ll_vip)
    public FrameLayout ll_vip;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    /**
     * Id of the chosen tier, sent as "goodsId" by createOrder; it stays at the int default 0 until
     * the tiers have loaded.
     */
    public int goodsId;
    @BindView(R.id.surface_view)
    public SurfaceView surface_view;

    /**
     * The tier last tapped, or the first tier after loading; it is null before showVip has run and
     * is passed as is to the retention dialog.
     */
    public VipBean.VipPriceVosBean selectedPrice = null;
    /**
     * Created in surfaceCreated and released and nulled in surfaceDestroyed, so it is null
     * whenever no surface exists.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void initData() {
        // The tiers arrive later through showVip, which builds the list.
        presenter.loadVip();
    }

    @Override
    public void initView() {
        MediaHelper.reportEvent(getApplicationContext(), "vip_activity", "");
        ll_buy.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        // Fills the agreement line with no tier text until the tiers have loaded.
        setAgreementText("");
        Animation buttonAnim = AnimationUtils.loadAnimation(this, R.anim.button_anim);
        ll_buy.startAnimation(buttonAnim);
        buttonAnim.start();
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // surfaceCreated runs again each time the surface is rebuilt, so each surface gets
                // a fresh player bound to its holder.
                mediaPlayer = MediaPlayer.create(VipActivity.this, R.raw.new_vip);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.start();
                // loop the background video
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Nulling after release keeps a released player from being reused and lets the
                // next surfaceCreated build a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void showLogin(LoginBean bean) {
        // Reports success with the new expiry, then stores the whole login bean as JSON under the
        // login info key.
        MediaHelper.reportEvent(getApplicationContext(), "vip_success", bean.getMemberExpirationTime());
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(bean));
        String time = MediaHelper.formatDate(bean.getMemberExpirationTime());
        // 2099-09-09 marks a lifetime membership
        if (time.equals("2099-09-09")) {
            time = "永久会员";
        } else {
            time = MediaHelper.formatDate(bean.getMemberExpirationTime());
        }
        // The dialog text ends with either the formatted expiry date or the lifetime label chosen
        // above.
        StateDialog stateDialog = new StateDialog(this, "恭喜您成为会员，有效期至：" + time, "支付成功", R.mipmap.alipay_success);
        stateDialog.show();
    }

    /**
     * Shows a loading state that showOrders, showError or showHttpError later dismiss, and orders
     * whichever goodsId was chosen last.
     */
    public void createOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("channel", MediaHelper.getChannel());
        map.put("goodsId", goodsId);
        // payTerrace is fixed at 0 for every order made from this screen.
        map.put("payTerrace", 0);
        presenter.loadOrders(map);
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        ToastUtils.showShort(this, message);
    }

    @Override
    public void showHttpError(String errorCode, String errorMessage) {
        // Only the loading state is cleared; no message is shown for HTTP errors.
        dismissLoading();
    }

    /**
     * Builds a new adapter on each call, so a reload after payment replaces the list. The list
     * must be non-empty, because list.get(0) below throws on an empty one.
     */
    public void showPriceList(List<VipBean.VipPriceVosBean> list) {
        adapter = new VipAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // The snap helper is attached only once; attachToRecyclerView sets the fling listener and
        // throws IllegalStateException if one is already set, which would happen on a reload.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPrice = (VipBean.VipPriceVosBean) adapter.getData().get(position);
                MediaHelper.reportEvent(getApplicationContext(), "vip_click", selectedPrice.getPrice());
                // The tapped tier's id becomes the goodsId of the next order.
                goodsId = selectedPrice.getId();
                selectPosition(position);
                recyclerView.scrollToPosition(position);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAgreementText(selectedPrice.getDescDetails());
                        // Both prices arrive as strings; parseDouble throws on a null or
                        // non-numeric value.
                        double o = Double.parseDouble(selectedPrice.getOriginalPrice());
                        double p = Double.parseDouble(selectedPrice.getPrice());
                        if (!selectedPrice.isDisposable()) {
                            // A saving above 1 is truncated to whole yuan: "99" - "68.5" = 30.5
                            // shows 30. Otherwise it is rounded to the fen: "10" - "9.5" shows 0.5.
                            // Disposable tiers show no saving.
                            double a = o - p;
                            if (a > 1) {
                                int s = (int) a;
                                tv_price.setText("立即开通（已优惠¥" + s + ")");
                            } else {
                                // Keeps two decimals by rounding hundredths; for example, a saving
                                // of 0.456 becomes 46, then 0.46.
                                tv_price.setText("立即开通（已优惠¥" + Math.round(a * 100) / 100.0 + ")");
                            }
                        } else {
                            tv_price.setText("立即开通");
                        }
                    }

                });

            }
        });

        // Marks the first tier so the adapter highlights it before any tap.
        list.get(0).setSelect(true);
        selectedPrice = adapter.getData().get(0);
        goodsId = selectedPrice.getId();
        setAgreementText(selectedPrice.getDescDetails());

        // Applies the same saving rule as the tap handler to the first tier; for example, original
        // "30" and price "28.8" give 1.2, which is above 1 and shows as 1.
        double o = Double.parseDouble(selectedPrice.getOriginalPrice());
        double p = Double.parseDouble(selectedPrice.getPrice());
        if (!selectedPrice.isDisposable()) {
            double a = o - p;
            if (a > 1) {
                int s = (int) a;
                tv_price.setText("立即开通（已优惠¥" + s + ")");
            } else {
                tv_price.setText("立即开通（已优惠¥" + Math.round(a * 100) / 100.0 + ")");
            }
        } else {
            tv_price.setText("立即开通");
        }

    }

    /**
     * Marks only the entry at position and clears the others, then redraws every row. It does
     * nothing before the adapter exists, and position indexes priceList.
     */
    public final void selectPosition(int position) {
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < priceList.size(); i++) {
            // Compares by reference, so the same object placed twice in the list would stay
            // selected at both places.
            if (priceList.get(i) == priceList.get(position)) {
                if (!priceList.get(i).isSelect()) {
                    priceList.get(i).setSelect(true);
                }
            } else {
                priceList.get(i).setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Posts to the UI thread so it can be called from any thread; an empty or null desc leaves
     * only the agreement sentence.
     */
    public void setAgreementText(String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(desc)) {
                    tv_vip.setText("开通即同意《会员协议》。" + desc);
                } else {
                    tv_vip.setText("开通即同意《会员协议》。");
                }
            }
        });
    }

    @Override
    public void showVip(VipBean bean) {
        // Keeps the tiers in priceList, which selectPosition reads.
        priceList = bean.getVipPriceVos();
        showPriceList(priceList);
    }

    // receives the results posted by the payment thread
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        // What 1 carries the result map from payV2, and what 2 carries an auth result map that is
        // parsed and then dropped. The no-argument Handler is created while the activity is built,
        // so these messages run on the main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    // Only status "9000" counts as success; any other status, including null, goes
                    // to the failure dialog.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // Success reloads the tiers, which rebuilds the list through showVip, and
                        // asks the presenter to refresh the login.
                        presenter.loadVip();
                        presenter.refreshLogin();
                        // Drops any stored "live" entry after a successful payment.
                        if (LiveStateStore.has("live")) {
                            LiveStateStore.remove("live");
                        }
                    } else {
                        MediaHelper.reportEvent(getApplicationContext(), "vip_failed", payResult.toString());
                        StateDialog stateDialog = new StateDialog(VipActivity.this, "支付失败，请重新支付", "支付失败", R.mipmap.alipay_failed);
                        stateDialog.show();
                    }
                    // Re-enables the buy button on both success and failure, undoing the null
                    // listener set in showOrders.
                    ll_buy.setOnClickListener(VipActivity.this);
                    break;
                }
                case 2:
                    new AuthResult((Map<String, String>) msg.obj, true).parseResult();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showOrders(final OderBean order) {
        // Clears the buy listener first, so further taps on the buy view create no second order
        // while this one is handled.
        ll_buy.setOnClickListener(null);
        dismissLoading();
        Logger.debug("onAddOrder---" + GsonUtils.toJson(order));
        if (order.getTrademsg() == null) {
            ToastUtils.showShort(this, "未获取到订单");
            // No payment follows, so the buy button works again at once.
            ll_buy.setOnClickListener(this);
            return;
        } else {
            // payV2 runs on the executor thread rather than the main thread, and its result map is
            // handed to payHandler as what 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    Map<String, String> result = alipay.payV2(order.getTrademsg(), true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            AppExecutor.getInstance().execute(payRunnable);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: {
                // Opens the retention dialog with the current tier; its onBuy orders the current
                // goodsId, and its onClose dismisses the dialog and finishes the screen.
                VipSuperDialog superDialog = new VipSuperDialog(this, selectedPrice);
                superDialog.show();
                superDialog.setListener(new VipSuperDialog.VipListener() {
                    @Override
                    public void onBuy() {
                        createOrder();
                    }

                    @Override
                    public void onClose() {
                        superDialog.dismiss();
                        finish();
                    }
                });
                break;
            }
            case R.id.ll_buy: {
                createOrder();
                break;
            }
            case R.id.tv_vip: {
                // Opens CommActivity with commType "hyxy" to show the agreement.
                Intent intent = new Intent(this,CommActivity.class);
                intent.putExtra("commType","hyxy");
                ActivityUtils.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same dialog as the back view and is handled without calling
        // super, so the dialog's onClose is what finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VipSuperDialog superDialog = new VipSuperDialog(this, selectedPrice);
            superDialog.show();
            superDialog.setListener(new VipSuperDialog.VipListener() {
                @Override
                public void onBuy() {
                    createOrder();
                }

                @Override
                public void onClose() {
                    superDialog.dismiss();
                    finish();
                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
