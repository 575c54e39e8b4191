package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the delegate that the SDK asks before caching and showing, and tells of each event.
 */
public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void didDisplayInterstitial(String location);

    void didClickInterstitial(String location);

    void didCloseInterstitial(String location);

    void didDismissInterstitial(String location);

    boolean shouldDisplayRewardedVideo(String location);

    void didCacheRewardedVideo(String location);

    void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

    void willDisplayVideo(String location);

    void didDisplayRewardedVideo(String location);

    void didCompleteRewardedVideo(String location, int reward);

    void didClickRewardedVideo(String location);

    void didCloseRewardedVideo(String location);

    void didDismissRewardedVideo(String location);
}
