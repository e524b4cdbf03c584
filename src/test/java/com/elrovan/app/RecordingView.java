/*
 * Implements every presenter view interface with methods that each store their argument in one
 * map, under the method's name. A test attaches it to a presenter, triggers a request, waits until
 * the name appears in calls, and reads the value back with get. Only the last call of each name is
 * kept. The map is concurrent, so a result can be stored on one thread while the test thread polls
 * it.
 */
package com.elrovan.app;

import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.VipBean;
import com.elrovan.app.bean.fixImage.FreeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.elrovan.app.bean.v2.TopTabBean;
import com.elrovan.app.bean.v2.TopTabChildBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.view.AboutView;
import app.view.AccountView;
import app.view.FaceView;
import app.view.ImageStatusView;
import app.view.LoginStatusView;
import app.view.MainView;
import app.view.OrderView;
import app.view.TopBannerChildView;
import app.view.TopTabChildView;

/**
 * A view for the presenters' tests: it records what each call received, under the call's name.
 */
public class RecordingView implements AboutView, AccountView, FaceView, ImageStatusView, LoginStatusView,
        MainView, OrderView, TopBannerChildView, TopTabChildView {
    /**
     * Keys are method names such as showError. A later call with the same name overwrites the
     * earlier value.
     */
    public final Map<String, Object> calls = new ConcurrentHashMap<>();

    /**
     * Unchecked cast to whatever type the caller names, as in view.<String>get("showError"). A
     * wrong type fails only where the caller uses the value, and a name never called gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String call) {
        return (T) calls.get(call);
    }

    private void record(String call, Object value) {
        // ConcurrentHashMap rejects null values, so a null argument is stored as the string
        // "null", and containsKey still shows that the call happened.
        calls.put(call, value == null ? "null" : value);
    }

    public void showError(String msg) { record("showError", msg); }
    /**
     * Two-argument calls are joined with a bar, so code 500 and message x are stored as "500|x".
     */
    public void showHttpError(String code, String msg) { record("showHttpError", code + "|" + msg); }
    public void showLogin(LoginBean bean) { record("showLogin", bean); }
    public void showConfigValues(Object values) { record("showConfigValues", values); }
    public void showPhoneBound(Object result) { record("showPhoneBound", result); }
    public void showUpdate(UpdateBean bean) { record("showUpdate", bean); }
    public void showLogoutError(String code, String msg) { record("showLogoutError", code + "|" + msg); }
    public void onLogout(Object result) { record("onLogout", result); }
    public void showOrders(OderBean bean) { record("showOrders", bean); }
    public void showFreeQuota(FreeBean bean) { record("showFreeQuota", bean); }
    public void showPayState(Object state) { record("showPayState", state); }
    public void showVip(VipBean bean) { record("showVip", bean); }
    public void showUser(LoginBean bean) { record("showUser", bean); }
    public void showSmsSent(Object result) { record("showSmsSent", result); }
    public void showMake(MakeBean bean) { record("showMake", bean); }
    public void showImgStatus(ImgStatusBean bean) { record("showImgStatus", bean); }
    public void showBannerChild(TopBannerChildBean bean) { record("showBannerChild", bean); }
    public void showTabs(List<TopTabBean> tabs) { record("showTabs", tabs); }
    public void showBanners(List<TopBannerBean> banners) { record("showBanners", banners); }
    public void showTabChild(TopTabChildBean bean) { record("showTabChild", bean); }
}
