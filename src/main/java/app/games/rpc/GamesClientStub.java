/*
 * Receives transactions for the client descriptor. Code 1001 calls getClientInfo and writes the
 * no-exception header, then the zzaa result; every other code returns false and writes nothing.
 */
package app.games.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzaa;

public abstract class GamesClientStub extends BaseStub implements GamesClient
{
	public GamesClientStub( )
	{
		super( "com.google.android.gms.games.internal.IGamesClient" );
	}

	@Override
	protected final boolean dispatchTransaction( int code, Parcel data, Parcel reply, int flags ) throws RemoteException
	{
		switch( code )
		{
			default:
				return false;

			case 1001:
				zzaa clientInfo = getClientInfo( );
				reply.writeNoException( );
				ParcelHelper.writeParcelableReply( reply, clientInfo );
				return true;
		}
	}
}
