// Stand-in for the Google Mobile Ads SDK: a flag that always reads its default value.
package com.google.android.gms.internal.ads;

public class zzaaq<T> {
    public final T b;

    public zzaaq(T defaultValue) {
        this.b = defaultValue;
    }

    public T a() {
        return b;
    }
}
