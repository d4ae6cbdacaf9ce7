// Stand-in for the Google Mobile Ads SDK: an interstitial that never loads (load reports no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Loader a = new Loader();
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * A second call just replaces the ID here; the SDK throws IllegalStateException instead.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    public class Loader {
        // Error code 3 is "no fill". The listener is read when the report runs, so one set after the load still hears it.
        public void a(AdRequest.Data request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailedToLoad(3);
                    }
                }
            });
        }

        // show: there is never an ad to show
        public void c() {
        }
    }
}
