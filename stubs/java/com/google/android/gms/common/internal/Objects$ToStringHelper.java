// Stand-in for Google Play services common: a to-string helper for one object.
package com.google.android.gms.common.internal;

public class Objects$ToStringHelper {
    public final Object a;

    public Objects$ToStringHelper(Object instance, Object unused) {
        this.a = instance;
    }
}
