package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the display listener.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
