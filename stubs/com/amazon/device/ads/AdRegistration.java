package com.amazon.device.ads;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the app's registration. An empty app key is refused.
 */
public class AdRegistration {
    static String appKey;

    public static void enableLogging(boolean enable) {
        AdNetwork.events.add("logging " + enable);
    }

    public static void enableTesting(boolean enable) {
        AdNetwork.events.add("testing " + enable);
    }

    public static void setAppKey(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("The app key must not be empty");
        }
        appKey = key;
    }
}
