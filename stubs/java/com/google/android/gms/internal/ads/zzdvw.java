// Stand-in for the Google Mobile Ads SDK: split strategy around a separator matcher.
package com.google.android.gms.internal.ads;

public class zzdvw {
    public final zzdvf a;

    public zzdvw(zzdvf matcher) {
        this.a = matcher;
    }
}
