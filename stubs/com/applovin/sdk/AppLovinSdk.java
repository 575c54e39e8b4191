package com.applovin.sdk;

import android.content.Context;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's entry point.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static void initializeSdk(Context context) {
        AdNetwork.events.add("initialize AppLovin");
        getInstance(context);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }
}
