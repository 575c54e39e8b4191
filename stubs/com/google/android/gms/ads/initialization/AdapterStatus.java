package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an adapter's status.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
