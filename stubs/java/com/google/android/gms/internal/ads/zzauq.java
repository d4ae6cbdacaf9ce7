// Stand-in for the Google Mobile Ads SDK: a reward item (never granted here).
package com.google.android.gms.internal.ads;

public class zzauq {
}
