/*
 * Lets a signed-in user bind a mobile number by entering it and an SMS code. Two text watchers
 * copy the fields into phone and smsCode, and they give the bind button a click listener only
 * while both fields are non-empty. The send-code button checks the number, asks the presenter to
 * send a code and runs a 60-second countdown while both buttons are unclickable. The bind button
 * sends the pair only once the agreement box is ticked; otherwise it shows the agreement dialog.
 * The presenter reports back through showSmsSent, showPhoneBound and the error callbacks, and a
 * successful bind closes the screen.
 */
package com.elrovan.app.activity;

import app.util.ClickThrottle;
import app.util.ToastUtils;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.PrivacyDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.elrovan.app.BaseActivity;
import com.pluripotent.app.R;

import java.util.HashMap;
import java.util.Map;

import presenter.MainPresenter;

import log.Logger;

import app.view.MainView;

public class BindPhoneActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {
    @BindView(R.id.user_phone)
    public EditText user_phone;
    @BindView(R.id.phone_code)
    public EditText phone_code;
    @BindView(R.id.iv_select)
    public ImageView iv_select;
    @BindView(R.id.tx_user_proxy)
    public TextView tx_user_proxy;
    @BindView(R.id.ll_code_time)
    public LinearLayout ll_code_time;
    @BindView(R.id.ll_bind)
    public LinearLayout ll_bind;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_colse)
    public LinearLayout ll_colse;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.code_time)
    public TextView code_time;
    /**
     * Holds the running code countdown so onDestroy can cancel it; it is null when no countdown
     * has started and after destroy.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Agreement tick state; the tick icon flips it and the dialog's agree button sets it, and it
     * is checked before each bind request.
     */
    public boolean agreed = false;
    /**
     * These mirror the two input fields as typed, untrimmed, and the watchers keep them current;
     * each is null until its field is first edited.
     */
    public String phone = null;
    public String smsCode = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        addInputWatchers();
        setAgreementText(tx_user_proxy, getResources().getString(R.string.bind_policy));
    }

    @Override
    public void initView() {
        toolbar_name.setText("手机绑定");
        iv_select.setOnClickListener(this);
        tx_user_proxy.setOnClickListener(this);
        ll_code_time.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);
        ll_colse.setOnClickListener(this);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * 监听输入框的变化 排除点击控制
     */
    public void addInputWatchers() {
        user_phone.addTextChangedListener(new TextWatcher() {
            @SuppressLint("Range")
            @Override
            public void afterTextChanged(Editable editable) {
                // 到这里表示输入框里面的内容改变了，因此这里面写的内容是你要进行的操作
                phone = editable.toString();
                // Both watchers test the field just edited together with the other field's mirror,
                // so the button is enabled only when both hold text; for example, a typed number
                // while smsCode is still null leaves it disabled.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(smsCode)) {
                    ll_bind.setAlpha(0.5f);
                    // Removing the listener, not just dimming the button, is what stops taps from
                    // reaching onClick's bind case.
                    ll_bind.setOnClickListener(null);
                } else {
                    ll_bind.setAlpha(50f);
                    ll_bind.setOnClickListener(BindPhoneActivity.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 到这里表示输入框的内容已经改变了，这里的s直接就代表最终的结果
            }
        });


        phone_code.addTextChangedListener(new TextWatcher() {
            @SuppressLint("Range")
            @Override
            public void afterTextChanged(Editable editable) {
                // 到这里表示输入框里面的内容改变了，因此这里面写的内容是你要进行的操作
                smsCode = editable.toString();
                // Same rule as the phone watcher, with the roles of the two fields swapped.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(phone)) {
                    ll_bind.setAlpha(0.5f);
                    ll_bind.setOnClickListener(null);
                } else {
                    ll_bind.setAlpha(50f);
                    ll_bind.setOnClickListener(BindPhoneActivity.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 到这里表示输入框的内容已经改变了，这里的s直接就代表最终的结果
            }
        });
    }


    /**
     * 设置协议内容
     */
    public void setAgreementText(TextView agreement, String proxyStr) {
        // Links two fixed character ranges of the bind_policy text to the agreement pages; the
        // offsets depend on that string's layout, so editing the resource text means moving them.
        SpannableString proxySpannable = new SpannableString(proxyStr);
        ClickableSpan proxyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens CommActivity with commType yhxy, which it maps to its user agreement page;
                // a tap refused by ClickThrottle.canClick opens nothing.
                Intent intent = new Intent(BindPhoneActivity.this, CommActivity.class);
                intent.putExtra("commType", "yhxy");
                if (ClickThrottle.canClick()) {
                    ActivityUtils.startActivity(intent);
                }
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's default link colour from super but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        // The end index is exclusive, so this span covers the six characters at indices 7 to 12;
        // the second span covers 14 to 19, which leaves index 13 unlinked.
        proxySpannable.setSpan(proxyClick, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan proxyManage = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BindPhoneActivity.this, CommActivity.class);
                // Same as the first span, but commType yszc opens the privacy policy page.
                intent.putExtra("commType", "yszc");
                if (ClickThrottle.canClick()) {
                    ActivityUtils.startActivity(intent);
                }
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        proxySpannable.setSpan(proxyManage, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        agreement.setHighlightColor(Color.TRANSPARENT); //背景色是透明
        agreement.setText(proxySpannable);
    }

    @Override
    public void showHttpError(String code, String msg) {
        // Only the message is shown; the error code is ignored.
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                // Each tap flips the state and swaps the icon to match.
                agreed = !agreed;
                if (agreed) {
                    iv_select.setImageResource(R.mipmap.vip_select);

                } else {
                    iv_select.setImageResource(R.mipmap.norm_sure);
                }

                break;
            case R.id.ll_bind:
                if (!agreed) {
                    // Reached only while the box is unticked. The dialog never sends the bind
                    // request itself: agreeing only ticks the box, so the user taps bind again to
                    // send.
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.setHideButtons(true);
                    dialog.setShowBack(true);
                    dialog.setDialogTitle("用户协议和隐私政策");
                    dialog.setRightText("同意并绑定");
                    dialog.setMessage(getResources().getString(R.string.user_content)).setListener(new PrivacyDialog.PrivacyListener() {

                        @Override
                        public void onAgree() {
                            // Expected to turn agreed from false to true, since the dialog opens
                            // only while it is false.
                            agreed = !agreed;
                            iv_select.setImageResource(R.mipmap.vip_select);
                            dialog.dismiss();
                        }

                        @Override
                        public void onReject() {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Sends the mirrored field values as typed; the watchers attach this listener
                    // only while both values are non-empty.
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", phone);//账号
                    map.put("smsCode", smsCode);
                    presenter.bindPhone(map);

                }
                break;
            case R.id.ll_code_time:
                // The session's bound phone is compared with the entered number. An equal number
                // gets a toast and no code is requested.
                String boundPhone = UserSession.getInstance().getBoundPhone();
                if (boundPhone.equals(phone)) {
                    showToast("该号码与当前绑定号码一致！！");
                    return;
                }
                // Runs after the equality check and rejects any number that isMobileExact does not
                // match, so no request or countdown starts.
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请检查手机号是否正确！");
                    return;
                }
                // Bind and send lose their click listeners while the code is requested, and
                // onFinish gives them back when the countdown ends, bind only with both fields
                // filled.
                ll_bind.setOnClickListener(null);
                ll_code_time.setOnClickListener(null);
                Map<String, Object> param = new HashMap<>();
                // The request reads the field again and trims it, while the checks above used the
                // untrimmed phone mirror.
                param.put("phone", user_phone.getText().toString().trim());
                presenter.sendSmsCode(param);
                // Only one countdown runs at a time, because the send button has no listener until
                // onFinish; the timer is kept in countDownTimer for onDestroy.
                countDownTimer = new CountDownTimer(60000, 1000L) {
                    @Override
                    public void onFinish() {
                        ll_code_time.setOnClickListener(BindPhoneActivity.this);
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode)) {
                            ll_bind.setOnClickListener(BindPhoneActivity.this);
                        }
                        // The label switches to the retry text in red, replacing the grey seconds
                        // text that onTick shows.
                        code_time.setText("重新获取");
                        code_time.setTextColor(getResources().getColor(R.color.color_E62121));
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Integer division floors the remaining time, so 59,400 ms left shows as
                        // 59秒.
                        code_time.setText(millisUntilFinished / 1000 + "秒");
                        code_time.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                }.start();
                break;
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_colse:
                // Clearing the number fires the phone watcher, which sets phone to "" and disables
                // bind.
                user_phone.setText("");
                break;

        }

    }

    /**
     * 释放计时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching the views of a destroyed
        // screen; nulling the field records that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showPhoneBound(Object result) {
        // On success the result is logged as JSON and the screen closes.
        ToastUtils.showShort(this, "绑定成功！");
        Logger.log("update--" + GsonUtils.toJson(result));
        finish();
    }

    @Override
    public void showSmsSent(Object result) {
        // Only a toast and a log; the countdown already started when the request went out.
        ToastUtils.showShort(this, "发送成功！");
        Logger.log("send--" + GsonUtils.toJson(result));
    }
}
