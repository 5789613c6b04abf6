/*
 * Client-side proxy for the install service: each call packs its arguments into a parcel in a
 * fixed order and sends it over the wrapped binder under its own transaction code.
 */
package app.install.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.ipc.ParcelHelper;
import app.ipc.ProxyBase;

public final class InstallServiceProxy extends ProxyBase implements IInstallService {

    public InstallServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.install.protocol.IInstallService");
    }

    @Override
    public final void startInstallBatch(String packageName, List<Bundle> units, Bundle packageInfo, IInstallServiceCallback callback) throws RemoteException {
        // Fields are written as package name, unit list, package info, then callback, and the
        // receiving side must read them in this same order.
        Parcel p = obtainData();
        p.writeString(packageName);
        p.writeTypedList(units);
        ParcelHelper.writeParcelable(p, packageInfo);
        ParcelHelper.writeStrongInterface(p, callback);
        // Batch requests use transaction code 1, while single installs use code 2.
        sendTransaction(1, p);
    }

    @Override
    public final void startInstall(String packageName, Bundle startInstallInfo, IInstallServiceCallback callback) throws RemoteException {
        Parcel p = obtainData();
        p.writeString(packageName);
        ParcelHelper.writeParcelable(p, startInstallInfo);
        ParcelHelper.writeStrongInterface(p, callback);
        sendTransaction(2, p);
    }
}
