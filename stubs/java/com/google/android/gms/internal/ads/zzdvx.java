// Stand-in for the Google Mobile Ads SDK: a string splitter.
package com.google.android.gms.internal.ads;

public class zzdvx {
    public final zzdvw a;

    public zzdvx(zzdvw strategy) {
        this.a = strategy;
    }
}
