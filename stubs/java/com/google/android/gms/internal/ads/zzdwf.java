// Stand-in for the Google Mobile Ads SDK: a supplier.
package com.google.android.gms.internal.ads;

public interface zzdwf<T> {
    T get();
}
