// Stand-in for the Google Mobile Ads SDK: ad callbacks, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void J() {
    }

    public void L() {
    }

    public void M() {
    }

    public void N() {
    }
}
