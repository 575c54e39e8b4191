package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the ad listener, whose events an app overrides as it needs.
 */
public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdDismissed(Ad ad) {
    }
}
