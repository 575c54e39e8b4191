package com.google.android.gms.ads;

import android.content.Context;

import adnetwork.AdNetwork;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's entry point. It has no adapters, so initialization reports an empty adapter map.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdNetwork.events.add("initialize");
        AdNetwork.post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    /** Opens the ad inspector, which the player closes. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        AdNetwork.events.add("inspector");
        AdNetwork.post(() -> listener.onAdInspectorClosed(null));
    }
}
