package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a loaded ad.
 */
public interface AppLovinAd {
}
