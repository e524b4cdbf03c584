package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.RecordingView;
import com.elrovan.app.ServerTest;
import com.elrovan.app.bean.LoginBean;
import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.OderBean;
import com.elrovan.app.bean.UpdateBean;
import com.elrovan.app.bean.fixImage.FreeBean;
import com.elrovan.app.bean.v2.ImgStatusBean;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.elrovan.app.bean.v2.TopTabBean;
import com.elrovan.app.bean.v2.TopTabChildBean;

import org.junit.Before;
import org.junit.Test;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import presenter.AccountPresenter;
import presenter.HomePresenter;
import presenter.ImageStatusPresenter;
import presenter.LoginPresenter;
import presenter.MainPresenter;
import presenter.TopBannerChildPresenter;
import presenter.TopTabChildPresenter;

/** Each endpoint of the replacement server, asked from the app's side. */
public class AppServerTest extends ServerTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==");
    private final RecordingView view = new RecordingView();
    private final AccountPresenter account = new AccountPresenter();

    @Before
    public void attach() {
        account.attachView(view);
    }

    private <T> T ask(Consumer<RecordingView> request, String call) {
        view.calls.clear();
        request.accept(view);
        waitUntil(() -> !view.calls.isEmpty());
        assertTrue(view.calls.keySet() + " instead of " + call, view.calls.containsKey(call));
        return view.get(call);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private LoginBean login(String oaid) {
        Map<String, String> device = new HashMap<>();
        device.put("oaid", oaid);
        LoginBean bean = ask(v -> account.login(map("channel", "official", "userDeviceInfo", device)), "showLogin");
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, GsonUtils.toJson(bean));
        return bean;
    }

    @Test
    public void loginKnowsADeviceAgainAndTheTokenItsUser() {
        LoginBean first = login("device-a");
        assertEquals(first.getAuthToken(), login("device-a").getAuthToken());
        LoginBean other = login("device-b");
        assertNotEquals(first.getAuthToken(), other.getAuthToken());
        assertEquals(other.getId(), this.<LoginBean>ask(v -> account.refreshUser(), "showUser").getId());
        FreeBean free = ask(v -> account.loadFreeQuota(), "showFreeQuota");
        assertEquals(2, free.getNumNoAd());
        assertEquals(1, free.getNumAd());
        SPUtils.getInstance().put(ApiConfig.loginInfoKey, "{\"authToken\":\"nobody\"}");
        assertEquals("401--登录已失效，请重新登录", ask(v -> account.refreshUser(), "showError"));
    }

    @Test
    public void ordersAreForKnownTiersAndOnlyAPaidOneMakesAMember() {
        login("device-a");
        assertEquals("404--商品不存在", ask(v -> account.loadOrders(map("channel", "official", "goodsId", 9, "payTerrace", 0)), "showError"));
        OderBean order = ask(v -> account.loadOrders(map("channel", "official", "goodsId", 2, "payTerrace", 0)), "showOrders");
        assertTrue(order.getTrademsg().startsWith("out_trade_no=" + order.getOrderId() + "&total_amount=198"));
        assertFalse(this.<LoginBean>ask(v -> account.refreshUser(), "showUser").isMember());
        server.markPaid(order.getOrderId());
        LoginBean member = ask(v -> account.refreshUser(), "showUser");
        assertTrue(member.isMember());
        assertFalse(member.getMemberExpirationTime().isEmpty());
        assertEquals("0", ask(v -> account.loadPayState(), "showPayState"));
        assertEquals(3, this.<com.elrovan.app.bean.VipBean>ask(v -> account.loadVip(), "showVip").getVipPriceVos().size());
    }

    @Test
    public void smsCodesBindOnlyTheRightPhoneWithTheRightCode() {
        login("device-a");
        MainPresenter main = new MainPresenter();
        main.attachView(view);
        assertEquals("400--手机号格式不正确", ask(v -> main.loadSettings(map("phone", "")), "showError"));
        assertEquals("400--手机号格式不正确", ask(v -> main.loadSettings(map("phone", "2381234567")), "showError"));
        assertEquals("sent", ask(v -> main.loadSettings(map("phone", "13900001111")), "showSettings"));
        String code = server.smsCode("13900001111");
        String wrong = code.equals("123456") ? "654321" : "123456";
        assertEquals("400--验证码错误", ask(v -> main.loadProfile(map("userPhone", "13900001111", "smsCode", wrong)), "showError"));
        ask(v -> main.loadProfile(map("userPhone", "13900001111", "smsCode", code)), "showProfile");
        assertEquals("13900001111", this.<LoginBean>ask(v -> account.refreshUser(), "showUser").getUserPhone());
    }

    @Test
    public void contentComesByPositionAndGroupInPages() {
        login("device-a");
        HomePresenter home = new HomePresenter();
        home.attachView(view);
        List<TopTabBean> face = ask(v -> home.loadTabs(map("position", 4)), "showTabs");
        assertEquals(2, face.size());
        assertEquals("Video", this.<List<TopTabBean>>ask(v -> home.loadTabs(map("position", 5)), "showTabs").get(0).getBannerTitle());
        assertEquals("404--没有该位置的内容", ask(v -> home.loadTabs(map("position", 9)), "showError"));
        List<TopBannerBean> banners = ask(v -> home.loadBanners(map("position", 4)), "showBanners");
        assertEquals(server.baseUrl() + "files/group1.png", banners.get(0).getGroupImg1());

        TopTabChildPresenter tab = new TopTabChildPresenter();
        tab.attachView(view);
        TopTabChildBean page2 = ask(v -> tab.loadTabChild(map("groupId", 101, "pageNum", 2, "pageSize", 3)), "showTabChild");
        assertEquals(4, page2.getTotal());
        assertEquals(1, page2.getRecords().size());
        assertEquals(3, page2.getRecords().get(0).getImgEffectVo().getImgEffectId());

        TopBannerChildPresenter group = new TopBannerChildPresenter();
        group.attachView(view);
        TopBannerChildBean motion = ask(v -> group.loadBannerChild(map("groupId", 202, "pageNum", 1, "pageSize", 10)), "showBannerChild");
        assertEquals("Motion", motion.getGroupTitle());
        assertEquals(server.baseUrl() + "files/effect4.mp4", motion.getPage().getRecords().get(1).getVideoUrl());
        assertEquals("404--专题不存在", ask(v -> group.loadBannerChild(map("groupId", 7, "pageNum", 1, "pageSize", 10)), "showError"));
    }

    @Test
    public void makingChecksEffectQuotaAndImageThenServesThePhotoAsTheResult() throws Exception {
        login("device-a");
        ImageStatusPresenter images = new ImageStatusPresenter();
        images.attachView(view);
        String img = Base64.getMimeEncoder().encodeToString(PNG);
        assertEquals("404--模板不存在", ask(v -> images.makeImage(map("img", img, "imgEffectId", 99, "sendType", 0)), "showError"));
        assertEquals("700--图片无法识别，请换一张照片", ask(v -> images.makeImage(map("img", "bm90IGFuIGltYWdl", "imgEffectId", 1, "sendType", 0)), "showError"));
        ask(v -> images.makeImage(map("img", img, "imgEffectId", 1, "sendType", 1)), "showMake");
        assertEquals("600--免费次数已用完，开通会员可无限制作", ask(v -> images.makeImage(map("img", img, "imgEffectId", 1, "sendType", 1)), "showError"));

        MakeBean job = ask(v -> images.makeImage(map("img", img, "imgEffectId", 3, "sendType", 0)), "showMake");
        assertEquals(1, this.<ImgStatusBean>ask(v -> images.checkImageStatus(map("id", job.getUserEffectLogId())), "showImgStatus").getStatusType());
        ImgStatusBean done = ask(v -> images.checkImageStatus(map("id", job.getUserEffectLogId())), "showImgStatus");
        assertEquals(0, done.getStatusType());
        assertEquals(server.baseUrl() + "files/effect3.mp4", done.getVideoUrlNew());
        byte[] result = new OkHttpClient().newCall(new Request.Builder().url(done.getEffectImgNew()).build()).execute().body().bytes();
        assertEquals(PNG.length, result.length);
        assertEquals(0, this.<FreeBean>ask(v -> account.loadFreeQuota(), "showFreeQuota").getNumAd());
    }

    @Test
    public void agreementsAndReleasesAreTheServersOwn() {
        LoginPresenter settings = new LoginPresenter();
        settings.attachView(view);
        Map<?, ?> values = ask(v -> settings.fetchProfile(map("key", "yszc,kfdh")), "showProfile");
        assertEquals(2, values.size());
        assertEquals(server.baseUrl() + "pages/yszc.html", values.get("yszc"));
        assertEquals("400--缺少参数 key", ask(v -> settings.fetchProfile(map("key", "")), "showError"));
        UpdateBean release = ask(v -> account.checkUpdate(map("channle", "official")), "showUpdate");
        assertEquals(1, release.getVersion());
        assertEquals(server.baseUrl() + "files/app.apk", release.getFileUrl());
        assertEquals("404--没有该渠道的版本", ask(v -> account.checkUpdate(map("channle", "other")), "showError"));
    }
}
