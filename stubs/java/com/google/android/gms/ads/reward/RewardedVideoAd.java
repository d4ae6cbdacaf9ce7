// Stand-in for the Google Mobile Ads SDK: a rewarded video ad (see zzaux).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
