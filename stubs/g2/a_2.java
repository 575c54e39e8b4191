package g2;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdNetwork;
import e2.g_2;
import e2.l_2;
import e2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the app-open ad.
 */
public class a_2 {
    private final String unitId;
    private l_2 callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    /** The app-open ad's load callback. */
    public interface a_3 {
        void onAdLoaded(a_2 ad);

        void onAdFailedToLoad(m_2 loadAdError);
    }

    public static void b(Context context, String unitId, g_2 request, int orientation, a_3 loadCallback) {
        AdNetwork.load(context, unitId, () -> loadCallback.onAdLoaded(new a_2(unitId)),
                () -> loadCallback.onAdFailedToLoad(new m_2("No app-open ad for " + unitId)));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        AdNetwork.show(unitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }
}
