package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the load listener.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
