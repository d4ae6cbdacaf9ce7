// Stand-in for the Google Mobile Ads SDK: the flags the code reads, with their default values.
package com.google.android.gms.internal.ads;

import android.view.WindowManager;

public class zzabf {
    public static final zzaaq<Integer> h4 = new zzaaq<>(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    public static final zzaaq<Boolean> e4 = new zzaaq<>(true);
    public static final zzaaq<Boolean> u3 = new zzaaq<>(false);
    public static final zzaaq<Boolean> f4 = new zzaaq<>(false);
    public static final zzaaq<Boolean> i4 = new zzaaq<>(false);
    public static final zzaaq<String> g4 = new zzaaq<>("");
    public static final zzaaq<Boolean> t1 = new zzaaq<>(false);
    public static final zzaaq<Boolean> u1 = new zzaaq<>(false);
}
