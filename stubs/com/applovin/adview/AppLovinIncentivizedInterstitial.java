/*
 * Imitates AppLovin's incentivized video: preload fills a fixed zone through AdNetwork, and show
 * plays display and playback callbacks once per loaded ad, ignoring the activity and reward
 * listener.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the incentivized video of the default zone.
 */
public class AppLovinIncentivizedInterstitial {
    private static final String ZONE = "incentivized";
    private final Context context;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAd loaded = new AppLovinAd() {
        };
        AdNetwork.load(context, ZONE, () -> {
            ad = loaded;
            listener.adReceived(loaded);
        }, () -> listener.failedToReceiveAd(204));
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        AdNetwork.show(ZONE, () -> displayListener.adDisplayed(shown), () -> playbackListener.videoPlaybackBegan(shown),
                () -> playbackListener.videoPlaybackEnded(shown, 100, true), () -> displayListener.adHidden(shown));
    }
}
