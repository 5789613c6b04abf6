package app.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galravan.mdlog.MDLog;

/**
 * Keeps the location service bound; the service hands out no binder, so the connection only logs
 * its state.
 */
public class LocationServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MDLog.i("LocationService", "location service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MDLog.i("LocationService", "location service disconnected");
    }
}
