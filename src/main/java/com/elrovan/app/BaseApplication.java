/*
 * Runs process-wide setup when the app starts and keeps a static application context and a shared
 * map of common parameters for code that has no Context. onCreate first sets up logging, the
 * utility library, the MMKV store and Umeng pre-init, in that order. Full Umeng initialisation
 * runs only when a stored boolean under ApiConfig.userSureKey is true. On Android P and later, any
 * process other than the main one gets its own WebView data directory suffix.
 */
package com.elrovan.app;

import app.util.ApiConfig;
import app.util.MediaHelper;
import app.util.MmkvStore;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import log.LogConfig;
import log.LogInitializer;
import log.Logger;

public class BaseApplication extends Application {
    public static Context appContext;
    /**
     * Starts empty and is shared by every caller through getCommonParams, so changes made by one
     * caller are seen by all.
     */
    public static Map<String, String> commonParams = new HashMap();

    public static Context getAppContext() {
        return appContext;
    }

    public static Map<String, String> getCommonParams() {
        return commonParams;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate, so getAppContext already works for code that runs
        // before onCreate.
        appContext = this;
    }

    /**
     * Called only from onCreate, and only after the stored boolean checked there is true.
     */
    public void initUmeng() {
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", MediaHelper.getChannel(), 1, "");
        UMConfigure.setLogEnabled(true);
    }

    public final void initLogger() {
        // Logging is built with output disabled and both levels at 0.
        LogConfig logConfig = LogConfig.builder().enableLog(false).logLevel(0).fileLevel(0).build();
        Logger.init(new LogInitializer(logConfig));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initLogger();
        Utils.init(this);
        MmkvStore.init(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", MediaHelper.getChannel());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // Android P and later do not allow two processes to share one WebView data directory,
            // so every process other than the main one gets a suffix named after itself.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        if (SPUtils.getInstance().getBoolean(ApiConfig.userSureKey)) {
            initUmeng();
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
