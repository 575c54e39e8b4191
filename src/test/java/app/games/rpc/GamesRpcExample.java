/*
 * Runs the games RPC example under Robolectric. GamesServiceProxy wraps a GamesServiceStandIn's
 * binder, the test prints the results of two calls, connects an anonymous client and prints the
 * call log that the service kept.
 */
package app.games.rpc;

import android.content.Intent;

import com.google.android.gms.games.internal.GamesServiceStandIn;
import com.google.android.gms.games.internal.zzaa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's games RPC example, run under Robolectric: a games client wraps the service's binder
 * (here the stand-in's) and calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesRpcExample {
    @Test
    public void run() throws Exception {
        GamesServiceStandIn service = new GamesServiceStandIn();
        GamesService games = GamesServiceProxy.asInterface(service);
        System.out.println("service version: " + games.getServiceVersion());
        Intent intent = games.getGameIntent("example-game", true, false, 1);
        System.out.println("game intent: " + intent + " for " + intent.getStringExtra("gameId"));
        // The client answers getClientInfo with a zzaa built from its label.
        games.connectWithTimeout(new GamesClientStub() {
            @Override
            public zzaa getClientInfo() {
                return new zzaa("example-client");
            }
        }, 5000);
        // calls holds one string per call that the service received, in order of arrival.
        System.out.println("the service saw: " + service.calls);
    }
}
