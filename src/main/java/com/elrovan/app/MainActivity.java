/*
 * Hosts three tab fragments switched by a bottom navigation bar, and drives the login, membership
 * purchase and app update flows through AccountPresenter callbacks. On start, initData sends
 * device info to login; showLogin stores the result and posts message 300, which asks for the pay
 * state; showPayState stores vipType and loads VIP prices; showVip opens the matching purchase
 * dialog. A purchase goes placeOrder → loadOrders → showOrders, which runs the Alipay payment on a
 * worker thread and posts the result as message 1. onResume checks for updates each time, and the
 * APK download reports back through the ApkDownloader listener methods. payHandler is the single
 * place where worker-thread results return to the main thread.
 */
package com.elrovan.app;

import app.util.ApiConfig;
import app.util.ApkDownloader;
import app.util.AppExecutor;
import app.util.MediaHelper;
import app.util.QuotaCounter;
import app.util.ToastUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.dialog.StateDialog;
import app.dialog.UpdateDialog;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.FreeBean;
import com.elrovan.app.fragment.EffectsFragment;
import com.elrovan.app.fragment.FaceFragment;
import com.elrovan.app.fragment.MineFragment;
import com.elrovan.app.weight.VipCountdownDialog;
import com.elrovan.app.weight.VipDialog;
import com.pluripotent.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.LiveStateStore;

import log.Logger;

import pay.AuthResult;
import pay.PayResult;

import presenter.AccountPresenter;

import app.view.AccountView;

public class MainActivity extends BaseActivity<AccountPresenter> implements AccountView, BottomNavigationView.OnNavigationItemSelectedListener, ApkDownloader.DownloadListener {
    /**
     * All three are created once in initView and stay added, and tab switches only hide and show
     * them, so each fragment keeps its state.
     */
    public Fragment effectsFragment, faceFragment, mineFragment;
    public UpdateDialog updateDialog;
    public VipDialog vipPriceDialog;
    public VipCountdownDialog singleVipDialog;
    /**
     * Set by showPayState from the server value; showVip opens a dialog only for "0" or "1".
     */
    public String vipType;
    @BindView(R.id.nav_btn)
    public BottomNavigationView nav_btn;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * hint.
     */
    public long lastBackPressTime = 0;

