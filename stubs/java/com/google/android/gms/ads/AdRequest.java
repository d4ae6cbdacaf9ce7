// Stand-in for the Google Mobile Ads SDK: an ad request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public final Data a = new Data();

    public static class Data {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
