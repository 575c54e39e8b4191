package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the interstitial ad.
 */
public class InterstitialAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    /**
     * The request is ignored, unlike in Google's SDK.
     */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new InterstitialAd(unitId)),
                () -> loadCallback.onAdFailedToLoad(new LoadAdError("No interstitial for " + unitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // A callback must be set first; Google's SDK makes it optional.
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }
}
