/*
 * Server-side base for the install service, plus a static helper that turns a binder into a usable
 * IInstallService.
 */
package app.install.protocol;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.StubBase;

public abstract class InstallServiceStub extends StubBase implements IInstallService {

    public static IInstallService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.install.protocol.IInstallService");
        // An in-process implementation is returned directly, while a remote binder is wrapped in a
        // proxy that marshals each call.
        if (localInterface instanceof IInstallService) {
            return (IInstallService) localInterface;
        }
        return new InstallServiceProxy(binder);
    }

    protected InstallServiceStub() {
        super(null);
    }
}
