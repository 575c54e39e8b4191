package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the rewarded video for a placement.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        show(() -> listener.onLoggingImpression(this), () -> listener.onRewardedVideoCompleted(),
                () -> listener.onRewardedVideoClosed());
    }
}
