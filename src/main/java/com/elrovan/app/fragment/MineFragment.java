/*
 * Shows the signed-in user's profile page: nickname, avatar, membership state and a masked bound
 * phone number, plus rows that open other screens. LoginStatusPresenter.checkLogin is called on
 * each resume and on pull-to-refresh. Its answer arrives in showLogin, which saves the login data
 * as JSON in shared preferences and redraws the header. onClick routes row taps by view id, with
 * the phone-binding and about rows guarded by ClickThrottle.
 */
package com.elrovan.app.fragment;

import app.util.ClickThrottle;
import app.util.UserSession;
import app.util.MediaHelper;
import app.util.ImageLoader;
import app.util.ApiConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.ConfirmDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.activity.AboutActivity;
import com.elrovan.app.activity.BindPhoneActivity;
import com.elrovan.app.activity.CustomerServiceActivity;
import com.elrovan.app.activity.VipActivity;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.weight.ShareDialog;
import com.pluripotent.app.R;

import presenter.LoginStatusPresenter;
import app.view.LoginStatusView;

public class MineFragment extends BaseFragment<LoginStatusPresenter> implements LoginStatusView, View.OnClickListener {

    @BindView(R.id.iv_user_img) public ImageView iv_user_img;
    @BindView(R.id.iv_vip) public ImageView iv_vip;
    @BindView(R.id.tv_user) public TextView tv_user;
    @BindView(R.id.tv_vip_name) public TextView tv_vip_name;
    @BindView(R.id.tv_vip_date)public TextView tv_vip_date;
    @BindView(R.id.ll_mine_look) public LinearLayout ll_mine_look;
    @BindView(R.id.ll_bind_phone) public LinearLayout ll_bind_phone;
    @BindView(R.id.ll_share) public LinearLayout ll_share;
    @BindView(R.id.ll_about) public LinearLayout ll_about;
    @BindView(R.id.ll_CustomerService) public LinearLayout ll_CustomerService;
    @BindView(R.id.swipeRefreshLayout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_account) public TextView tv_account;
    @BindView(R.id.fl_ad) public FrameLayout fl_ad;

    /**
     * Holds the last non-empty phone from showLogin; it is not reset when a later login has none.
     */
    public String userPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        ll_bind_phone.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_CustomerService.setOnClickListener(this);
        ll_mine_look.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after the check is issued, so it does not wait for
                // showLogin.
                presenter.checkLogin();
                clearAdContainer();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        clearAdContainer();
    }

    public void clearAdContainer(){
        fl_ad.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkLogin();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void showHttpError(String code, String msg) {

    }

    @Override
    public LoginStatusPresenter createPresenter() {
        return new LoginStatusPresenter();
    }

    @Override
    public void showLogin(LoginBean loginBean) {
        if (loginBean != null) {
            // The whole bean is stored as JSON under ApiConfig.loginInfoKey before any view
            // changes.
            SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(loginBean));

            tv_user.setText(loginBean.getNickName());
            if (loginBean.isMember()){
                // When the formatted expiry equals the fixed literal, the label shows the
                // permanent-member text instead of a date; any other value shows the formatted
                // date.
                if (MediaHelper.formatDate(loginBean.getMemberExpirationTime()).equals("2099-09-09")){
                    tv_vip_date.setText("有效期至:"+   "永久会员");
                }else {
                    tv_vip_date.setText("有效期至:"+   MediaHelper.formatDate(loginBean.getMemberExpirationTime()));
                }
                iv_vip.setVisibility(View.VISIBLE);
                tv_vip_name.setText("查看特权");

            }else {
                tv_vip_date.setText("未开通会员");
                iv_vip.setVisibility(View.GONE);
                tv_vip_name.setText("立即开通");
            }
            // A null or empty phone shows the binding prompt in the highlight color; otherwise the
            // phone goes to UserSession and to userPhone and is shown masked in grey.
            if (TextUtils.isEmpty(loginBean.getUserPhone())){
                tv_account.setText("绑定后同步账户信息");
                tv_account.setTextColor(getResources().getColor(R.color.color_FB2C5E));
            }else {
                UserSession.getInstance().setBoundPhone(loginBean.getUserPhone());
                userPhone = loginBean.getUserPhone();
                tv_account.setText(maskPhone(userPhone));
                tv_account.setTextColor(getResources().getColor(R.color.color_C7C7C7));
            }
            // The avatar is loaded only when a URL is present, so a null keeps whatever image the
            // view already shows.
            if (loginBean.getHeadImg() != null){
                ImageLoader.loadUrl(getContext(),loginBean.getHeadImg(),iv_user_img);
            }


        }
    }

    // 隐藏手机号中间四位
    public String maskPhone(String phone) {
        // Matches three, four and four digits and replaces the middle group, so "12345678901"
        // becomes "123****8901"; text without a run of eleven digits comes back unchanged, and
        // null or empty gives "".
        return !TextUtils.isEmpty(phone) ? phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_mine_look:
                ActivityUtils.startActivity(VipActivity.class);
                break;
            case R.id.ll_bind_phone:
                // Only this row and the about row are throttled; when canClick refuses, the tap is
                // dropped.
                if (!ClickThrottle.canClick()) return;
                // Checks the stored login rather than userPhone; when a phone is already bound, a
                // dialog asks first, confirm opens BindPhoneActivity, and cancel only closes the
                // dialog.
                if (!TextUtils.isEmpty(MediaHelper.getLoginBean().getUserPhone())){
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(),"更换已绑定的手机？",maskPhone(MediaHelper.getLoginBean().getUserPhone()),"取消","确定");
                    dialog.show();
                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }


                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            ActivityUtils.startActivity(BindPhoneActivity.class);
                        }
                    });


                }else {
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.ll_share:
                // A new share dialog is created on each tap.
                ShareDialog shareDialog = new ShareDialog(getActivity());

                shareDialog.show();
                break;
            case R.id.ll_about:
                if (!ClickThrottle.canClick()) return;
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.ll_CustomerService:
                ActivityUtils.startActivity(CustomerServiceActivity.class);
                break;
        }
    }
}
