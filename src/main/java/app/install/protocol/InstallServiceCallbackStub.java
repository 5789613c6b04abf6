/*
 * Receiving side of the install callback: it decodes incoming binder transactions by their code
 * and dispatches them to the abstract callback methods that subclasses implement.
 */
package app.install.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ParcelHelper;
import app.ipc.StubBase;

public abstract class InstallServiceCallbackStub extends StubBase implements IInstallServiceCallback {

    public InstallServiceCallbackStub() {
        super("com.google.android.play.core.install.protocol.IInstallServiceCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        // Codes 1 and 2 each read one Bundle from the parcel and pass it to the state or update
        // handler.
        if (code == 1) {
            onInstallState(ParcelHelper.createParcelable(data, Bundle.CREATOR));
        } else if (code == 2) {
            onInstallUpdate(ParcelHelper.createParcelable(data, Bundle.CREATOR));
        } else if (code != 3) {
            return false;
        } else {
            // Code 3 still carries a Bundle, which is read and then dropped, because onInstallDone
            // takes no argument.
            ParcelHelper.createParcelable(data, Bundle.CREATOR);
            onInstallDone();
        }
        return true;
    }
}
