// Stand-in for the Google Mobile Ads SDK: a future with nothing pending.
package com.google.android.gms.internal.ads;

public class zzdyz {
}
