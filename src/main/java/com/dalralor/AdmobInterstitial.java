/*
 * Manages AdMob full-screen ads for native code: an intrusive and a non-intrusive interstitial
 * unit, one rewarded unit and one app-open unit. onCreate records the unit IDs and the activity,
 * then waits for MobileAds initialization before loading every kind on the UI thread; onResume
 * later reloads whatever is missing or stale. Each loaded ad sits in a static field or an
 * InterstitialObject and is cleared as soon as it is shown or fails to show, so availability
 * checks are null tests. A game-set timestamp can suppress interstitials, and an earned reward
 * reaches native code through rva on the GL thread.
 */
package com.dalralor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class AdmobInterstitial {
    private static final String TAG = "AdmobInterstitial";
    private static WeakReference<Activity> mainActivityWeakRef = new WeakReference<>(null);
    private static List<InterstitialObject> interstitialObjectList = new ArrayList<>();
    /**
     * Epoch milliseconds before which interstitials stay suppressed; it starts at 0, so they are
     * enabled until disableInterstitialForSeconds is called.
     */
    private static AtomicLong disableInterstitialUntil = new AtomicLong();
    private static RewardedAd rewardedAd;
    private static AtomicBoolean rewardedAdLoading = new AtomicBoolean();
    private static String mVideoUnitID;
    private static AppOpenAd openAppAd;
    private static AtomicBoolean openAppAdLoading = new AtomicBoolean();
    private static String mOpenAppAdID;
    /**
     * True between onAdShowedFullScreenContent and dismissal or show failure; showOpenAppAd will
     * not show a second app-open ad while it is set.
     */
    private static boolean isOpenAppAdShowing = false;
    /**
     * Epoch milliseconds of the last app-open load, checked against a 4-hour limit by
     * hasFreshOpenAppAd.
     */
    private static long openAppAdLoadTime = 0;
    private static boolean testMode = false;
    /**
     * When true, a loaded non-intrusive interstitial is shown in place of the app-open ad.
     */
    public static boolean UseNonIntrusiveInterstitialForOpenAppAd = true;
    
    /**
     * Implemented in native code; called with true on the GL thread after the user earns a reward.
     */
    public static native boolean rva(boolean success);

    public static void disableInterstitialForSeconds(int seconds) {
        // The 1000L literal makes the product long, so large second counts do not overflow int;
        // for example, 30 seconds at time T gives T + 30000.
        long until = System.currentTimeMillis() + seconds * 1000L;
        disableInterstitialUntil.set(until);
    }

    public static void displayInterstitial() {
        if (!isAdMobInterstitialEnabledByGame()) return;
        // Shows only the first loaded entry in list order; onCreate adds the intrusive unit first,
        // so it wins when both are loaded.
        for (InterstitialObject interstitial : interstitialObjectList) {
            if (interstitial.isInterstitialLoaded()) {
                interstitial.show();
                break;
            }
        }
    }

    private static Activity getActivity() {
        if (mainActivityWeakRef == null) return null;
        return mainActivityWeakRef.get();
    }

    private static boolean isAdMobInterstitialEnabledByGame() {
        // Strict comparison: at exactly the stored instant, interstitials are still disabled.
        return disableInterstitialUntil.get() < System.currentTimeMillis();
    }

    public static boolean isInterstitialLoaded() {
        if (!isAdMobInterstitialEnabledByGame()) return false;
        for (InterstitialObject interstitial : interstitialObjectList) {
            if (interstitial.isInterstitialLoaded()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOpenAppAdAvailable() {
        // A loaded non-intrusive interstitial counts as an available app-open ad, matching what
        // showOpenAppAd would show.
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            for (InterstitialObject interstitial : interstitialObjectList) {
                if (interstitial.isInterstitialLoaded() && !interstitial.isIntrusive) {
                    return true;
                }
            }
        }
        return hasFreshOpenAppAd();
    }

    private static boolean hasFreshOpenAppAd() {
        // Four hours is 14,400,000 ms, so an ad loaded 5 hours ago (18,000,000 ms) is not fresh
        // even while still referenced.
        return openAppAd != null && wasLoadTimeLessThanNHoursAgo(4, openAppAdLoadTime);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAd != null;
    }
       
    private static void loadAd() {
        // Starts a load only for entries with no ad; loadAd(InterstitialObject) repeats this check
        // itself.
        for (InterstitialObject interstitial : interstitialObjectList) {
            if (!interstitial.isInterstitialLoaded()) {
                interstitial.loadAd();
            }
        }
    } 
    
    private static void loadOpenAppAd() {
        // A held ad past its 4 hours is replaced.
        if (hasFreshOpenAppAd()) return;
        String adUnitId = mOpenAppAdID;
        if (adUnitId == null) return;

        AdRequest request = new AdRequest.Builder().build();
        // Set for the length of the request and cleared in both load callbacks.
        openAppAdLoading.set(true);
        // Needs a live activity because getActivity() is dereferenced directly, so this must run
        // after onCreate while the activity is still referenced.
        AppOpenAd.load(getActivity().getApplication(), adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        openAppAd = null;
                        openAppAdLoading.set(false);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        openAppAd = ad;
                        openAppAdLoadTime = (new Date()).getTime();
                        // These callbacks clear openAppAd once it appears, so hasFreshOpenAppAd
                        // turns false and a shown ad is never shown again.
                        openAppAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isOpenAppAdAvailable() only counts a fresh ad.
                                openAppAd = null;
                                isOpenAppAdShowing = false;
                                // Only dismissal reloads at once; after a show failure, the next
                                // load waits for onResume or showOpenAppAd.
                                loadOpenAppAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                openAppAd = null;
                                isOpenAppAdShowing = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                openAppAd = null;
                                isOpenAppAdShowing = true;
                            }
                        });
                        openAppAdLoading.set(false);
                    }
                });
    }
    
    private static void loadRewardedVideoAd() {
        // Only one rewarded ad is held at a time.
        if (rewardedAd != null) return;
        String adUnitID = mVideoUnitID;
        // Test mode swaps in the fixed unit ID held in code instead of the one passed to onCreate.
        if (testMode) {
            adUnitID = "ca-app-pub-3940256099942544/5224354917";
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAdLoading.set(true);
        RewardedAd.load(getActivity(), adUnitID, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;                       
                        // Clearing rewardedAd on show makes isRewardedVideoAvailable false as soon
                        // as the ad appears; a new ad is requested only after dismissal.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                rewardedAd = null;
                                loadRewardedVideoAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                rewardedAd = null;
                            }
                        } );
                        rewardedAdLoading.set(false);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // There is no retry here; the next load comes from onResume.
                        rewardedAd = null;
                        rewardedAdLoading.set(false);
                    }
                } );
    }

    public static void onCreate(Activity activity, String interstitialAdUnitID, String nonIntrusiveInterstisialAdUnitID, String videoUnitID, String openAppAdUnitID, Bundle arguments) {
        // The second argument is isIntrusive. The app-open substitution picks entries
        // whose flag is false.
        InterstitialObject interstitial = new InterstitialObject(interstitialAdUnitID, true);
        interstitialObjectList.add(interstitial);
        InterstitialObject nonIntrusiveInterstitiial = new InterstitialObject(nonIntrusiveInterstisialAdUnitID, false);
        interstitialObjectList.add(nonIntrusiveInterstitiial);
        mVideoUnitID = videoUnitID;
        mOpenAppAdID = openAppAdUnitID;
        mainActivityWeakRef = new WeakReference<>(activity);

        // The loads wait for this callback, so they start only once the SDK is initialized, and
        // they are posted to the UI thread.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // This callback is called once the MobileAds SDK is initialized.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                        loadRewardedVideoAd();
                        loadOpenAppAd();
                    }
                });
            }
        });
    }
           
    public static void onDestroy() {}
                                           
    public static void onPause() {}

    public static void onResume() {
        // Each resume tops up what is missing: empty interstitial slots, an absent rewarded ad,
        // and an absent or stale app-open ad.
        for (InterstitialObject interstitial : interstitialObjectList) {
            if (!interstitial.isInterstitialLoaded()) {
                interstitial.loadAd();
            }
        }
        if (rewardedAd == null) {
            loadRewardedVideoAd();
        }
        if (!hasFreshOpenAppAd()) {
            loadOpenAppAd();
        }
    }

    private static void runOnGLThread(final Runnable runnable) {
        // The cast assumes the activity passed to onCreate implements AndroidActivityWithGLThread;
        // a cleared reference casts to null, and that case is only logged.
        AndroidActivityWithGLThread activity = (AndroidActivityWithGLThread)getActivity();
        if (activity != null) {
            activity.runOnGLThread(runnable);
        } else {
            Log.e(TAG, "runOnGLThread: activity is null");
        }
    }

    private static void runOnUiThread(final Runnable runnable) {
        Activity activity = getActivity();
        // Does nothing once the activity has been collected.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public static void setTestMode() {
        testMode = true;
    }

    public static void showAdInspector() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the SDK's ad inspector over the activity; whatever error object the close
                // callback receives is printed to standard error.
                MobileAds.openAdInspector(getActivity(),
                        new OnAdInspectorClosedListener() {
                            @Override
                            public void onAdInspectorClosed(AdInspectorError adInspectorError) {
                                System.err.println(adInspectorError);
                            }
                        });
            }
        });
    }

    public static void showOpenAppAd() {
        if (UseNonIntrusiveInterstitialForOpenAppAd) {
            // When the flag is set, a non-intrusive interstitial takes priority over the app-open
            // ad; intrusive ones are never used here.
            for (InterstitialObject interstitial : interstitialObjectList) {
                if (interstitial.isInterstitialLoaded() && !interstitial.isIntrusive) {
                    interstitial.show();
                    return;
                }
            }
        }
        // If an app-open ad is already on screen or none fresh is held, a load starts instead of a show.
        if (!isOpenAppAdShowing && hasFreshOpenAppAd()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread because the show callbacks may have cleared
                    // openAppAd after the post.
                    if (openAppAd == null) return;
                    openAppAd.show(getActivity());
                }
            });
        } else {
            loadOpenAppAd();
        }
    }

    public static void showRewardedVideo() {
        // Does nothing when no ad is held, and does not start a load.
        if (rewardedAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because the field can be cleared between posting and running.
                    if (rewardedAd == null) return;
                    rewardedAd.show(getActivity(),
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // The reward is forwarded to native code on its GL thread.
                                    runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rva(true);
                                        }
                                    });
                                }
                            } );
                }
            });
        }
    }

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours, long openAppAdLoadTime) {
        // 3600000 is one hour in milliseconds, and numHours is long, so the product is computed in
        // long; with numHours 4 and a load 3 hours ago, 10,800,000 < 14,400,000 gives true.
        long intervalMs = 3600000 * numHours;
        long diff = (new Date()).getTime() - openAppAdLoadTime;
        return diff < intervalMs;
    }
       
    /**
     * One interstitial ad unit and the ad currently loaded for it, if any; isIntrusive decides
     * whether it may stand in for an app-open ad.
     */
    private static class InterstitialObject {
        public InterstitialAd interstitial;
        public final String interstitialUnitID;
        public final boolean isIntrusive;
        public AtomicBoolean interstitialLoading = new AtomicBoolean();

        public InterstitialObject(String adUnitID, boolean isIntrusive) {
            interstitialUnitID = adUnitID;
            this.isIntrusive = isIntrusive;
        }

        public boolean isInterstitialLoaded() {
            // Loaded means only that an ad object is held.
            return interstitial != null;
        }

        public void loadAd() {
            AdmobInterstitial.loadAd(this);
        }

        public void show() {
            // Posted to the UI thread, and the null check runs there because the ad may be cleared
            // in between.
            runOnUiThread(() -> {
                if (interstitial != null) interstitial.show(getActivity());
            });
        }
    }

    private static void loadAd(InterstitialObject interstitialObject) {
        // Skips units that already hold an ad, so repeated calls from onResume do not replace it.
        if (interstitialObject.interstitial != null) return;
        Activity activity = getActivity();
        String adUnitID = interstitialObject.interstitialUnitID;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialObject.interstitialLoading.set(true);
        InterstitialAd.load(activity, adUnitID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialObject.interstitial = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The field was already cleared in onAdShowedFullScreenContent, so
                                // this reload gets past the guard at the top.
                                loadAd(interstitialObject);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The unshown ad is spent too; onResume loads the next one.
                                interstitialObject.interstitial = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so displayInterstitial and
                                // isInterstitialLoaded stop seeing it.
                                interstitialObject.interstitial = null;
                            }
                        } );
                        interstitialObject.interstitialLoading.set(false);
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        String msg = loadAdError.getMessage();
                        Log.i(TAG, msg);
                        // A failed load leaves the slot empty until the next onResume.
                        interstitialObject.interstitial = null;
                        interstitialObject.interstitialLoading.set(false);
                    }
                } );
    }
}
