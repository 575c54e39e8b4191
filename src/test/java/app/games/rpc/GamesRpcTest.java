/*
 * Tests the games RPC layer under Robolectric from both sides. On the sending side, calls go
 * through GamesServiceProxy to a GamesServiceStandIn, and the test compares the string log it
 * keeps. On the receiving side, raw transactions are sent to GamesCallbacksStub and
 * GamesClientStub, and the test checks which handler each code reaches and what the reply holds.
 * The call helper builds a request as BaseProxy does: the interface token first, then the
 * arguments.
 */
package app.games.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.internal.GamesServiceStandIn;
import com.google.android.gms.games.internal.zzaa;
import com.google.android.gms.games.snapshot.zze;
import com.google.android.gms.games.video.VideoCapabilities;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The games service's calls, callbacks and client info on the wire. */
@RunWith(RobolectricTestRunner.class)
public class GamesRpcTest {
    /**
     * The real constructor runs, so attachInterface registers the descriptor and onTransact really
     * decodes each call; Mockito records the handler calls so that verify can check them.
     */
    private static GamesCallbacksStub callbacks() {
        return mock(GamesCallbacksStub.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
    }

    private static GamesClientStub client(String info) {
        return new GamesClientStub() {
            @Override
            public zzaa getClientInfo() {
                return new zzaa(info);
            }
        };
    }

    /**
     * Returns the reply unread, so each caller decides whether to read the exception header.
     */
    private static Parcel call(IBinder binder, String descriptor, int code, Consumer<Parcel> payload, boolean handled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        payload.accept(data);
        // transact returns what onTransact returned, and BaseStub returns false for a code that
        // dispatchTransaction does not know.
        assertEquals(handled, binder.transact(code, data, reply, 0));
        return reply;
    }

    @Test
    public void proxyCallsReachTheServiceInOrder() throws Exception {
        GamesServiceStandIn service = new GamesServiceStandIn();
        GamesService games = GamesServiceProxy.asInterface(service);
        GamesCallbacksStub cb = callbacks();
        Binder linked = new Binder();
        Bundle link = new Bundle();
        link.putString("session", "s1");

        assertEquals(GamesServiceStandIn.SERVICE_VERSION, games.getServiceVersion());
        assertEquals(GamesServiceStandIn.SDK_VERSION, games.getSdkVersion());
        Intent intent = games.getGameIntent("game", true, false, 2);
        assertEquals(List.of("game", true, false, 2), List.of(intent.getStringExtra("gameId"),
                intent.getBooleanExtra("showPopups", false), intent.getBooleanExtra("enableSnapshots", true), intent.getIntExtra("clientType", 0)));
        assertEquals("player", games.getAccountBundle().getString("accountName"));
        games.setSessionTimeout(1500);
        games.registerInvitationCallbacks(cb, "inv", true, 3);
        games.commitContents(new Contents(7));
        games.linkClientBinder(linked, link);
        games.acceptRequest(cb, "req");
        games.setWelcomePopupShown(cb, false);
        games.openSnapshot(cb, "slot", new zze("first"), new Contents(8));
        games.commitSnapshot(cb, "slot", "copy", new zze("second"), null);
        games.connectCallbacks(cb);
        games.connectWithTimeout(client("client-1"), 5000);
        games.disconnect();
        // Shows how the service renders arguments: Contents as its request id, a Bundle as its key
        // set, zze as its text and a missing snapshot content as null.
        assertEquals(List.of("getServiceVersion()", "getSdkVersion()", "getGameIntent(game, true, false, 2)", "getAccountBundle()",
                "setSessionTimeout(1500)", "registerInvitationCallbacks(" + cb + ", inv, true, 3)", "commitContents(7)",
                "linkClientBinder(" + linked + ", [session])", "acceptRequest(" + cb + ", req)", "setWelcomePopupShown(" + cb + ", false)",
                "openSnapshot(" + cb + ", slot, first, 8)", "commitSnapshot(" + cb + ", slot, copy, second, null)",
                "connectCallbacks(" + cb + ")", "connectWithTimeout(client-1, 5000)", "disconnect()"), service.calls);
        // The service called onSignedIn(0) on cb at some point in the sequence above.
        verify(cb).onSignedIn(0);
        // The IllegalArgumentException caused by a null game id reaches the code that called the
        // proxy.
        assertThrows(IllegalArgumentException.class, () -> games.getGameIntent(null, false, false, 0));
        // A null binder gives a null interface, not a proxy.
        assertNull(GamesServiceProxy.asInterface(null));
    }

    /**
     * argThat returns null and registers the matcher, so this only works inside a verify call, as
     * in the handlers below.
     */
    private static DataHolder holder(String data) {
        return argThat(holder -> holder != null && data.equals(holder.data));
    }

    private static Contents contents(int requestId) {
        return argThat(contents -> contents != null && contents.requestId == requestId);
    }

    private interface Handler {
        void called(GamesCallbacks verified) throws RemoteException;
    }

    /**
     * Each code gets a fresh mock, so verify sees only that call. A dataSize of 4 means the reply
     * holds only the int that readException reads, so no handler writes a result.
     */
    private static void dispatches(int code, Consumer<Parcel> payload, Handler handler) throws RemoteException {
        GamesCallbacksStub cb = callbacks();
        Parcel reply = call(cb, "com.google.android.gms.games.internal.IGamesCallbacks", code, payload, true);
        reply.readException();
        assertEquals(4, reply.dataSize());
        handler.called(verify(cb));
    }

    @Test
    public void callbacksAreDecodedToTheirHandlers() throws Exception {
        dispatches(5001, p -> { p.writeInt(7); p.writeString("peer"); }, cb -> cb.onPeerJoinedRoom(7, "peer"));
        dispatches(5002, p -> ParcelHelper.writeParcelable(p, new DataHolder("h")), cb -> cb.onInvitationsListed(holder("h")));
        dispatches(5005, p -> { ParcelHelper.writeParcelable(p, new DataHolder("mine")); ParcelHelper.writeParcelable(p, new DataHolder("theirs")); },
                cb -> cb.onSnapshotsResolved(holder("mine"), holder("theirs")));
        dispatches(5026, p -> { ParcelHelper.writeParcelable(p, new DataHolder("badges")); p.writeStringArray(new String[] {"a", "b"}); },
                cb -> cb.onBadgesLoaded(holder("badges"), eq(new String[] {"a", "b"})));
        // A null element of the typed array has to arrive as null, not as an empty holder.
        dispatches(14001, p -> p.writeTypedArray(new DataHolder[] {new DataHolder("n1"), null}, 0),
                cb -> cb.onNotificationsBatch(argThat(a -> a.length == 2 && a[0].data.equals("n1") && a[1] == null)));
        dispatches(5033, p -> { p.writeInt(1); p.writeInt(2); p.writeString("p2p"); }, cb -> cb.onP2PStatus(1, 2, "p2p"));
        dispatches(5034, p -> { p.writeInt(3); p.writeString("msg"); ParcelHelper.writeBoolean(p, true); }, cb -> cb.onMessageReceived(3, "msg", true));
        dispatches(12017, p -> {
            ParcelHelper.writeParcelable(p, new DataHolder("snap"));
            p.writeString("id");
            ParcelHelper.writeParcelable(p, new Contents(1));
            // The 0 written for null is decoded back to null in the middle of the argument list.
            ParcelHelper.writeParcelable(p, null);
            ParcelHelper.writeParcelable(p, new Contents(3));
        }, cb -> cb.onSnapshotCommitted(holder("snap"), eq("id"), contents(1), eq(null), contents(3)));
        Bundle match = new Bundle();
        match.putString("turn", "t1");
        dispatches(8002, p -> { p.writeInt(4); ParcelHelper.writeParcelable(p, match); },
                cb -> cb.onTurnBasedMatchChanged(eq(4), argThat(b -> "t1".equals(b.getString("turn")))));
        dispatches(19001, p -> { p.writeInt(5); ParcelHelper.writeParcelable(p, new VideoCapabilities(true)); },
                cb -> cb.onVideoCapabilities(eq(5), argThat(c -> c.supported)));
        // A call with no arguments still has to reach its handler.
        dispatches(5016, p -> { }, GamesCallbacks::onInvitationCleared);

        // 5012 is a code the stub does not handle, so transact returns false and nothing is
        // written to the reply.
        Parcel reply = call(callbacks(), "com.google.android.gms.games.internal.IGamesCallbacks", 5012, p -> { }, false);
        assertEquals(0, reply.dataSize());
    }

    @Test
    public void clientAnswersItsInfo() throws Exception {
        GamesClientStub client = client("client-2");
        Parcel reply = call(client, "com.google.android.gms.games.internal.IGamesClient", 1001, p -> { }, true);
        reply.readException();
        // The info comes back behind the presence int, so createParcelable reads it the same way
        // that proxies do.
        assertEquals("client-2", ParcelHelper.createParcelable(reply, zzaa.CREATOR).info);
        call(client, "com.google.android.gms.games.internal.IGamesClient", 1002, p -> { }, false);
        // INTERFACE_TRANSACTION is above LAST_CALL_TRANSACTION, so BaseStub passes it to Binder
        // without checking the token. That is why an empty descriptor works here, and Binder
        // replies with the attached descriptor.
        reply = call(client, "", IBinder.INTERFACE_TRANSACTION, p -> { }, true);
        assertEquals("com.google.android.gms.games.internal.IGamesClient", reply.readString());
    }
}
