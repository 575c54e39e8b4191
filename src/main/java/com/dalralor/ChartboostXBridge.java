/*
 * Connects the Chartboost SDK to native code for interstitials and rewarded videos. By default
 * these use two fixed locations, and overloads accept any interstitial location. onCreate must run
 * first: it checks that the activity can run GL-thread work, keeps it weakly, starts the SDK and
 * installs the delegate. The lifecycle methods forward to the SDK, and onStart also requests
 * caching for both default locations. The delegate tracks which interstitial locations are cached
 * in a concurrent set, and it forwards clicks, closes, dismissals, failures and video results to
 * native methods on the GL thread. Native code answers the should* queries directly. A suppression
 * deadline hides interstitials and reports rewarded video as unavailable.
 */
package com.dalralor;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ChartboostXBridge {

	private static final String TAG = "ChartboostX";
    /**
     * Weak so the bridge does not keep the activity alive; getActivity returns null before
     * onCreate or once the activity is collected.
     */
    private static WeakReference<Activity> s_activity;
	/**
	 * Locations added by didCacheInterstitial and removed by didDisplayInterstitial.
	 */
	private static Set<String> interstitialCached = ConcurrentHashMap.newKeySet();
	/**
	 * Epoch milliseconds; the initial 0 lies in the past, so nothing is suppressed until
	 * disableInterstitialForSeconds runs.
	 */
	private static AtomicLong disableInterstitialUntil = new AtomicLong();


	public static void cacheInterstitial() {
		// Requires a live activity from onCreate, since getActivity's result is dereferenced
		// directly.
		getActivity().runOnUiThread(new Runnable() {
            public void run() {
				// This location string must match the one used by hasCachedInterstitial and
				// showInterstitial.
				Chartboost.cacheInterstitial("Main Menu");
            }
		});
	}
	
	public static void cacheRewardVideo() {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Chartboost.cacheRewardedVideo("GItem Store");
			}
		});
	}

	public static void disableInterstitialForSeconds(int seconds) {
		// 1000L keeps the arithmetic in long; e.g. 10 seconds sets the deadline to now + 10000 ms.
		long endTime = System.currentTimeMillis() + (seconds * 1000L);
		disableInterstitialUntil.set(endTime);
	}

	private static Activity getActivity() {
		if (s_activity == null) {
			return null;
		}
		return s_activity.get();
	}

	public static boolean hasCachedInterstitial() {
		if (!isChartboostInterstitialEnabledByGame()) {
			return false;
		}
		// Becomes true only after the delegate's didCacheInterstitial adds the location, and false
		// again after didDisplayInterstitial removes it.
		return interstitialCached.contains("Main Menu");
    }
	
	public static boolean hasCachedRewardVideo() {
		// Rewarded video is also reported as unavailable during the interstitial suppression
		// window.
		if (!isChartboostInterstitialEnabledByGame()) {
			return false;
		}
		// Availability comes from the SDK itself, not from a local set.
		return Chartboost.hasRewardedVideo("GItem Store");
	}

	private static boolean isChartboostInterstitialEnabledByGame()
	{
		return disableInterstitialUntil.get() < System.currentTimeMillis();
	}

	public static boolean onBackPressed() {
		Activity activity = getActivity();
		if (activity != null) {
			// The SDK's answer is returned so the caller knows whether the back press was
			// consumed; without an activity it returns false.
			return Chartboost.onBackPressed();
		}
		return false;
	}
	    
    // Needs to be called onCreate like any Android Activity
    public static void onCreate(android.app.Activity parentActivity, String chartBoostAppID, String chartBoostAppSignature) {
        // runOnGLThread casts the stored activity, so the type is checked here, before anything is
        // stored.
        if (!(parentActivity instanceof AndroidActivityWithGLThread)) {
            throw new IllegalArgumentException("Must inherit from AndroidActivityWithGLThead");
        }
        
    	s_activity = new WeakReference<Activity>(parentActivity);
		Chartboost.startWithAppId(parentActivity, chartBoostAppID, chartBoostAppSignature);
		// The delegate is installed right after start so cache and display callbacks reach
		// s_chartBoostDelegate.
		Chartboost.setDelegate(s_chartBoostDelegate);
		Chartboost.onCreate(parentActivity);		
    }

	public static void onDestroy() {
		Activity activity = getActivity();
		if (activity != null) {
			Chartboost.onDestroy(activity);
		}
	}
	
	public static void onPause() {
		Activity activity = getActivity();
		if (activity != null) {
			Chartboost.onPause(activity);
		}
	}

	public static void onResume() {
		Activity activity = getActivity();
		if (activity != null) {
			Chartboost.onResume(activity);
		}
	}

	public static void onStart() {
		Activity activity = getActivity();
		if (activity != null) {
			Chartboost.onStart(activity);
			// Called directly on the caller's thread, unlike cacheInterstitial, which posts to the
			// UI thread.
			Chartboost.cacheInterstitial("Main Menu");
			Chartboost.cacheRewardedVideo("GItem Store");
		}
	}

	public static void onStop() {
		Activity activity = getActivity();
		if (activity != null) {
			Chartboost.onStop(activity);
		}
	}

    /**
     * GL-thread work is dropped silently if the activity is gone.
     */
    private static void runOnGLThread(Runnable r)  {
    	Activity activity = getActivity();
        if (activity != null) {
        	((AndroidActivityWithGLThread)activity).runOnGLThread(r);
        }
    }

    public static void showInterstitial() {
		// While suppressed, nothing is posted and the SDK is never asked to show.
		if (!isChartboostInterstitialEnabledByGame()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
            public void run() {
				Chartboost.showInterstitial("Main Menu");
            }
		});
    }

	public static void showRewardVideo() {
		// Not gated by the suppression deadline, unlike hasCachedRewardVideo.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Chartboost.showRewardedVideo("GItem Store");
			}
		});
	}

	// Overload taking a Chartboost location.
	public static void cacheInterstitial(String chartboostLocation) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The captured parameter must be effectively final, which holds because it is
				// never reassigned.
				Chartboost.cacheInterstitial(chartboostLocation);
			}
		});
	}

	public static boolean hasCachedInterstitial(String chartboostLocation) {
		if (!isChartboostInterstitialEnabledByGame()) {
			return false;
		}
		// Matches only the exact location string the SDK passed to didCacheInterstitial.
		return interstitialCached.contains(chartboostLocation);
	}

	public static void showInterstitial(String chartboostLocation) {
		if (!isChartboostInterstitialEnabledByGame()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Chartboost.showInterstitial(chartboostLocation);
			}
		});
	}

	public static void cacheMoreApps() {
	}

	public static void showMoreApps() {
	}

	// native callbacks
    // Interstitial
	private static native void didCacheInterstitial(String location);
	private static native void didClickInterstitial(String location);
	private static native void didCloseInterstitial(String location);
	private static native void didDismissInterstitial(String location);
	private static native void didFailToLoadInterstitial(String location);
	/**
	 * The should* natives are called synchronously from the delegate, not through runOnGLThread,
	 * because the SDK needs the boolean result at once.
	 */
	private static native boolean shouldDisplayInterstitial(String location);
	private static native boolean shouldRequestInterstitial(String location);
	// more apps
	private static native boolean shouldRequestMoreApps();
	private static native boolean shouldDisplayMoreApps();
	private static native void didDismissMoreApps();
	private static native void didCloseMoreApps();
	private static native void didClickMoreApps();
	private static native boolean shouldDisplayLoadingViewForMoreApps();
	private static native void didFailToLoadMoreApps();
	// video
	private static native void didCloseVideoAds(boolean completed);
	
	/**
	 * Delegate installed in onCreate; its cache and display callbacks update interstitialCached,
	 * and the others hand events to native code.
	 */
	private static ChartboostDelegate s_chartBoostDelegate = new ChartboostDelegate() {

        // Lets native code decide whether to display an interstitial.
        @Override
        public boolean shouldDisplayInterstitial(final String location) {
            return ChartboostXBridge.shouldDisplayInterstitial(location);
        }

		@Override
		public void didCacheInterstitial(final String location) {
			// The set is concurrent, so this write is safe alongside reads from other threads.
			interstitialCached.add(location);
		}

		@Override
		public void didClickInterstitial(final String location) {
			// Native event callbacks run on the GL thread.
			runOnGLThread(new Runnable() {
				public void run() {
					ChartboostXBridge.didClickInterstitial(location);
				}
			});
		}

		@Override
		public void didCloseInterstitial(final String location) {
			runOnGLThread(new Runnable() {
				public void run() {
					ChartboostXBridge.didCloseInterstitial(location);
				}
			});
		}

		@Override
		public void didDismissInterstitial(final String location) {
			runOnGLThread(new Runnable() {
				public void run() {
					ChartboostXBridge.didDismissInterstitial(location);
				}
			});
		}

		@Override
		public void didDisplayInterstitial(final String location) {
			// Showing the cached ad uses it up, so the location counts again only after the next
			// didCacheInterstitial.
			interstitialCached.remove(location);
		}

		@Override
		public void didFailToLoadInterstitial(final String location, CBError.CBImpressionError chartboostError) {
			runOnGLThread(new Runnable() {
				public void run() {
					ChartboostXBridge.didFailToLoadInterstitial(location);
				}
			});
		}

        // Lets native code decide whether to request an interstitial.
        @Override
        public boolean shouldRequestInterstitial(final String location) {
            return ChartboostXBridge.shouldRequestInterstitial(location);
        }

		//**** Rewarded Video Methods ****//
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			// Rewarded videos are always allowed to display, with no native query.
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
		}

		@Override
		public void didFailToLoadRewardedVideo (String location, CBError.CBImpressionError error) {
		}

		@Override
		public void willDisplayVideo (String location) {
		}

		@Override
		public void didCompleteRewardedVideo(final String location, final int reward) {
			runOnGLThread(new Runnable() {
				public void run() {
					// Only true is sent; the reward amount is not passed on.
					didCloseVideoAds(true);
				}
			});
		}

		@Override
		public void didCloseRewardedVideo(final String location) {
			runOnGLThread(new Runnable() {
				public void run() {
					// A close sends false, so native code gets the true flag from
					// didCompleteRewardedVideo only.
					didCloseVideoAds(false);
				}
			});
		}

		@Override
		public void didClickRewardedVideo(final String location) {
		}

		@Override
		public void didDismissRewardedVideo (String location) {
		}

		@Override
		public void didDisplayRewardedVideo (String location) {
		}

		//END RewardedVideo
				
	};
}
