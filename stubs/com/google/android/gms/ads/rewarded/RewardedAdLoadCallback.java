package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the rewarded ad's load callback.
 */
public interface RewardedAdLoadCallback {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(LoadAdError loadAdError);
}
