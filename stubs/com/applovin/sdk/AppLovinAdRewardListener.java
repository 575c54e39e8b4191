package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the reward listener, which the bridge leaves out.
 */
public interface AppLovinAdRewardListener {
}
