/*
 * Shows one of three agreement pages in a WebView. The commType extra picks both the toolbar title
 * and which stored URL to load: yszc, yhxy, or anything else for the membership agreement. Each
 * URL is read from MmkvStore. A failed page load is replaced by an inline error message, and the
 * back button finishes the screen.
 */
package com.elrovan.app.activity;

import app.util.MmkvStore;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovan.app.BaseActivity;
import com.pluripotent.app.R;

import presenter.BasePresenter;

import log.Logger;

public class CommActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.web_view)
    public WebView webview;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    /**
     * Page URLs read from MmkvStore under the keys hyxy, yszc and yhxy; each is "" when nothing is
     * stored.
     */
    public String hyxyUrl;
    public String yszcUrl;
    public String yhxyUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Callers pass this extra; BindPhoneActivity's agreement links send yhxy or yszc.
        String commType = getIntent().getStringExtra("commType");
        yhxyUrl = (String) MmkvStore.get("yhxy", "");
        yszcUrl = (String) MmkvStore.get("yszc", "");
        hyxyUrl = (String) MmkvStore.get("hyxy", "");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        String url = "";
        if (commType.equals("yszc")) {
            toolbar_name.setText("隐私政策");
            url = yszcUrl;
        } else if (commType.equals("yhxy")) {
            toolbar_name.setText("用户协议");
            url = yhxyUrl;
        } else {
            toolbar_name.setText("会员协议");
            url = hyxyUrl;
        }

        ll_left_back.setOnClickListener(this);

        //初始配置和页面加载
        WebSettings webSetting = webview.getSettings();
        //支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With both settings false, the page is laid out at the WebView's own width instead of
        // being zoomed out to fit.
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url);
        //监听页面的加载状况
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading on after a page finishes, if it was off.
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }


                Logger.log("加载---end ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Swaps the failed page for a short inline HTML message.
                view.loadDataWithBaseURL(null, "<span>页面加载失败,请确认网络是否连接</span>", "text/html", "utf-8", null);
            }

            //处理SSL证书
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The superclass default cancels the load on a certificate error, so the page does
                // not show; the error is only logged here.
                super.onReceivedSslError(view, handler, error);
                Logger.log("加载---onReceivedSslError " + error);
            }
        });


    }


    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
        }
    }
}
