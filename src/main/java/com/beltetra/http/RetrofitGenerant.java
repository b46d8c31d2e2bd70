/*
 * Builds one shared OkHttpClient, Gson and Retrofit in a lazily loaded holder class and hands out
 * service implementations from that Retrofit. Every request gets an Authorization header carrying
 * the current token and is logged with that header left out. JSON goes through
 * MyGsonConverterFactory, using a Gson that drops nulls from lists and handles String values with
 * StringNullAdapter.
 */
package com.beltetra.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.beltetra.adapter.StringNullAdapter;
import com.beltetra.base.App;
import com.beltetra.base.BaseUrl;
import com.beltetra.http.convert.MyGsonConverterFactory;
import com.beltetra.utils.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 页面描述：RetrofitGenerant
 * <p>
 * 创建Retrofit实体类,并且创建相应服务器的接口
 */

public class RetrofitGenerant {

    /**
     * 创建OKHTTPclient
     *
     * @return
     */

    public static OkHttpClient buildOkHttpClient() {
        return Inner.mOkHttpClient;
    }
    /**
     * 创建Retrofit*
     *
     * @return
     */
    public static Retrofit buildRetrofit() {
        return Inner.mRetrofit;
    }

    /**
     * 根据接口 对象实例化
     *
     * @param service 接口类
     * @param <A>     泛型
     * @return 接口对象
     */
    public static <A> A buildAPI(Class<A> service) {
        // Each call asks Retrofit for a new proxy of the interface; all of them share the same
        // client and converters.
        return Inner.mRetrofit.create(service);
    }
    /**
     *静态内部类来实现单例模式
     */


    private static class Inner {

        /*
        日志打印，不输出Authorization头
         */
        private static HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> {
                    // The network interceptor sees the header added by the application interceptor
                    // below, so header lines starting with Authorization are skipped before
                    // logging.
                    if (!message.startsWith("Authorization")) {
                        LogUtil.e(message);
                    }
                });

        static {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        /**
         * Static fields initialize in text order, and mRetrofit reads this field through
         * buildOkHttpClient(), so the client must stay declared above mRetrofit or Retrofit would
         * receive null. Only the connect timeout is set, to 6 seconds.
         */
        private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // App.getToken() is read on every request, so a new token applies without
                        // rebuilding the client; header() replaces any Authorization value already
                        // on the request.
                        Request.Builder builder = chain.request()
                                .newBuilder()
                                .header("Authorization","bearer "+ App.getToken());


                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        /*创建Gson实例*/
        private static Gson mgson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(List.class, new RemoveNullListSerializer<>())
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        // Returning null for every non-String type lets Gson fall back to its own
                        // adapters, so only String uses StringNullAdapter.
                        Class<T> rawType = (Class<T>) type.getRawType();
                        if (rawType != String.class) {
                            return null;
                        }
                        return (TypeAdapter<T>) new StringNullAdapter();
                    }
                })
                .create();

        /*初始化 创建Retrofit实体类*/
        private static Retrofit mRetrofit = new Retrofit.Builder().
                client(buildOkHttpClient()).
                baseUrl(BaseUrl.ip).
                addConverterFactory(MyGsonConverterFactory.create(mgson)).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                build();

    }
}
