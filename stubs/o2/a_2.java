package o2;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import e2.g_2;
import e2.l_2;
import e2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the interstitial ad.
 */
public class a_2 {
    private final String unitId;
    private l_2 callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void b(Context context, String unitId, g_2 request, b_2 loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new a_2(unitId)),
                () -> loadCallback.onAdFailedToLoad(new m_2("No interstitial for " + unitId)));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }
}
