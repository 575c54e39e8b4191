package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the listener events that every ad kind shares.
 */
public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);
}
