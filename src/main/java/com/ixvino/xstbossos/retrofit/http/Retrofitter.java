/*
 * getIns() builds the service on first use behind double-checked locking, and every later call
 * returns that same instance. All requests therefore share one OkHttp client with its 30-second
 * connect, read and write limits.
 */
package com.ixvino.xstbossos.retrofit.http;

import com.ixvino.xstbossos.config.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建与服务器相关的Retrofit接口：Gson转换、RxJava 1的Observable，地址取自Constants。
 * get() and getProxy() hand out the same service; errors and token expiry are told apart by
 * ObserverImpl.
 */
public class Retrofitter {
    private static final long TIMEOUT_SECONDS = 30;
    /**
     * Volatile so that the unlocked null check in getIns() never sees a reference to a half-built
     * instance.
     */
    private static volatile Retrofitter ins;
    private final IApiService apiService;

    private Retrofitter() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(Constants.getUrl() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IApiService.class);
    }

    public static Retrofitter getIns() {
        if (ins == null) {
            synchronized (Retrofitter.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (ins == null) {
                    ins = new Retrofitter();
                }
            }
        }
        return ins;
    }

    public IApiService get() {
        return apiService;
    }

    public IApiService getProxy() {
        return apiService;
    }
}
