// Stand-in for the Google Mobile Ads SDK: exception reporter; it only logs.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzasn {
    public static zzasn a(Context context) {
        return new zzasn();
    }

    public void a(Throwable th, String where) {
        Log.e("Ads", where, th);
    }
}
