// Stand-in for the Google Mobile Ads SDK: ad configuration; I is the switch the code reads.
package com.google.android.gms.internal.ads;

public class zzdmu {
    public boolean I;
}
