/*
 * Gives every screen the same setup and teardown around a presenter and ButterKnife view binding.
 * onCreate runs a fixed order: title bar removed, layout from getLayoutId set, portrait locked,
 * status bar made transparent, presenter created and attached, views bound, then initView and
 * finally initData. onDestroy undoes this by closing the loading dialog, detaching the presenter
 * and unbinding the views. The loading dialog and the toast are built on first use and then
 * reused, so each activity holds at most one of each.
 */
package com.elrovan.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.TextProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import log.Logger;

import presenter.BasePresenter;

import app.view.BaseView;

/**
 * T lets a subclass use its own presenter type through the presenter field without casts.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Null when createPresenter returns null; every use in this class checks for that first.
     */
    public T presenter;
    /**
     * Made on the first showToast call; later calls only change its text and show it again.
     */
    public Toast toast;
    /**
     * Set in onCreate after the presenter is attached and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Built by the first showLoading or showLoadingWithMessage call and kept for later calls.
     */
    public TextProgressDialog loadingDialog;

    /**
     * There are three cases by API level: below KitKat nothing changes; Lollipop and later use
     * system UI flags and a transparent bar colour and return early; KitKat alone falls through to
     * the translucent-status flag.
     */
    public final void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Content is laid out behind the status bar, and the light flag asks for dark
                // status bar icons over that content.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // The status bar colour set on the next line is drawn by the window only while
                // this flag is on.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // Returning here keeps the translucent flag below from also being set on Lollipop
                // and later.
                return;
            }
            // Reached only on API 19 and 20; the flag is OR-ed into the current attributes so
            // flags already set are kept.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Passed to setContentView in onCreate, which must happen before ButterKnife binds the views.
     */
    public abstract int getLayoutId();

    /**
     * May return null; onCreate then skips attachView and onDestroy skips detachView.
     */
    public abstract T createPresenter();

    /**
     * Runs last in onCreate, after initView, so bound views and the attached presenter are both
     * ready.
     */
    public abstract void initData();

    public abstract void initView();

    /**
     * Does nothing when the dialog was never built or is not showing, so every error path can call
     * it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The first call builds the dialog with a transparent window background and makes it
     * non-cancelable, so back presses do not close it and only dismissLoading does.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new TextProgressDialog(this);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * The message goes to the constructor on first creation and through updateMessage on every
     * call, so a reused dialog shows the latest text.
     */
    public void showLoadingWithMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new TextProgressDialog(this, msg);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.updateMessage(msg);
        loadingDialog.show();
    }

    @SuppressLint("ShowToast")
    public void showToast(String text) {
        // Any exception from building or showing the shared toast lands in the catch, which posts
        // a new, unshared toast instead.
        try {
            if (this.toast == null) {
                this.toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            } else {
                this.toast.setText(text);
            }
            this.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Off the main thread the toast is made and shown on it instead.
            runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBarTransparent(this);
        // The presenter is attached before binding and the init hooks so that initView and
        // initData can already use it.
        this.presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
            Logger.log("getview---" + this.presenter);
        }
        this.unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // After the superclass call, a loading dialog that is still showing is closed, then the
        // presenter is detached and the views are unbound.
        super.onDestroy();
        dismissLoading();
        if (this.presenter != null) {
            this.presenter.detachView();
            Logger.log("xxx------");
        }
        // Null if onCreate stopped before binding.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Every focus change, gained or lost, puts a new white background on the window, replacing
     * whatever background it had before.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
