package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the rewarded ad.
 */
public class RewardedAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private RewardedAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new RewardedAd(unitId)),
                () -> loadCallback.onAdFailedToLoad(new LoadAdError("No rewarded ad for " + unitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward has no amount or type, unlike Google's RewardItem; the callback must be set
        // first, which Google's SDK leaves optional.
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent,
                () -> rewardListener.onUserEarnedReward(new RewardItem()), callback::onAdDismissedFullScreenContent);
    }
}
