package com.jaltavo.network;

import android.os.Handler;
import android.os.Looper;

import com.jaltavo.interfaces.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of ApiInterface. BASE_URL is the server setting, read only here (System
 * property "jaltavo.server"); it must end with "/". Callbacks run on the main thread, as Retrofit
 * does on a device, also where the host is not Dalvik.
 */
public class ApiProvider {

    public static String BASE_URL = System.getProperty("jaltavo.server", "http://203.0.113.10/api/");

    public static ApiInterface apiClient = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiInterface.class);

    public static ApiInterface getApiClient() {
        return apiClient;
    }
}
