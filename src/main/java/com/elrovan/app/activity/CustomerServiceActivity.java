/*
 * Shows the stored customer-service phone number and routes taps. Back closes the screen, the
 * online entry opens OnlinActivity, and the call entry opens the dialer with the number filled in.
 * The number comes from MmkvStore under kfdh and is read once in initView.
 */
package com.elrovan.app.activity;

import app.util.MmkvStore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovan.app.BaseActivity;
import com.pluripotent.app.R;

import presenter.BasePresenter;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.tv_tel)
    public TextView tv_tel;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.fl_ads)
    public FrameLayout fl_ads;
    @BindView(R.id.ll_online)
    public LinearLayout ll_online;


    @BindView(R.id.ll_call)
    public LinearLayout ll_call;
    @BindView(R.id.ll_base_tool)
    public LinearLayout ll_base_tool;
    @BindView(R.id.cds)
    public CardView cds;
    public String servicePhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The value defaults to "", and in that case the label is empty and the dial intent
        // carries a bare "tel:" URI.
        servicePhone = (String) MmkvStore.get("kfdh","");
        tv_tel.setText(servicePhone);
        toolbar_name.setText("联系客服");
        ll_left_back.setOnClickListener(this);

        ll_online.setOnClickListener(this);
        fl_banner.setOnClickListener(this);
        ll_call.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_online:
                ActivityUtils.startActivity(OnlinActivity.class);
                break;
            case R.id.ll_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                ActivityUtils.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                break;

        }
    }
}
