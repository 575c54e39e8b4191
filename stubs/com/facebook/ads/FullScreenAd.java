package com.facebook.ads;

import android.content.Context;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * what the interstitial and the rewarded video share: a placement's load, and its show.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final Context context;
    private final String placementId;
    protected L listener;
    private boolean loaded;

    FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(context, placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError("No ad for " + placementId)));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Runs the show's steps when an ad is loaded. */
    protected void show(Runnable... steps) {
        if (loaded) {
            loaded = false;
            AdNetwork.show(placementId, steps);
        }
    }

    public void destroy() {
        loaded = false;
        AdNetwork.events.add("destroy " + placementId);
    }
}
