package app.games.rpc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wire forms shared by the proxies and stubs: booleans as an int 1 or 0, parcelables after a
 * presence int (0 for null), interfaces as their binder.
 */
public final class ParcelHelper
{
	private ParcelHelper( )
	{
	}

	public static void writeBoolean( Parcel parcel, boolean value )
	{
		parcel.writeInt( value ? 1 : 0 );
	}

	public static boolean readBoolean( Parcel parcel )
	{
		return parcel.readInt( ) != 0;
	}

	public static void writeParcelable( Parcel parcel, Parcelable value )
	{
		write( parcel, value, 0 );
	}

	public static void writeParcelableReply( Parcel reply, Parcelable value )
	{
		write( reply, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE );
	}

	private static void write( Parcel parcel, Parcelable value, int flags )
	{
		if( value == null )
		{
			parcel.writeInt( 0 );
			return;
		}
		parcel.writeInt( 1 );
		value.writeToParcel( parcel, flags );
	}

	public static <T> T createParcelable( Parcel parcel, Parcelable.Creator<T> creator )
	{
		return parcel.readInt( ) == 0 ? null : creator.createFromParcel( parcel );
	}

	public static void writeStrongInterface( Parcel parcel, IInterface value )
	{
		parcel.writeStrongBinder( value == null ? null : value.asBinder( ) );
	}
}
