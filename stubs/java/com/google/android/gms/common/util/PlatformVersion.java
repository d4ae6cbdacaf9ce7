// Stand-in for Google Play services common: version checks, argument checks and Ads logging.
package com.google.android.gms.common.util;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.ads.zzdyz;

public class PlatformVersion {
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean f() {
        return Build.VERSION.SDK_INT >= 21;
    }

    // Whether Ads logs of this level are written.
    public static boolean c(int level) {
        return Log.isLoggable("Ads", level);
    }

    // Throws NullPointerException with message when value is null.
    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void b(String message, Throwable th) {
        Log.e("Ads", message, th);
    }

    public static void n(String message) {
        Log.e("Ads", message);
    }

    public static void m(String message) {
        Log.d("Ads", message);
    }

    public static void a(zzdyz future, String name) {
    }
}
