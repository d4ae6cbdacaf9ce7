// Stand-in for the Google Mobile Ads SDK: matches the separator of a list (a comma).
package com.google.android.gms.internal.ads;

public class zzdvf {
    public boolean a(char c) {
        return c == ',';
    }
}
