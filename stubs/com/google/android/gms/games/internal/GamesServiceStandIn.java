package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.games.rpc.BaseProxy;
import app.games.rpc.BaseStub;
import app.games.rpc.ParcelHelper;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zze;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the games service (a sign-in service, not rebuilt). It reads each call as
 * GamesServiceProxy writes it and records it in calls as "name(arguments)", binders as their
 * toString and parcelables as their value. It answers the versions, an Intent carrying
 * getGameIntent's arguments (a remote IllegalArgumentException without a game id) and an account
 * Bundle; it asks a connecting client for its info and signs the callbacks of connectCallbacks
 * in.
 */
public class GamesServiceStandIn extends BaseStub {
    public static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";
    public static final int SERVICE_VERSION = 12451;
    public static final int SDK_VERSION = 8;
    public static final String GAME_ACTION = "com.google.android.gms.games.GAME";
    public final List<String> calls = new ArrayList<>();

    public GamesServiceStandIn() {
        super(DESCRIPTOR);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 12035:
                record("getServiceVersion");
                reply.writeNoException();
                reply.writeInt(SERVICE_VERSION);
                return true;
            case 12036:
                record("getSdkVersion");
                reply.writeNoException();
                reply.writeInt(SDK_VERSION);
                return true;
            case 12001:
                String gameId = data.readString();
                boolean showPopups = ParcelHelper.readBoolean(data);
                boolean enableSnapshots = ParcelHelper.readBoolean(data);
                int clientType = data.readInt();
                record("getGameIntent", gameId, showPopups, enableSnapshots, clientType);
                if (gameId == null) {
                    reply.writeException(new IllegalArgumentException("No game id"));
                    return true;
                }
                reply.writeNoException();
                ParcelHelper.writeParcelableReply(reply, new Intent(GAME_ACTION).putExtra("gameId", gameId)
                        .putExtra("showPopups", showPopups).putExtra("enableSnapshots", enableSnapshots)
                        .putExtra("clientType", clientType));
                return true;
            case 5004:
                record("getAccountBundle");
                Bundle account = new Bundle();
                // Every caller gets this same fixed account name, not the account of a player who
                // signed in.
                account.putString("accountName", "player");
                reply.writeNoException();
                ParcelHelper.writeParcelableReply(reply, account);
                return true;
            case 15001:
                record("registerInvitationCallbacks", data.readStrongBinder(), data.readString(),
                        ParcelHelper.readBoolean(data), data.readInt());
                break;
            case 12019:
                record("commitContents", contents(data));
                break;
            case 12033:
                record("commitSnapshot", data.readStrongBinder(), data.readString(), data.readString(), change(data),
                        contents(data));
                break;
            case 12007:
                record("openSnapshot", data.readStrongBinder(), data.readString(), change(data), contents(data));
                break;
            case 5001:
                record("setSessionTimeout", data.readLong());
                break;
            case 5005:
                IBinder linked = data.readStrongBinder();
                Bundle bundle = ParcelHelper.createParcelable(data, Bundle.CREATOR);
                record("linkClientBinder", linked, bundle == null ? null : new ArrayList<>(bundle.keySet()));
                break;
            case 12020:
                record("acceptRequest", data.readStrongBinder(), data.readString());
                break;
            case 12002:
                record("setWelcomePopupShown", data.readStrongBinder(), ParcelHelper.readBoolean(data));
                break;
            case 5002:
                IBinder callbacks = data.readStrongBinder();
                record("connectCallbacks", callbacks);
                // onSignedIn with status 0
                new Remote(callbacks, "com.google.android.gms.games.internal.IGamesCallbacks").call(17002, 0).recycle();
                break;
            case 5006:
                record("disconnect");
                break;
            case 15501:
                IBinder client = data.readStrongBinder();
                long timeout = data.readLong();
                // The timeout is only recorded: the client is asked for its info at once, and no
                // time limit is applied.
                Parcel info = new Remote(client, "com.google.android.gms.games.internal.IGamesClient").call(1001, null);
                zzaa clientInfo = ParcelHelper.createParcelable(info, zzaa.CREATOR);
                info.recycle();
                record("connectWithTimeout", clientInfo == null ? null : clientInfo.info, timeout);
                break;
            default:
                return false;
        }
        // Each call that breaks out of the switch is only recorded and answered with an empty
        // success reply, unlike the games service itself: nothing is stored, committed or opened,
        // and no result is sent back.
        reply.writeNoException();
        return true;
    }

    private void record(String name, Object... arguments) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < arguments.length; i++) {
            call.append(i == 0 ? "" : ", ").append(arguments[i]);
        }
        calls.add(call.append(')').toString());
    }

    private static Integer contents(Parcel data) {
        Contents contents = ParcelHelper.createParcelable(data, Contents.CREATOR);
        return contents == null ? null : contents.requestId;
    }

    private static String change(Parcel data) {
        zze change = ParcelHelper.createParcelable(data, zze.CREATOR);
        return change == null ? null : change.description;
    }

    /** A binder that the caller handed in, called back through the project's own proxy base. */
    private static final class Remote extends BaseProxy {
        Remote(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        Parcel call(int code, Integer argument) throws RemoteException {
            Parcel data = obtainData();
            if (argument != null) {
                data.writeInt(argument);
            }
            return transactForReply(code, data);
        }
    }
}
