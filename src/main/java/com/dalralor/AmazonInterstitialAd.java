/*
 * Wraps the Amazon interstitial SDK. onCreate registers the app key, builds one InterstitialAd
 * bound to the activity and starts loading it. The listener then keeps it loaded by reloading
 * after each dismissal and retrying after each failure. Showing happens on the UI thread only when
 * the ad reports ready, and a game-set timestamp can suppress interstitials for a while.
 */
package com.dalralor;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

public class AmazonInterstitialAd {
    private static String APP_KEY;
    private static WeakReference<Activity> s_activity = null;
    private static InterstitialAd interstitialAd;
    private static String LOG_TAG = "AMAzonAd";
    /**
     * Epoch milliseconds until which interstitials are suppressed; it is 0 at start, so they begin
     * enabled.
     */
    private static AtomicLong disableInterstitialUntil = new AtomicLong();

    public static void disableInterstitialForSeconds(int seconds) {
        // For example, 60 seconds at time T gives T + 60000; the long literal keeps large counts
        // from overflowing int.
        long until = System.currentTimeMillis() + seconds * 1000L;
        disableInterstitialUntil.set(until);
    }

    private static void displayInterstitial() {
        if (!isInterstitialEnabledByGame()) return;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // isReady guards against showing before a load has completed.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }
        });
    }

    private static Activity getActivity() {
        // s_activity is null until onCreate runs, so callers must come after it.
        return s_activity.get();
    }

    private static boolean isInterstitialEnabledByGame() {
        return disableInterstitialUntil.get() < System.currentTimeMillis();
    }

    private static boolean isInterstitialLoaded() {
        if (!isInterstitialEnabledByGame()) return false;
        return interstitialAd != null && interstitialAd.isReady();
    }
       
    private static void loadAd() {
        // Requires onCreate to have created interstitialAd; onCreate returns before that point
        // when the app key is rejected.
        interstitialAd.loadAd();
    } 

    public static void onCreate(Activity activity, String appKey) {
        s_activity =  new WeakReference<>(activity);
        APP_KEY = appKey;
        // Debuggable builds turn on SDK logging and test ads.
        boolean isDebugBuild = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isDebugBuild) {
            AdRegistration.enableLogging(true);
            AdRegistration.enableTesting(true);
        }
        try {
            // A rejected key is logged and the ad is never created, so no loading starts.
            AdRegistration.setAppKey(APP_KEY);
        } catch (final IllegalArgumentException e) {
            Log.e(LOG_TAG, "IllegalArgumentException thrown: " + e.toString());
            return;
        }
        interstitialAd = new InterstitialAd(s_activity.get());
        interstitialAd.setListener(new SampleAdListener());
        loadAd();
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

    static class SampleAdListener extends DefaultAdListener {
        @Override
        public void onAdDismissed(final Ad ad) {
            // After dismissal the same InterstitialAd object is loaded again, keeping one ad ready
            // for the next display.
            Log.i(LOG_TAG, "Ad has been dismissed by the user.");
            loadAd();
        }

        @Override
        public void onAdFailedToLoad(final Ad ad, final AdError error) {
            // Retry loading after ten seconds.
            Handler handler =  new Handler(Looper.getMainLooper());
            // The handler uses the main looper, so the retry runs on the main thread, and a retry
            // follows every failure.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 1000*10);
        }

        @Override
        public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
            // Only logs; readiness is read through isReady when displaying.
            Log.i(LOG_TAG, adProperties.getAdType().toString() + " ad loaded successfully.");
        }
    }
}
