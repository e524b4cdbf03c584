/*
 * Retrofit declaration of the app's HTTP endpoints. Each method maps to a path relative to the
 * client's base URL and returns an RxJava Observable of the server's envelope. GET methods take
 * their parameters as a QueryMap, with each entry becoming a query-string pair. POST methods take
 * a ready-built RequestBody, which the child repositories fill with JSON. With Retrofit's RxJava
 * adapter the request starts on subscribe, so callers pick the threads with their transformers.
 */
package app.service;

import com.elrovan.app.bean.BaseBean;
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

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's server. Every reply is the whole BaseBean envelope; RxHelper unwraps it.
 */
public interface ApiService {
    /**
     * Login posts a prebuilt body, while user/info below takes no arguments; both reply with a
     * LoginBean.
     */
    @POST("user/login")
    Observable<BaseBean<LoginBean>> login(@Body RequestBody body);

    /**
     * Queried by LoginStatusRepository with no parameters at all.
     */
    @GET("user/info")
    Observable<BaseBean<LoginBean>> getLoginInfo();

    @GET("user/free")
    Observable<BaseBean<FreeBean>> getFreeInfo();

    /** Which VIP offer to show: "0" the price list, "1" the countdown offer. */
    @GET("config/payState")
    Observable<BaseBean<Object>> getPayState();

    @GET("vip/info")
    Observable<BaseBean<VipBean>> getVipInfo();

    @POST("order/create")
    Observable<BaseBean<OderBean>> createOrder(@Body RequestBody body);

    /**
     * The update check sends its params as the query string and returns an UpdateBean.
     */
    @GET("app/update")
    Observable<BaseBean<UpdateBean>> checkUpdate(@QueryMap Map<String, Object> params);

    /** The agreement values named by "key", comma-separated. */
    @GET("config/values")
    Observable<BaseBean<Object>> getConfigValues(@QueryMap Map<String, Object> params);

    /** Deletes the account. */
    @POST("user/delete")
    Observable<BaseBean<Object>> deleteAccount();

    /** Sends an SMS code to "phone". */
    @GET("sms/send")
    Observable<BaseBean<Object>> sendSmsCode(@QueryMap Map<String, Object> params);

    /** Binds the phone that the code was sent to. */
    @POST("user/bindPhone")
    Observable<BaseBean<Object>> bindPhone(@Body RequestBody body);

    /**
     * Both home lists are GET queries whose params become the query string; the data inside the
     * envelope is a list.
     */
    @GET("home/tabs")
    Observable<BaseBean<List<TopTabBean>>> getTopTabs(@QueryMap Map<String, Object> params);

    @GET("home/banners")
    Observable<BaseBean<List<TopBannerBean>>> getTopBanners(@QueryMap Map<String, Object> params);

    /**
     * The two child queries are POSTs. TopTabChildRepository and TopBannerChildRepository turn
     * their param map into a JSON body for them.
     */
    @POST("home/tabChild")
    Observable<BaseBean<TopTabChildBean>> getTopTabChild(@Body RequestBody body);

    @POST("home/bannerChild")
    Observable<BaseBean<TopBannerChildBean>> getTopBannerChild(@Body RequestBody body);

    /**
     * ImageStatusApi pairs this submit with the effect/status query below, which takes its params
     * as the query string.
     */
    @POST("effect/make")
    Observable<BaseBean<MakeBean>> makeImage(@Body RequestBody body);

    @GET("effect/status")
    Observable<BaseBean<ImgStatusBean>> getImgStatus(@QueryMap Map<String, Object> params);
}
