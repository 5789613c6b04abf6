/*
 * Client side of the channel: call writes the interface token, a present-flag and the bundle, then
 * the package, into a parcel. It sends transaction 1 to the remote binder and reads back an
 * optional bundle.
 */
package com.galravan.photon.push.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PushChannelProxy implements PushChannel {
	private IBinder remote;

	public PushChannelProxy(IBinder binder) {
		this.remote = binder;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final Bundle call(Bundle bundle, String pkg) throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		Parcel dataOut = Parcel.obtain();

		try {
			dataIn.writeInterfaceToken("com.galravan.photon.push.service.IPushChannel");
			if (bundle != null) {
				dataIn.writeInt(1);
				bundle.writeToParcel(dataIn, 0);
			} else {
				dataIn.writeInt(0);
			}
			dataIn.writeString(pkg);
			remote.transact(1, dataIn, dataOut, 0);
			dataOut.readException();

			// A zero flag means the service returned null.
			return dataOut.readInt() != 0 ? Bundle.CREATOR.createFromParcel(dataOut) : null;
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			dataOut.recycle();
			dataIn.recycle();
		}
	}

}
