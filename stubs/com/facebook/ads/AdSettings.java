package com.facebook.ads;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's settings.
 */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        AdNetwork.events.add("test device " + deviceIdHash);
    }
}
