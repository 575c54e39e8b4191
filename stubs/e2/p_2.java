package e2;

import android.content.Context;

import adnetwork.AdNetwork;

import java.util.Collections;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's entry point. It has no adapters, so initialization reports an empty adapter map.
 */
public class p_2 {
    public static void a(Context context, j2.c_2 listener) {
        AdNetwork.events.add("initialize");
        AdNetwork.post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    /** Opens the ad inspector, which the player closes. */
    public static void b(Context context, q_2 listener) {
        AdNetwork.events.add("inspector");
        AdNetwork.post(() -> listener.onAdInspectorClosed(null));
    }
}
