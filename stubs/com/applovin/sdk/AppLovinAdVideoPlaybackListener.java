package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the video playback listener.
 */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
