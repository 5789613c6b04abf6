/*
 * Binder interface for starting a package install, either from one info Bundle or from a list of
 * unit Bundles plus package info, with progress reported through a callback.
 */
package app.install.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IInstallService extends IInterface {

    void startInstall(String packageName, Bundle startInstallInfo, IInstallServiceCallback callback) throws RemoteException;

    void startInstallBatch(String packageName, List<Bundle> units, Bundle packageInfo, IInstallServiceCallback callback) throws RemoteException;
}
