/*
 * Binder interface whose single call returns a zzaa value to the caller.
 */
package app.games.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzaa;

public interface GamesClient extends IInterface
{
	public zzaa getClientInfo() throws RemoteException;
};
