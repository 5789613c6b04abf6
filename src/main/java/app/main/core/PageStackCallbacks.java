package app.main.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle.AppLifecycleListener;

/**
 * Keeps the stack of live activities and tells the listeners when the app as a whole enters the
 * foreground (the first activity started) or leaves it (the last one stopped).
 */
public class PageStackCallbacks implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, AppLifecycleListener> listeners = new LinkedHashMap<>();
    private int startedCount;

    public synchronized void addEventListener(String tag, AppLifecycleListener listener) {
        listeners.put(tag, listener);
    }

    public synchronized void removeEventListener(String tag) {
        listeners.remove(tag);
    }

    public boolean isForeGround() {
        return startedCount > 0;
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized Activity getBottomActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    /**
     * Finishes every activity on the stack, top first.
     */
    public void removeAllActivities() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            copy.get(i).finish();
        }
    }

    private List<AppLifecycleListener> listeners() {
        synchronized (this) {
            return new ArrayList<>(listeners.values());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (AppLifecycleListener listener : listeners()) {
                listener.onAppEnter();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (AppLifecycleListener listener : listeners()) {
                listener.onAppExit();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            activities.remove(activity);
        }
    }
}
