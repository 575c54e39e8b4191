package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the app-open ad.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private final String unitId;
    private FullScreenContentCallback callback;

    private AppOpenAd(String unitId) {
        this.unitId = unitId;
    }

    /** The app-open ad's load callback. */
    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    /**
     * The request and orientation go unused, unlike in Google's SDK.
     */
    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new AppOpenAd(unitId)),
                () -> loadCallback.onAdFailedToLoad(new LoadAdError("No app-open ad for " + unitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // A callback must be set first; Google's SDK makes it optional.
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }
}
