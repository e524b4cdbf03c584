/*
 * Loads the server's service page inside the app, with a back control that closes the screen. The
 * screen uses no presenter and loads no data of its own.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovan.app.BaseActivity;
import com.pluripotent.app.R;

import app.util.ApiConfig;
import presenter.BasePresenter;

/**
 * Online customer service: the server's service page in a WebView under a title bar.
 */
public class OnlinActivity extends BaseActivity {
    public TextView toolbar_name;
    public LinearLayout ll_left_back;
    public WebView webview;
    public LinearLayout ll_base_tool;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlin;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because all of the content comes from the loaded page.
        return null;
    }

    @Override
    public void initView() {
        toolbar_name.setText("在线客服");
        ll_left_back.setOnClickListener((View v) -> finish());
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to a browser.
        webview.setWebViewClient(new WebViewClient());
        // The URL is built by plain concatenation, so BASE_URL must end with a slash.
        webview.loadUrl(ApiConfig.BASE_URL + "pages/online.html");
    }

    @Override
    public void initData() {

    }
}
