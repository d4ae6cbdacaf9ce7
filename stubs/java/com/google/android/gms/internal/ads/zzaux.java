// Stand-in for the Google Mobile Ads SDK: a rewarded video ad that never loads (load reports no fill).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class zzaux implements RewardedVideoAd {
    public RewardedVideoAdListener listener;

    public zzaux(Context context) {
    }

    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    // Error code 3 is "no fill".
    public void a(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(3);
                }
            }
        });
    }

    // show: there is never an ad to show
    public void b() {
    }
}
