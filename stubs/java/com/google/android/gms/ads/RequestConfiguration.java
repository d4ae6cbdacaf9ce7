// Stand-in for the Google Mobile Ads SDK: request settings, only kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final Object e;

    public RequestConfiguration(int a, int b, String c, List<String> d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
