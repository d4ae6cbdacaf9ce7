// Stand-in for the Google Mobile Ads SDK: holds the pixel-to-dp converter (a) and the flag reader (f).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzwq {
    public static final zzwq j = new zzwq();
    public final Units a = new Units();
    public final Flags f = new Flags();

    public static class Units {
        // Pixels to dp, rounded to the nearest whole dp.
        public int a(Context context, int px) {
            return Math.round(px / context.getResources().getDisplayMetrics().density);
        }
    }

    public static class Flags {
        public <T> T a(zzaaq<T> flag) {
            return flag.a();
        }
    }
}
