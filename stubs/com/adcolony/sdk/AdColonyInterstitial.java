package com.adcolony.sdk;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AdColony SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a filled video ad. It does not expire.
 */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return false;
    }

    public void show() {
        AdNetwork.show(zoneId, () -> listener.onOpened(this), () -> listener.onClosed(this));
    }
}
