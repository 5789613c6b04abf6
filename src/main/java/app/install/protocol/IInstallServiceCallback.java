/*
 * Callback interface the install service calls back on: state and update events each carry a
 * Bundle, while completion carries none.
 */
package app.install.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInstallServiceCallback extends IInterface {

    void onInstallState(Bundle bundle) throws RemoteException;

    void onInstallUpdate(Bundle bundle) throws RemoteException;

    void onInstallDone() throws RemoteException;
}
