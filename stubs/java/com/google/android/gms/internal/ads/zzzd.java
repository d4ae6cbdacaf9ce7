// Stand-in for the Google Mobile Ads SDK: the SDK entry point (settings, rewarded ads, initialization).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class zzzd {
    public static final zzzd instance = new zzzd();
    public RequestConfiguration configuration;

    public static zzzd c() {
        return instance;
    }

    public void a(RequestConfiguration configuration) {
        this.configuration = configuration;
    }

    public RewardedVideoAd a(Context context) {
        return new zzaux(context);
    }

    // Initialization has nothing to do; the listener hears that it is complete.
    public void a(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}
