package com.adcolony.sdk;

import android.app.Activity;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AdColony SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's entry point. A request fills when its zone id is non-empty and the device is online.
 */
public class AdColony {
    private static Activity activity;

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdNetwork.events.add("configure " + appId);
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        AdNetwork.load(activity, zoneId, () -> listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener)),
                () -> listener.onRequestNotFilled(new AdColonyZone()));
    }
}
