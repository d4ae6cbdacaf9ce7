// Stand-in for the Google Mobile Ads SDK: debug logging state, never enabled.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzayu {
    public static boolean a(Context context) {
        return false;
    }

    public static boolean c() {
        return false;
    }
}
