package com.dalralor;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bridge for AppLovin incentivized video. onCreate always ends by throwing, after SDK setup and
 * the first preload have already run.
 */
public class ApplovinBridge {
	
	// Global Variables
	private static final String TAG = "ApplovinBridge";
	private static boolean ENABLE_VIDEO_ADS = true;

	private static WeakReference<Activity> s_activity;
	private static AppLovinIncentivizedInterstitial videoAd;
	/**
	 * Set true by adReceived. Cleared on load failure and again when a shown video ends or is
	 * hidden.
	 */
	private static AtomicBoolean videoAdCached = new AtomicBoolean();

	
	// Native Methods
	private static native boolean appLovinVideoAdResult(boolean fullyWatched);

	
	// Cache Video Ad
	private static AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener()
	{        
		public void adReceived (AppLovinAd ad) 
		{
	         // Ad preloaded succesfully
			 Log.i(TAG, "Applovin Video Ad cached");
			 videoAdCached.set(true);
		}
		
		public void failedToReceiveAd (int errorCode) 
		{
	        // Ad load failed
			Log.i(TAG, "Applovin Video Ad NOT cached");
			videoAdCached.set(false);
		}
	};


	/**
	 * Needs s_activity set first. The load result arrives through appLovinAdLoadListener.
	 */
	private static void createVideoAd() {
		videoAd = AppLovinIncentivizedInterstitial.create(getActivity());
		videoAd.preload(appLovinAdLoadListener);
	}
	
	
	@SuppressWarnings("unused")
	private static Activity getActivity() {
		// s_activity stays null until onCreate assigns it.
		if (s_activity == null) {
			return null;
		}
		return s_activity.get();
	}


	// Interstitial ads are not supported; always reports nothing cached
	@SuppressWarnings("unused")
	private static boolean isInterstitialAdCached() {
		Activity activity = getActivity();
		
		AppLovinSdk.getInstance(activity);
		return false;
	}
	
	
	@SuppressWarnings("unused")
	private static boolean isVideoAdCached() {
		// Check on user preference
		if (ENABLE_VIDEO_ADS && videoAd != null) {
			return videoAdCached.get();
		}
		
		return false;
	}
	
	
	public static void onCreate(android.app.Activity parentActivity, boolean enableVideoAds) {
		// Checked first because runOnGLThread casts the activity to this type.
		if (!(parentActivity instanceof AndroidActivityWithGLThread)) {
			throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
		}
        
		// Stored before the preload, so createVideoAd runs only when video ads are enabled.
		ENABLE_VIDEO_ADS = enableVideoAds;
		s_activity = new WeakReference<Activity>(parentActivity);
		// Initialize sdk
		AppLovinSdk.initializeSdk(parentActivity);
		// Init video ad caching
		videoAdCached.set(false);
		
		// Pre-fetching video Ad
		if (ENABLE_VIDEO_ADS) {
			// The preload starts before the throw below, so SDK init and the first preload still
			// happen even though the call fails.
			createVideoAd();
		}
		
		// Not supported anymore
		throw new IllegalArgumentException("This class should not be used anymore");
	}
	
	
	// Simple Runnable Methods
    private static void runOnGLThread(Runnable r) {
    	// Drops r silently once the activity has been collected.
    	Activity activity = s_activity.get();
        if (activity != null) {
        	((AndroidActivityWithGLThread)activity).runOnGLThread(r);
        }
    }

    private static void runOnUIThread(Runnable r) {
    	Activity activity = s_activity.get();
        if (activity != null) {
        	activity.runOnUiThread(r);
        }
    }
    

    // Interstitial ads are not supported; this does nothing
    @SuppressWarnings("unused")
	private static void showInterstitialAd() {
    	// Run this code on the UI thread.
	    runOnUIThread(new Runnable() {
	      public void run() {
	    	  // NOT SUPPORTED ANYMORE
	      }
	    });
	}

    
	// Show Video Ads
    @SuppressWarnings("unused")
	private static void showVideoAds() {
    	// Check on user preference and on preloaded video status 
    	if (ENABLE_VIDEO_ADS && videoAd != null) {
    		// Run this code on the UI thread.
		    runOnUIThread(new Runnable() {
		      public void run() {
		    	  // Playback end and hide both clear the flag and preload again, so either event
		    	  // alone is enough to start the next load.
		    	  videoAd.show(getActivity(), null, new AppLovinAdVideoPlaybackListener() {

		    		    @Override
		    		    public void videoPlaybackBegan ( final AppLovinAd ad ) {
		    		        //  Video began playing
		    		    }
		    		    @Override
		    		    public void videoPlaybackEnded ( final AppLovinAd ad, final double percentViewed, final boolean fullyWatched ) {
		    		        // Run this code on the GL Thread
		    		    	runOnGLThread(new Runnable() {
		    			    	  public void run() {
			    		    		// Runs on the GL thread. fullyWatched is final so the runnable
			    		    		// can capture it.
			    		    		appLovinVideoAdResult(fullyWatched);
		    			    	  }
		    			    });
		    		        
		    		        // Video not ready anymore
		    		        videoAdCached.set(false);		    		        
		    		        // Launch pre-cache
		    		        videoAd.preload(appLovinAdLoadListener);
		    		    }
		    		}, new AppLovinAdDisplayListener() {
		    			
		    			  @Override
		    			  public void adDisplayed ( final AppLovinAd ad ) {
		    			    // Ad Displayed !
		    			  }

		    			  @Override
		    			  public void adHidden ( final AppLovinAd ad ) {
		    			    // Ad DISMISSED !
		    				// Video not ready anymore
		    		        videoAdCached.set(false);		    			    
		    			    // Preload the next ad
		    			    videoAd.preload(appLovinAdLoadListener);
		    			  }			    			
		    		});
		      }
		    });			
		}
    }
}
