/*
 * Service side of the channel: subclasses implement call. onTransact unpacks transaction 1 in the
 * same layout the proxy writes, runs call, and writes back a present-flag and a bundle.
 * asInterface returns the local object when the binder lives in this process; otherwise it wraps
 * the binder in a proxy.
 */
package com.galravan.photon.push.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class PushChannelStub extends Binder implements com.galravan.photon.push.service.PushChannel {

	public PushChannelStub() {
		// Registering under the descriptor lets queryLocalInterface find this object, so a
		// same-process caller skips parcelling.
		this.attachInterface(this, "com.galravan.photon.push.service.IPushChannel");
	}
	public static com.galravan.photon.push.service.PushChannel asInterface(IBinder binder) {
		if (binder == null)
			return null;

		IInterface iInterface = binder.queryLocalInterface("com.galravan.photon.push.service.IPushChannel");
		if (iInterface != null && iInterface instanceof com.galravan.photon.push.service.PushChannel)
			return (com.galravan.photon.push.service.PushChannel) iInterface;

		return new com.galravan.photon.push.service.PushChannelProxy(binder);
	}

	@Override public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

		if (code == IBinder.INTERFACE_TRANSACTION) {
			reply.writeString("com.galravan.photon.push.service.IPushChannel");
			return true;
		}

		if (code == 1) {
			data.enforceInterface("com.galravan.photon.push.service.IPushChannel");
			// The int flag mirrors the proxy, with 0 meaning a null bundle, so the read order must
			// match the proxy's write order exactly.
			Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			String pkg = data.readString();
			Bundle result = call(bundle, pkg);
			reply.writeNoException();
			if (result != null) {
				reply.writeInt(1);
				result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}

		// Any other code falls through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
