/*
 * Lazily builds one shared Retrofit for the API at ApiConfig.BASE_URL, with Gson conversion
 * through GsonConverterFactory and RxJava 3 call adapters. Every request first passes through
 * addHeaders, which stamps the auth token, channel and app version headers. It then passes through
 * a body-level logger that hides the Authorization value. createService hands out service
 * implementations from that Retrofit.
 */
package app.network;

import app.util.ApiConfig;
import app.util.MediaHelper;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import log.Logger;

public class RetrofitClient {

    public Retrofit retrofit;

    public static volatile RetrofitClient instance = null;

    /**
     * Double-checked locking on the volatile field. The unsynchronized check skips the lock once
     * an instance exists, and the inner check stops two threads that both saw null from each
     * creating one.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 1. 对client的header进行操作
     */
    public final Interceptor headerInterceptor() {
        return chain -> {
            return addHeaders(chain);
        };
    }

    public static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-Type", "text/plain;charset=UTF-8");
        builder.addHeader("Authorization", MediaHelper.getAuthToken());
        builder.addHeader("channle", MediaHelper.getChannel());
        builder.addHeader("version", AppUtils.getAppVersionName() + "");
        // 日志中只记录令牌是否存在
        Logger.log("token---" + (MediaHelper.getAuthToken() == null ? "null" : "***"));
        return chain.proceed(builder.build());
    }

    /**
     * 2. 配置log
     */
    public final Interceptor loggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level the logger records headers and full bodies of both requests and responses.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The token stays out of the log, as in addHeaders.
        interceptor.redactHeader("Authorization");
        return interceptor;
    }

    public final synchronized Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient().newBuilder().addInterceptor(headerInterceptor()).addInterceptor(loggingInterceptor()).connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();
        // A new OkHttpClient is built on every call, but only the first one is kept, inside the
        // first Retrofit. Later calls return that cached Retrofit with its 60-second connect, read
        // and write timeouts.
        if (retrofit == null) {
            this.retrofit = new Retrofit.Builder().client(client).baseUrl(ApiConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.createDefault()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    public <T> T createService(final Class<T> cls) {
        return this.createRetrofit().create(cls);
    }
}
