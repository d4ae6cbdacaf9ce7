// Stand-in for the Google Mobile Ads SDK: the verbose logging flag, off.
package com.google.android.gms.internal.ads;

public class zzada {
    public static final zzaaq<Boolean> a = new zzaaq<>(false);
}