    // 主线程消息处理：支付结果、下载进度、刷新支付状态
    public Handler payHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Codes in use: 1 is the payment result map, 2 is an auth result map, 100 is download
            // percent, 200 means the download ended (done or failed), and 300 asks for the pay
            // state again.
            int i = msg.what;
            if (i == 1) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.parseResult();
                // Only status "9000" counts as paid; every other status is reported as
                // "vip_failed" and shown in a failure dialog.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    if (singleVipDialog != null) {
                        singleVipDialog.dismiss();
                    }
                    if (vipPriceDialog != null) {
                        vipPriceDialog.dismiss();
                    }
                    if (LiveStateStore.has("live")) {
                        LiveStateStore.remove("live");
                    }
                    // After a payment succeeds, user and VIP data are both requested again through
                    // the presenter.
                    presenter.refreshUser();
                    presenter.loadVip();
                } else {
                    MediaHelper.reportEvent(getApplicationContext(), "vip_failed", payResult.toString());
                    new StateDialog(MainActivity.this, "支付失败，请重新支付", "支付失败", R.mipmap.alipay_failed).show();
                }
            } else if (i == 2) {
                new AuthResult((Map) msg.obj, true).parseResult();
            } else if (i == 100) {
                // onProgress puts a boxed int here, so the cast unboxes it.
                int progress = (int) msg.obj;
                // updateDialog is set in showUpdate before any download can start, so progress
                // messages always find it.
                updateDialog.setProgress(progress);
                updateDialog.setProgressPercent(progress);

            } else if (i == 200) {
                // Sent on both finish and error, so in either case the dialog goes back to its
                // update layout and the user can try again.
                updateDialog.showUpdateLayout();

            } else if (i == 300) {
                // Posted by showLogin after it stores the login data.
                presenter.loadPayState();

            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public void initData() {
        // Both requests go out one after another; their replies come back through showLogin and
        // showFreeQuota.
        uploadDeviceInfo();
        presenter.loadFreeQuota();
    }


    @Override
    public void initView() {
        faceFragment = new FaceFragment();
        effectsFragment = new EffectsFragment();
        mineFragment = new MineFragment();
        // The listener is set before the first selection because setSelectedItemId acts like a tap
        // and calls onNavigationItemSelected.
        nav_btn.setOnNavigationItemSelectedListener(this);
        nav_btn.setSelectedItemId(R.id.face);
        // A null tint list keeps the selected and unselected mipmap icons in their own colours.
        nav_btn.setItemIconTintList(null);
        // 关键：去掉点击时的背景波纹
        nav_btn.setItemBackground(null);
        // All three fragments are added to the same container in one transaction with two of them
        // hidden; after this, tabs only show and hide them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ft_container, faceFragment)
                .add(R.id.ft_container, effectsFragment)
                .add(R.id.ft_container, mineFragment)
                .hide(effectsFragment)
                .hide(mineFragment)
                .commit();

    }

    /**
     * 处理返回键按下事件
     */
    public final void exitOnDoubleBack() {
        // 如果距离上一次点击返回键的时间大于2秒
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // 显示Toast提示
            ToastUtils.showShort(this, "再按一次退出程序");
            // Example: a press at 10000 ms shows the hint and records 10000; a press at 11500 is
            // 1500 ms later, so the app exits, while a press at 12500 would show the hint again.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 默认做法 直接退出软件
            finish();
            System.exit(0);
        }
    }

    /**
     * Reports the click before checking for the file, so the event is sent even when no APK is
     * found.
     */
    public final void installApk() {
        MediaHelper.reportEvent(getApplicationContext(), "install_click", AppUtils.getAppVersionName() + "_" + MediaHelper.getChannel());
        // 获取安装包文件
        File apkFile = getFileStreamPath(ApkDownloader.APK_NAME);
        if (!apkFile.exists()) {
            // 安装包不存在
            ToastUtils.showShort(this, "xxxxxxxxxxxx");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app, otherwise getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".provider",
                apkFile
        );
        // 授权临时读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The package-archive MIME type sends the intent to the system installer, and the read
        // grant lets it open the private file.
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        ActivityUtils.startActivity(intent);
    }

    /**
     * The loading dialog opened here is closed by showOrders or by either error callback.
     */
    public void placeOrder(int goodsId) {
        showLoading();

        Map<String, Object> order = new HashMap<>();
        order.put("channel", MediaHelper.getChannel());
        order.put("goodsId", goodsId);
        order.put("payTerrace", 0); // 支付宝
        presenter.loadOrders(order);
    }

    /**
     * The reply arrives in showLogin, which starts the pay-state and VIP chain.
     */
    public void uploadDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", MediaHelper.getChannel());
        params.put("userDeviceInfo", MediaHelper.buildDeviceInfo());
        Logger.log("devices--" + GsonUtils.toJson(params));
        presenter.login(params);
    }

    /**
     * All three icons are reset so that only the tab chosen in onNavigationItemSelected shows its
     * selected icon.
     */
    public final void resetNavIcons() {
        MenuItem faceItem = nav_btn.getMenu().findItem(R.id.face);
        MenuItem effectsItem = nav_btn.getMenu().findItem(R.id.effects);
        MenuItem mineItem = nav_btn.getMenu().findItem(R.id.mine);
        faceItem.setIcon(R.mipmap.unselected_face);
        effectsItem.setIcon(R.mipmap.unselected_vfx);
        mineItem.setIcon(R.mipmap.unselected_mine);
    }

    @Override
    public void showError(String error) {
        // Closes the loading dialog so that a failed order or other request does not leave it
        // blocking the screen.
        dismissLoading();
        Logger.log("onCommonError---" + error);
    }

    @Override
    public void showHttpError(String code, String error) {
        dismissLoading();
        Logger.log("onCommonFailed---" + code + "--" + error);
    }

    /**
     * Reports "vip_success", stores the refreshed login JSON under loginInfoKey, then shows the
     * formatted expiry date.
     */
    @Override
    public void showUser(LoginBean bean) {
        MediaHelper.reportEvent(getApplicationContext(), "vip_success", bean.getMemberExpirationTime());
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(bean));
        String expireDate = MediaHelper.formatDate(bean.getMemberExpirationTime());
        // This one sentinel expiry string is shown as a permanent-membership label instead of a
        // date.
        if (expireDate.equals("2099-09-09")) {
            expireDate = "永久会员";
        }
        new StateDialog(this, "恭喜您成为会员，有效期至：" + expireDate, "支付成功", R.mipmap.alipay_success).show();
    }

    @Override
    public void showVip(VipBean bean) {
        // No dialog is shown to members or when the bean is null.
        if (bean != null && !MediaHelper.isMember()) {
            List<VipBean.VipPriceVosBean> vipPriceVos = bean.getVipPriceVos();
            // "0" opens the full price list dialog; "1" opens a countdown dialog for a single
            // price; any other value shows nothing.
            switch (vipType) {
                case "0":
                    vipPriceDialog = new VipDialog(this, bean.getVipPriceVos());
                    vipPriceDialog.show();
                    vipPriceDialog.setBuyListener(new VipDialog.BuyListener() {
                        @Override
                        public void onBuy(int goodsId) {
                            placeOrder(goodsId);
                        }
                    });
                    break;
                case "1":
                    // 只检查第一个价格项
                    for (VipBean.VipPriceVosBean item : vipPriceVos) {
                        Logger.log("vip----" + item.isDisposable());
                        if (item.isDisposable()) {
                            singleVipDialog = new VipCountdownDialog(this, item);
                            singleVipDialog.show();
                            singleVipDialog.setBuyListener(new VipCountdownDialog.BuyListener() {
                                @Override
                                public void onBuy(int goodsId) {
                                    showLoading();
                                    placeOrder(goodsId);
                                }
                            });
                        }
                        break;
                    }

                    break;
            }

        }

    }

    /**
     * Html.fromHtml with a flags argument needs API 24, which is why the method carries this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void showUpdate(UpdateBean bean) {
        // A dialog already showing keeps its download; no second one is stacked on it.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // The dialog is created before the version check, so when no update is needed updateDialog
        // holds a dialog that is never shown.
        updateDialog = new UpdateDialog(this);
        // Example: installed version code 12 and server version 13 go on to show the dialog;
        // server version 12 or lower returns here.
        if (AppUtils.getAppVersionCode() >= bean.getVersion()) {
            // "isJupmVip" is written only while it is still false and the user is not a member,
            // and it is never cleared here.
            if (!SPUtils.getInstance().getBoolean("isJupmVip", false) && !MediaHelper.isMember()) {
                SPUtils.getInstance().put("isJupmVip", true);
            }
            return;
        }

        // Only 1 makes the update forced; every other value leaves it optional.
        if (bean.getIsForce() == 1) {
            updateDialog.setForceUpdate(true);
        } else {
            updateDialog.setForceUpdate(false);
        }
        // String.valueOf turns the parsed HTML into plain text, so the markup is removed and only
        // the text is shown.
        updateDialog.setContent(String.valueOf(Html.fromHtml(bean.getAppendInformation(), Html.FROM_HTML_MODE_LEGACY)));
        updateDialog.setVersion("v" + bean.getVersionCode());
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onConfirm() {
                // Every confirm starts a new download on the executor, with this activity as the
                // listener, so progress comes back through onProgress, onFinish and onError.
                ApkDownloader downloader = new ApkDownloader(MainActivity.this);

                AppExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        downloader.download(bean.getFileUrl(), MainActivity.this);
                    }
                });


            }

            @Override
            public void onCancel() {
                updateDialog.dismiss();
            }

        });
        // Back presses are consumed so the dialog can be closed only through onCancel.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        updateDialog.show();
    }

    @Override
    public void showOrders(OderBean bean) {
        // Dismissed first so that both the missing-order path and the payment path leave no
        // loading dialog behind.
        dismissLoading();
        if (bean.getTrademsg() == null) {
            ToastUtils.showShort(this, "未获取到订单");
            return;
        }
        // payV2 blocks until the payment ends, so it runs on the executor and the result map is
        // posted back as message 1.
        AppExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MainActivity.this);
                Map<String, String> result = alipay.payV2(bean.getTrademsg(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);


            }
        });
    }

    @Override
    public void showLogin(LoginBean bean) {
        Logger.log("login---" + GsonUtils.toJson(bean));
        if (bean == null) {
            // 上传设备信息失败
            return;
        }
        // 保存回去 更新本地存储
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(bean));
        bean.isMember();

        // The pay-state request is posted rather than called directly, so it runs on the handler's
        // thread after this callback returns.
        Message msg = Message.obtain();
        msg.what = 300;
        payHandler.sendMessage(msg);
    }

    @Override
    public void onProgress(int current, int total) {
        // The long multiply prevents int overflow: 30,000,000 × 100 is larger than the int range.
        // Example: 512 of 2048 gives 25.
        int progress = (int) (current * 100L / total);
        // 用 Handler 发消息到主线程刷新 UI
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = progress;
        payHandler.sendMessage(msg);
        Logger.log("ThreadPoolManager---" + progress);
    }


    @Override
    public void onFinish() {
        Logger.log("ThreadPoolManager---onDownloadComplete");
        // 下载完成
        Message msg = Message.obtain();
        // Message 200 resets the dialog on the main thread, and installApk then runs on the thread
        // that called onFinish.
        msg.what = 200;
        payHandler.sendMessage(msg);
        installApk();


    }


    @Override
    public void onError() {
        // 下载失败：回到更新按钮，可以再试
        payHandler.sendEmptyMessage(200);
    }

    @Override
    public void showFreeQuota(FreeBean bean) {
        Logger.log("onFree--" + GsonUtils.toJson(bean));
        if (bean != null) {
            // A null bean leaves the counts already held by QuotaCounter unchanged.
            QuotaCounter.getInstance().setTimes(bean.getNumNoAd(), bean.getNumAd());
        }
    }

    @Override
    public void showPayState(Object bean) {
        Logger.log("onShowVipWindow--" + GsonUtils.toJson(bean));
        if (bean != null) {
            // The bean's string form becomes vipType, which showVip reads when the VIP reply
            // arrives.
            vipType = bean.toString();
            presenter.loadVip();
        }


    }

    @Override
    public void onDestroy() {
        // The superclass closes the loading dialog, detaches the presenter and unbinds the views
        // before the update dialog is closed here.
        super.onDestroy();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是返回键（KEYCODE_BACK）
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled here and never reaches super, so a single press never finishes the
            // activity.
            exitOnDoubleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true makes the bar show the tapped item as selected, and its icon is set to the
     * selected mipmap after every icon was reset.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        resetNavIcons();
        int i = item.getItemId();
        if (i == R.id.face) {
            getSupportFragmentManager().beginTransaction()
                    .show(faceFragment)
                    .hide(effectsFragment)
                    .hide(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.selected_face);

        } else if (i == R.id.effects) {
            getSupportFragmentManager().beginTransaction()
                    .hide(faceFragment)
                    .show(effectsFragment)
                    .hide(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.selected_vfx);

        } else if (i == R.id.mine) {
            getSupportFragmentManager().beginTransaction()
                    .hide(faceFragment)
                    .hide(effectsFragment)
                    .show(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.selected_mine);
        }

        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

        Map<String, Object> params = new HashMap<>();
        params.put("channle", MediaHelper.getChannel());

        // Runs on every resume; showUpdate returns early while an update dialog is already
        // showing.
        presenter.checkUpdate(params);
    }



}
