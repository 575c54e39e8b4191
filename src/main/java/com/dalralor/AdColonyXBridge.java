/*
 * Wraps the AdColony SDK so native code can preload an interstitial for one configured zone and
 * learn when it closes. onCreate must run first: it keeps the activity weakly, stores the zone and
 * builds the listener that onResume and onExpiring both hand to requestInterstitial. A filled
 * request stays in interstitialAd until it is shown on the UI thread. Its close is reported to
 * native code on the GL thread through adColonyVideoAdResult, and the rewarded calls reuse the
 * same interstitial.
 */
package com.dalralor;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.lang.ref.WeakReference;

public class AdColonyXBridge {
    private static final String TAG = "AdColonyXBridge";
    private static WeakReference<Activity> s_activity = null;

    private static AdColonyInterstitial interstitialAd = null;
    private static String interstitialZoneID;
    private static AdColonyInterstitialListener interstitialListener;

    private static native boolean adColonyVideoAdResult(boolean result);
    private static native boolean adColonyRewardedVideoAdResult(boolean result);

    private static Activity getActivity() {
        if (s_activity == null) {
            return null;
        }
        return s_activity.get();
    }

    /**
     * An ad counts as cached only while it is held and not expired; showInterstitialVideoAds sets
     * the field to null once it is shown.
     */
    private static boolean isInterstitialVideoAdCached() {
        return interstitialAd != null && !interstitialAd.isExpired();
    }

    private static boolean isRewardedVideoAdCached() {
        return isInterstitialVideoAdCached();
    }

    public static void onCreate(Activity activity, String appId, String interstitialZone) {
        // runOnGLThread later casts the stored activity to this type, so any other activity is
        // rejected here.
        if (!(activity instanceof AndroidActivityWithGLThread)) {
            throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
        }

        s_activity = new WeakReference<>(activity);
        interstitialZoneID = interstitialZone;

        AdColony.configure(activity, null, appId, interstitialZone);

        interstitialListener =  new AdColonyInterstitialListener() {
            public void onRequestFilled(AdColonyInterstitial ad) {
                interstitialAd = ad;
            }

            public void onRequestNotFilled(AdColonyZone zone){

            }
            // The result is posted rather than called directly, so native code receives it on its
            // GL thread.
            public void onClosed(AdColonyInterstitial ad) {
                runOnGLThread(new Runnable() {
                   @Override
                   public void run() {
                        adColonyVideoAdResult(true);
                   }
                });
            }

            public void onOpened(AdColonyInterstitial ad) {}

            // Requests a replacement for the same zone with this same listener, so a fill lands in
            // interstitialAd again.
            public void onExpiring(AdColonyInterstitial ad) {
                AdColony.requestInterstitial(interstitialZone, this, null);
            }
        };
    }

    public static void onResume() {
        // onCreate itself requests nothing, so the first ad is requested on a resume; a held,
        // unexpired ad is kept.
        if (interstitialAd == null || interstitialAd.isExpired()) {
            AdColony.requestInterstitial(interstitialZoneID, interstitialListener, null);
        }
    }

    private static void runOnGLThread(final Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            ((AndroidActivityWithGLThread)activity).runOnGLThread(runnable);
        }
    }

    private static void runOnUIThread(final Runnable runnable) {
        Activity activity = s_activity.get();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    private static void showInterstitialVideoAds() {
        runOnUIThread(new Runnable() {
           @Override
           public void run() {
                if (interstitialAd == null) return;
                interstitialAd.show();
                // Cleared right after show so the same ad is not shown twice and the next onResume
                // requests another.
                interstitialAd = null;
           }
        });
    }

    private static void showRewardedVideoAds() {
        showInterstitialVideoAds();
    }
}
