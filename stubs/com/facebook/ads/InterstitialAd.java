package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the interstitial for a placement.
 */
public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        show(() -> listener.onInterstitialDisplayed(this), () -> listener.onLoggingImpression(this),
                () -> listener.onInterstitialDismissed(this));
    }
}
