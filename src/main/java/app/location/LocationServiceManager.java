/*
 * Keeps the app bound to the LService location service through a lazily built singleton and ties
 * that binding to the BatteryControl hooks it registers with BatteryManager when constructed.
 * start and stop bind or unbind and flip the started flag. pauseAction and restoreAction unbind
 * and rebind without touching the flag, so restore rebinds only if start was called earlier.
 * release stops the service, unregisters the singleton and drops it, so the next getInstance
 * builds a fresh one.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.framework.location.LService;

import app.session.AppSession;
import app.battery.BatteryControl;
import app.battery.BatteryManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class LocationServiceManager implements BatteryControl {
    public static LocationServiceManager instance;
    /**
     * True between start and stop; pauseAction and restoreAction read it but never change it.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    public ServiceConnection serviceConnection;

    public LocationServiceManager() {
        serviceConnection = new LocationServiceConnection(); // 定位服务连接
        BatteryManager.getInstance().addBatteryControl(this);
    }

    /**
     * The first null test skips the lock once the instance exists, and the second test inside the
     * lock stops two threads from each constructing one.
     */
    public static LocationServiceManager getInstance() {
        if (instance == null) {
            synchronized (LocationServiceManager.class) {
                if (instance == null) {
                    instance = new LocationServiceManager();
                }
            }
        }

        return instance;
    }

    /**
     * Inside the lock instance is non-null, so getInstance returns that same object, and that
     * object is what is removed from BatteryManager.
     */
    public static void release() {
        synchronized (LocationServiceManager.class) {
            if (instance != null) {
                instance.stop();
                BatteryManager.getInstance().removeBatteryControl(LocationServiceManager.getInstance());
                instance = null;
            }
        }

    }

    public final void bindLocationService() {
        // BIND_AUTO_CREATE creates the service if it isn't already running.
        AppSession.getContext().bindService(new Intent(AppSession.getContext(), LService.class),serviceConnection,Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding alone leaves a service running if it was also started; stopService ends that as
     * well. unbindService throws for a connection that isn't bound, and the catch logs that.
     */
    public final void unbindLocationService() {
        try {
            if (serviceConnection != null) {
                AppSession.getContext().unbindService(serviceConnection);
                AppSession.getContext().stopService(new Intent(AppSession.getContext(), LService.class));
            }
        } catch (Throwable e) {
            Log4Android.getInstance().e(e);
        }
    }


    @Override
    public void pauseAction() {
        MDLog.i("ApplicetionActive","app stop action");
        if (started.get()) {
            unbindLocationService();
        }
    }

    @Override
    public void restoreAction() {
        MDLog.i("ApplicetionActive","app start action");
        if (started.get()) {
            bindLocationService();
        }
    }

    @Override
    public void shallowSleep() {

    }

    @Override
    public void deepSleep() {

    }

    /**
     * Binding happens before started is set, and a second start call binds nothing.
     */
    public void start() {
        if (!started.get()) {
            bindLocationService();
            started.set(true);
        }
    }

    public void stop() {
        if (started.get()) {
            unbindLocationService();
            started.set(false);
        }
    }
}
