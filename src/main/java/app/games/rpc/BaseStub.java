package app.games.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of an interface: checks each call's interface token and hands the call to
 * dispatchTransaction. Binder's own codes stay with Binder.
 */
public abstract class BaseStub extends Binder implements IInterface
{
	protected BaseStub( String descriptor )
	{
		attachInterface( this, descriptor );
	}

	@Override
	public IBinder asBinder( )
	{
		return this;
	}

	/**
	 * Returns false for a code the interface does not know.
	 */
	protected abstract boolean dispatchTransaction( int code, Parcel data, Parcel reply, int flags ) throws RemoteException;

	@Override
	protected boolean onTransact( int code, Parcel data, Parcel reply, int flags ) throws RemoteException
	{
		if( code > LAST_CALL_TRANSACTION )
		{
			return super.onTransact( code, data, reply, flags );
		}
		data.enforceInterface( getInterfaceDescriptor( ) );
		return dispatchTransaction( code, data, reply, flags );
	}
}
