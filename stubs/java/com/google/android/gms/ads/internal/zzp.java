// Stand-in for the Google Mobile Ads SDK: internal class the code imports but does not call.
package com.google.android.gms.ads.internal;

public class zzp {
}
