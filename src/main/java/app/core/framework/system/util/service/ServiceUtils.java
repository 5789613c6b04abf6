package app.core.framework.system.util.service;

import android.app.ActivityManager;
import android.content.Context;

import app.session.AppSession;

import java.util.List;

/**
 * Service helpers for the heart-beat services of the chat room and the call.
 */
public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * Whether a service of this class runs in this app now. Since Android 8 the system lists only
     * the caller's own services, which is all this asks about.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) AppSession.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        String name = serviceClass.getName();
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && name.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
