package app.games.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of an interface: writes the interface token, transacts with the remote binder and
 * throws the exception that the reply carries.
 */
public abstract class BaseProxy implements IInterface
{
	private final IBinder remote;
	private final String descriptor;

	protected BaseProxy( IBinder remote, String descriptor )
	{
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder( )
	{
		return remote;
	}

	protected Parcel obtainData( )
	{
		Parcel data = Parcel.obtain( );
		data.writeInterfaceToken( descriptor );
		return data;
	}

	/**
	 * Recycles data. The caller reads the result from the reply, then recycles it.
	 */
	protected Parcel transactForReply( int code, Parcel data ) throws RemoteException
	{
		Parcel reply = Parcel.obtain( );
		try
		{
			remote.transact( code, data, reply, 0 );
			reply.readException( );
		}
		catch( RuntimeException | RemoteException e )
		{
			reply.recycle( );
			throw e;
		}
		finally
		{
			data.recycle( );
		}
		return reply;
	}

	protected void transactAndRecycle( int code, Parcel data ) throws RemoteException
	{
		transactForReply( code, data ).recycle( );
	}
}
