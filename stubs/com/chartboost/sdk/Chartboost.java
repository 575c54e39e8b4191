/*
 * Clicks are never reported, and the lifecycle calls only log an event.
 */
package com.chartboost.sdk;

import android.app.Activity;

import adnetwork.AdNetwork;
import com.chartboost.sdk.Model.CBError;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's entry point. Interstitials and rewarded videos are cached by location; a show takes
 * the cached ad, and a show of nothing cached is reported as a failed load.
 */
public class Chartboost {
    /**
     * Every completed video earns this fixed 1, where Chartboost passes the reward configured for
     * the ad.
     */
    private static final int REWARD = 1;
    private static final Set<String> interstitials = new CopyOnWriteArraySet<>();
    private static final Set<String> rewardedVideos = new CopyOnWriteArraySet<>();
    private static Activity activity;
    private static ChartboostDelegate delegate;
    private static boolean showing;

    /**
     * The app signature goes unused, unlike Chartboost, which needs it to authorize the app.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
        AdNetwork.events.add("start " + appId);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void onCreate(Activity activity) {
        AdNetwork.events.add("Chartboost onCreate");
    }

    public static void onStart(Activity activity) {
        AdNetwork.events.add("Chartboost onStart");
    }

    public static void onResume(Activity activity) {
        AdNetwork.events.add("Chartboost onResume");
    }

    public static void onPause(Activity activity) {
        AdNetwork.events.add("Chartboost onPause");
    }

    public static void onStop(Activity activity) {
        AdNetwork.events.add("Chartboost onStop");
    }

    public static void onDestroy(Activity activity) {
        AdNetwork.events.add("Chartboost onDestroy");
    }

    /** True while an ad is on screen: the ad handles back. */
    public static boolean onBackPressed() {
        // Only reports the flag: unlike Chartboost, nothing closes the ad here.
        return showing;
    }

    public static void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        AdNetwork.load(activity, location, () -> {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        }, () -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    public static void showInterstitial(String location) {
        if (!interstitials.contains(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        interstitials.remove(location);
        showing = true;
        AdNetwork.show(location, () -> delegate.didDisplayInterstitial(location), () -> {
            showing = false;
            delegate.didCloseInterstitial(location);
        }, () -> delegate.didDismissInterstitial(location));
    }

    public static void cacheRewardedVideo(String location) {
        AdNetwork.load(activity, location, () -> {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        }, () -> delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.contains(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayRewardedVideo(location)) {
            return;
        }
        rewardedVideos.remove(location);
        showing = true;
        AdNetwork.show(location, () -> delegate.willDisplayVideo(location), () -> delegate.didDisplayRewardedVideo(location),
                () -> delegate.didCompleteRewardedVideo(location, REWARD), () -> {
                    showing = false;
                    delegate.didCloseRewardedVideo(location);
                }, () -> delegate.didDismissRewardedVideo(location));
    }
}
