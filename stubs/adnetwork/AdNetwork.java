package adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared by the ad-network SDK stand-ins in stubs/, which serve no real ads. A load fills when
 * its id is non-empty and the device is online; a show runs its steps as if the player watched
 * to the end and closed the ad. Callbacks come on the main thread; every load, show and other
 * request is kept in events.
 */
public final class AdNetwork {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private AdNetwork() {
    }

    public static void load(Context context, String id, Runnable filled, Runnable failed) {
        events.add("load " + id);
        boolean fills = id != null && !id.isEmpty() && online(context);
        post(fills ? filled : failed);
    }

    public static void show(String id, Runnable... steps) {
        events.add("show " + id);
        for (Runnable step : steps) {
            post(step);
        }
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static boolean online(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
