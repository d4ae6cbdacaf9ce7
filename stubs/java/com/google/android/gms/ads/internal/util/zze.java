// Stand-in for the Google Mobile Ads SDK: debug logging updater; its update does nothing.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdyz;

public class zze {
    public zze(Context context) {
    }

    public zzdyz b() {
        return new zzdyz();
    }
}
