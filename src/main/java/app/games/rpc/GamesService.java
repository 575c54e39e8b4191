/*
 * Declares the calls this process makes to the games service, each implemented in
 * GamesServiceProxy as one transaction under a fixed code. Calls taking a GamesCallbacks hand over
 * an object whose incoming calls GamesCallbacksStub decodes. getServiceVersion, getGameIntent,
 * getAccountBundle and getSdkVersion instead read their value from the reply.
 */
package app.games.rpc;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.zze;

public interface GamesService extends IInterface {

	int getServiceVersion() throws RemoteException;

	Intent getGameIntent(String gameId, boolean showPopups, boolean enableSnapshots, int clientType) throws RemoteException;

	void setSessionTimeout(long milliseconds) throws RemoteException;

	void registerInvitationCallbacks(GamesCallbacks callbacks, String id, boolean flag, int value) throws RemoteException;

	/**
	 * Passes a GamesClient binder, which the service can query through code 1001 in
	 * GamesClientStub.
	 */
	void connectWithTimeout(GamesClient gamesclient, long timeout) throws RemoteException;

	void disconnect() throws RemoteException;

	Bundle getAccountBundle() throws RemoteException;

	void setWelcomePopupShown(GamesCallbacks callbacks, boolean shown) throws RemoteException;

	void connectCallbacks(GamesCallbacks callbacks) throws RemoteException;

	void commitContents(Contents contents) throws RemoteException;

	void linkClientBinder(IBinder binder, Bundle bundle) throws RemoteException;

	void openSnapshot(GamesCallbacks callbacks, String id, zze change, Contents contents) throws RemoteException;

	void acceptRequest(GamesCallbacks callbacks, String requestId) throws RemoteException;

	int getSdkVersion() throws RemoteException;

	void commitSnapshot(GamesCallbacks callbacks, String firstId, String secondId, zze change, Contents contents) throws RemoteException;

}
