package app.network;

import app.util.ApiConfig;
import app.util.MediaHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k7.a0_2;
import k7.d0_2;
import k7.g0_2;
import k7.i0_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import app.log.Logger;

public class RetrofitClient {

    public Retrofit retrofit;

    public static volatile RetrofitClient instance = null;

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance.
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
    public final a0_2 headerInterceptor() {
        return chain -> {
            return addHeaders(chain);
        };
    }

    /**
     * The headers are read per request, so a changed token or channel applies to the very next
     * call.
     */
    public static i0_2 addHeaders(a0_2.a_2 chain) throws IOException {
        g0_2 request = chain.request();
        g0_2.a_2 builder = request.g();
        builder.a("Content-Type", "text/plain;charset=UTF-8");
        builder.a("Authorization", MediaHelper.getAuthToken2());
        builder.a("channle", MediaHelper.getChannel());
        builder.a("version", com.blankj.utilcode.util.d_2.d() + "");
        // 日志中只记录令牌是否存在
        Logger.log("token---" + (MediaHelper.getAuthToken2() == null ? "null" : "***"));
        return chain.d(builder.b());
    }

    /**
     * 2. 配置log
     */
    public final a0_2 loggingInterceptor() {
        v7.a_2 interceptor = new v7.a_2();
        interceptor.d(v7.a_2.a_3.BODY);
        return interceptor;
    }

    /**
     * Each call builds a new client, but only the first one is kept. Later calls return the cached
     * Retrofit, so client settings cannot change after the first use.
     */
    public final synchronized Retrofit createRetrofit() {
        // All three builder limits are 60 seconds.
        d0_2 client = new d0_2().s().a(headerInterceptor()).a(loggingInterceptor()).d(60L, TimeUnit.SECONDS)
                .f(60L, TimeUnit.SECONDS).g(60L, TimeUnit.SECONDS).c();
        if (retrofit == null) {
            this.retrofit = new Retrofit.Builder().client(client).baseUrl(ApiConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.createDefault()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new service proxy over the shared Retrofit.
     */
    public <T> T createService(final Class<T> cls) {
        return this.createRetrofit().create(cls);
    }
}
