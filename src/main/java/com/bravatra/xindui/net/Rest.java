/*
 * Lazily builds one Retrofit-backed Api for the process: Gson converts bodies and RxJava2 types
 * wrap calls.
 */
package com.bravatra.xindui.net;

import com.bravatra.xindui.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (Gson + RxJava2) on AppConfig.BASE_URL, built once.
 */
public class Rest {
    private static Api sApi;

    /**
     * synchronized makes concurrent first calls share one instance instead of building several;
     * later calls return the cached proxy.
     */
    public static synchronized Api api() {
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }
}
