// Stand-in for the Google Mobile Ads SDK: a value type the code stores in maps.
package com.google.android.gms.internal.ads;

public class zzeps {
}
