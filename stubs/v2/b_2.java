package v2;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import e2.g_2;
import e2.l_2;
import e2.m_2;
import e2.s_2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the rewarded ad.
 */
public class b_2 {
    private final String unitId;
    private l_2 callback;

    private b_2(String unitId) {
        this.unitId = unitId;
    }

    public static void b(Context context, String unitId, g_2 request, c_2 loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new b_2(unitId)),
                () -> loadCallback.onAdFailedToLoad(new m_2("No rewarded ad for " + unitId)));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, s_2 rewardListener) {
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent,
                () -> rewardListener.onUserEarnedReward(new a_2()), callback::onAdDismissedFullScreenContent);
    }
}
