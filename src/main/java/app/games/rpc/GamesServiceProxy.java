/*
 * Implements GamesService by writing each call's arguments into a parcel from obtainData and
 * sending it through BaseProxy. Value-returning calls use transactForReply, read one result and
 * recycle the reply. The other calls use transactAndRecycle and return nothing. Callback and
 * client objects travel as binders, which ties these outgoing calls to the incoming traffic that
 * GamesCallbacksStub and GamesClientStub decode.
 */
package app.games.rpc;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zze;

/**
 * Client side of the games service interface. Each method packs its arguments in parameter order
 * and sends them under a fixed code. The constructor is package-private; callers wrap a binder with
 * asInterface.
 */
public final class GamesServiceProxy extends BaseProxy implements GamesService {
    GamesServiceProxy(IBinder ibinder) {
        super(ibinder, "com.google.android.gms.games.internal.IGamesService");
    }

    /**
     * Wraps the games service's binder for a caller outside this package; null for a null binder.
     */
    public static GamesService asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        // A binder living in this process answers with its own GamesService object, which is
        // returned as is, so calls on it skip parceling.
        IInterface local = ibinder.queryLocalInterface("com.google.android.gms.games.internal.IGamesService");
        if (local instanceof GamesService) {
            return (GamesService) local;
        }
        // Any other binder gets a new proxy on every call, because proxies are not cached.
        return new GamesServiceProxy(ibinder);
    }

    @Override
    public final Intent getGameIntent(String gameId, boolean showPopups, boolean enableSnapshots, int clientType) throws RemoteException {
        Parcel data = obtainData();
        // Write order must match the order in which the service reads: gameId, then the two
        // booleans, then clientType.
        data.writeString(gameId);
        ParcelHelper.writeBoolean(data, showPopups);
        ParcelHelper.writeBoolean(data, enableSnapshots);
        data.writeInt(clientType);
        // These codes belong to the service interface, so numbers such as 12001 and 5001 mean
        // something unrelated in GamesCallbacksStub.
        Parcel reply = transactForReply(12001, data);
        Intent intent = ParcelHelper.createParcelable(reply,
                Intent.CREATOR);
        // The reply is recycled only after the Intent has been read, and must not be touched
        // afterwards.
        reply.recycle();
        return intent;
    }

    @Override
    public final void registerInvitationCallbacks(GamesCallbacks callbacks, String id, boolean flag, int value) throws RemoteException {
        Parcel data = obtainData();
        // Writes the callback object's binder so the service side can call back into
        // GamesCallbacksStub.
        ParcelHelper.writeStrongInterface(data, callbacks);
        data.writeString(id);
        ParcelHelper.writeBoolean(data, flag);
        data.writeInt(value);
        transactAndRecycle(15001, data);
    }

    @Override
    public final void commitContents(Contents contents) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, contents);
        transactAndRecycle(12019, data);
    }

    @Override
    public final Bundle getAccountBundle() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transactForReply(5004, data);
        Bundle bundle = ParcelHelper.createParcelable(reply,
                Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final void commitSnapshot(GamesCallbacks callbacks, String firstId, String secondId, zze change, Contents contents) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callbacks);
        data.writeString(firstId);
        // firstId is written before secondId, so swapping these two calls would swap the ids on
        // the receiving side.
        data.writeString(secondId);
        ParcelHelper.writeParcelable(data, change);
        ParcelHelper.writeParcelable(data, contents);
        transactAndRecycle(12033, data);
    }

    @Override
    public final void setSessionTimeout(long milliseconds) throws RemoteException {
        Parcel data = obtainData();
        data.writeLong(milliseconds);
        transactAndRecycle(5001, data);
    }

    @Override
    public final void linkClientBinder(IBinder ibinder, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        // Written as a raw binder, unlike the callback parameters, which go through
        // ParcelHelper.writeStrongInterface.
        data.writeStrongBinder(ibinder);
        ParcelHelper.writeParcelable(data, bundle);
        transactAndRecycle(5005, data);
    }

    @Override
    public final void acceptRequest(GamesCallbacks callbacks, String requestId) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callbacks);
        data.writeString(requestId);
        transactAndRecycle(12020, data);
    }

    @Override
    public final void setWelcomePopupShown(GamesCallbacks callbacks, boolean shown) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callbacks);
        ParcelHelper.writeBoolean(data, shown);
        transactAndRecycle(12002, data);
    }

    @Override
    public final void connectCallbacks(GamesCallbacks callbacks) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callbacks);
        transactAndRecycle(5002, data);
    }

    @Override
    public final void disconnect() throws RemoteException {
        Parcel data = obtainData();
        // Sends only what obtainData supplied, because this call has no arguments.
        transactAndRecycle(5006, data);
    }

    @Override
    public final void openSnapshot(GamesCallbacks callbacks, String id, zze change, Contents contents) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callbacks);
        data.writeString(id);
        ParcelHelper.writeParcelable(data, change);
        ParcelHelper.writeParcelable(data, contents);
        transactAndRecycle(12007, data);
    }

    @Override
    public final void connectWithTimeout(GamesClient gamesclient, long timeout) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, gamesclient);
        data.writeLong(timeout);
        transactAndRecycle(15501, data);
    }

    @Override
    public final int getServiceVersion() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transactForReply(12035, data);
        // Reads a single int from the reply, and getSdkVersion does the same under code 12036.
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final int getSdkVersion() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transactForReply(12036, data);
        int version = reply.readInt();
        reply.recycle();
        return version;
    }
}
