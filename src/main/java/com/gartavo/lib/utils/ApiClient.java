package com.gartavo.lib.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // The app-list server; the start and the tests point it at this machine.
    public static String BASE_URL = "https://apps.example/api/";
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        // Retrofit fixes its base URL at build time, so a changed BASE_URL needs a new instance.
        // The check compares the string forms.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            // Callbacks run on the main thread, as they do on Android.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
