package com.adcolony.sdk;

import android.os.SystemClock;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AdColony SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a filled video ad. It expires an hour after it fills.
 */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private final long expiresAt = SystemClock.elapsedRealtime() + 3600000;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() >= expiresAt;
    }

    public void show() {
        AdNetwork.show(zoneId, () -> listener.onOpened(this), () -> listener.onClosed(this));
    }
}
