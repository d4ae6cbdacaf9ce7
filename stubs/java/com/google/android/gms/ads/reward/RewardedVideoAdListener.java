// Stand-in for the Google Mobile Ads SDK: rewarded video callbacks, all empty by default.
package com.google.android.gms.ads.reward;

import com.google.android.gms.internal.ads.zzauq;

public interface RewardedVideoAdListener {
    default void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    default void onRewarded(zzauq reward) {
    }

    default void L() {
    }

    default void M() {
    }

    default void R() {
    }

    default void S() {
    }

    default void T() {
    }

    default void U() {
    }
}
