/*
 * Wraps Facebook Audience Network interstitial and rewarded-video ads behind static methods that
 * share one set of static fields. onCreate stores the activity weakly along with both placement
 * IDs, then starts loading each ad. The listeners set the cached flags when an ad loads, and they
 * start a fresh load after an ad is dismissed or closed. The display methods post to the UI thread
 * and call show only when the SDK reports the ad as loaded. A completed rewarded video is reported
 * to native code on the GL thread. Interstitials can be held back until a wall-clock deadline.
 */
package com.dalralor;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AndroidFacebookAudienceNetwork {

    /**
     * onCreate checks this flag to decide whether a rewarded video is loaded alongside the
     * interstitial.
     */
    private static boolean REWARD_VIDEO_ENABLED = true;

	private static InterstitialAd interstitialAd;
    /**
     * True only from onAdLoaded until the next loadAd; a load error leaves it false.
     */
    private static AtomicBoolean adCached = new AtomicBoolean();
    /**
     * Epoch milliseconds; the initial 0 lies in the past, so interstitials start enabled.
     */
    private static AtomicLong disableInterstitialUntil = new AtomicLong();
    private static String s_placementID;

    private final static String TAG = "AudienceNetworkBridge";
	/**
	 * Weak so the bridge does not keep the activity alive; runOnUIThread and runOnGLThread skip
	 * the work once it is cleared.
	 */
	private static WeakReference<Activity> s_activity;

    // For rewarded video
    private static RewardedVideoAd rewardedVideoAd;
    private static AtomicBoolean rewaredVideoAdCached = new AtomicBoolean();
    private static String rewardedVideo_placementID;

    // Rewarded video completion callback
    public static native void rewardedVideoNativeCallback(boolean success);

	public static void addTestDevice(String hash)
	{
		AdSettings.addTestDevice(hash);
	}

	public static void disableInterstitialForSeconds(int seconds) {
		// The 1000L makes the product long, so large second counts cannot overflow int; e.g. 30
		// gives now + 30000 ms, and a negative count puts the deadline in the past.
		long endTime = System.currentTimeMillis() + (seconds * 1000L);
		disableInterstitialUntil.set(endTime);
	}

	@SuppressWarnings("unused")
 	private static void displayInterstitial() {
		// The deadline is checked on the caller's thread before anything is posted.
		if (!isInterstitialEnabledByGame()) {
			return;
		}
		// Run this code on the UI thread.
	    runOnUIThread(new Runnable() {
	      public void run() {
	        // Checked when the runnable runs, so it uses whatever ad a later loadAd installed in
	        // the meantime.
	        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
	        	interstitialAd.show();
	        }
	      }
	    });
	}

    // Rewarded Video
    @SuppressWarnings("unused")
    private static void displayRewardedVideo() {
        runOnUIThread(new Runnable() {
            public void run() {
                if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    private static boolean isRewardedVideoAdLoaded() {
        // Reports the listener flag rather than asking the SDK; it stays true after show until
        // loadVideoAd clears it on close.
        return rewaredVideoAdCached.get();
    }


    @SuppressWarnings("unused")
    private static Activity getActivity() {
		return s_activity.get();
	}

	@SuppressWarnings("unused")
	private static boolean isInterstitialEnabledByGame() {
		// Strict comparison: interstitials become enabled once the current time passes the stored
		// deadline.
		return disableInterstitialUntil.get() < System.currentTimeMillis();
	}

	@SuppressWarnings("unused")
	private static boolean isInterstitialLoaded() {
		if (!isInterstitialEnabledByGame()) {
			return false;
		}

		// Stays true while the ad is shown, until dismissal triggers loadAd, which clears it.
		return adCached.get();
	}

    @SuppressWarnings("unused")
    private static void loadAd() {
        // The old ad is destroyed first so only one interstitial instance exists at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        Log.e(TAG, "=======> Loading Facebook Audience Ad");
        // Cleared before the request so callers see not-loaded until onAdLoaded fires for the new
        // ad.
        adCached.set(false);
        Activity activity = getActivity();
        interstitialAd = new InterstitialAd(activity, s_placementID);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    @SuppressWarnings("unused")
    private static void loadVideoAd() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        Log.e(TAG, "=======> Loading Facebook Audience Video Ad");
        rewaredVideoAdCached.set(false);
        Activity activity = getActivity();
        rewardedVideoAd = new RewardedVideoAd(activity, rewardedVideo_placementID);
        rewardedVideoAd.setAdListener(rewaredVideoAdListener);
        rewardedVideoAd.loadAd();
    }


    public static void onCreate(android.app.Activity parentActivity, String placementID, String rewardedVideoPlacementID) {
        s_activity = new WeakReference<Activity>(parentActivity);
        s_placementID = placementID;
        rewardedVideo_placementID = rewardedVideoPlacementID;
        // onCreate must run before any load or display, because it is the only place s_activity
        // and the placement IDs are set.
        loadAd();
        if (REWARD_VIDEO_ENABLED) {
            loadVideoAd();
        }
    }

    private static void runOnGLThread(Runnable r) {
        // The cast below requires the activity to implement AndroidActivityWithGLThread.
        Activity activity = s_activity.get();
        if (activity != null) {
            ((AndroidActivityWithGLThread) activity).runOnGLThread(r);
        }
    }

    private static void runOnUIThread(Runnable r) {
        Activity activity = s_activity.get();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }


	@SuppressWarnings("unused")
	public static void onDestroy() {
		// Both ads are released and nulled, so display calls do nothing until a new load creates
		// an ad.
		if (interstitialAd != null) {
	    	interstitialAd.destroy();
	    	interstitialAd = null;
	    }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
	}

	private static InterstitialAdListener adListener = new InterstitialAdListener() {
		
		@Override
	    public void onAdClicked(Ad ad) {
	        // Ad clicked callback
	    	Log.e(TAG, "Ad Clicked");
	    }

	    @Override
	    public void onAdLoaded(Ad ad) {
	        // Interstitial ad is loaded and ready to be displayed
	    	Log.e(TAG, "Ad loaded. Click show to present!");
	    	adCached.set(true);
	    }

	    @Override
	    public void onError(Ad ad, AdError adError) {
	        // Ad error callback
	    	Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
	    }

		@Override
		public void onInterstitialDismissed(Ad dismissedAd) {
	        // Interstitial dismissed callback
	    	Log.e(TAG, "Interstitial Dismissed");
	    	// Dismissal uses up the ad, so a new one is requested right away.
	    	loadAd();
		}

		@Override
		public void onInterstitialDisplayed(Ad displayedAd) {
	        // Interstitial displayed callback
	    	Log.e(TAG, "Interstitial Displayed");
		}

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };


    private static RewardedVideoAdListener rewaredVideoAdListener = new RewardedVideoAdListener() {

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {
            // Native code is called on the GL thread and only with true; a video closed early
            // sends nothing.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    rewardedVideoNativeCallback(true);
                }
            });
        }

        @Override
        public void onRewardedVideoClosed() {
            Log.e(TAG, "Video Dismissed");
            // A closed video cannot be shown again, so a new one is loaded.
            loadVideoAd();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Log.e(TAG, "Facebook Video ad failed to load: " + error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.e(TAG, "Facebook Video Ad loaded. Click show to present!");
            rewaredVideoAdCached.set(true);
        }
    };
}
