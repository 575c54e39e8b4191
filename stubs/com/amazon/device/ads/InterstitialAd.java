package com.amazon.device.ads;

import android.content.Context;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the interstitial, loaded for the registered app key.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private DefaultAdListener listener = new DefaultAdListener();
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        AdNetwork.load(context, AdRegistration.appKey, () -> {
            ready = true;
            listener.onAdLoaded(this, new AdProperties());
        }, () -> listener.onAdFailedToLoad(this, new AdError()));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            AdNetwork.show(AdRegistration.appKey, () -> listener.onAdDismissed(this));
        }
    }
}
