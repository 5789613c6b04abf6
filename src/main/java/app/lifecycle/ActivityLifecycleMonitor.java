/*
 * Uses reflection to swap the process's ActivityThread instrumentation for a
 * MonitoringInstrumentation. For create, start, resume, pause, stop and destroy, that
 * instrumentation calls every registered listener's before hook, then the framework call, then
 * every after hook. The swap runs once, when this class is first initialized, for example by the
 * first listener registration. Listeners live in one static set shared by the whole process.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Replaces the activity thread's instrumentation so that registered listeners
 * are told before and after each activity lifecycle call.
 */
public class ActivityLifecycleMonitor {
    /**
     * This is a CopyOnWriteArraySet read by the instrumentation on each lifecycle call, so a
     * listener may register or unregister from inside a call. Registering the same listener twice
     * has no effect.
     */
    public static Set<ActivityLifecycleListener> listeners = new CopyOnWriteArraySet<ActivityLifecycleListener>();


    /**
     * Returns the raw live set, and the instrumentation casts it back to the listener type on each
     * call.
     */
    public static Set getListeners() {
        return listeners;
    }

    /**
     * Each before/after pair brackets the matching Instrumentation.callActivityOnX call, and
     * activity and state arguments are passed through unchanged.
     */
    public interface ActivityLifecycleListener {
        void beforeActivityCreate(Activity activity, Bundle savedInstanceState);

        void afterActivityCreate(Activity activity, Bundle savedInstanceState);

        void beforeActivityStart(Activity activity);

        void afterActivityStart(Activity activity);

        void beforeActivityStop(Activity activity);

        void afterActivityStop(Activity activity);

        void beforeActivityResume(Activity activity);

        void afterActivityResume(Activity activity);

        void beforeActivityPause(Activity activity);

        void afterActivityPause(Activity activity);

        void beforeActivityDestroy(Activity activity);

        void afterActivityDestroy(Activity activity);
    }

    static {
        // Runs once at class initialization. If installation fails, the error is swallowed and
        // listeners simply receive no calls.
        installInstrumentation();
    }

    public static class MonitoringInstrumentation extends Instrumentation {
        public MonitoringInstrumentation(Instrumentation instrumentation) {
        }

        /**
         * Same pattern for all six overrides: before hooks, then super, then after hooks. An
         * exception from a before hook propagates, so super and the after hooks are then not
         * reached.
         */
        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityCreate(activity, icicle);
            }
            super.callActivityOnCreate(activity, icicle);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityCreate(activity, icicle);
            }
        }

        @Override
        public void callActivityOnDestroy(Activity activity) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityDestroy(activity);
            }
            super.callActivityOnDestroy(activity);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityDestroy(activity);
            }
        }

        @Override
        public void callActivityOnPause(Activity activity) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityPause(activity);
            }
            super.callActivityOnPause(activity);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityPause(activity);
            }
        }

        @Override
        public void callActivityOnResume(Activity activity) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityResume(activity);
            }
            super.callActivityOnResume(activity);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityResume(activity);
            }
        }

        @Override
        public void callActivityOnStart(Activity activity) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityStart(activity);
            }
            super.callActivityOnStart(activity);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityStart(activity);
            }
        }

        @Override
        public void callActivityOnStop(Activity activity) {
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.beforeActivityStop(activity);
            }
            super.callActivityOnStop(activity);
            for (ActivityLifecycleListener listener : (Set<ActivityLifecycleListener>) getListeners()) {
                listener.afterActivityStop(activity);
            }
        }
    }

    public static void installInstrumentation() {
        try {
            // Gets the current ActivityThread through its static currentActivityThread method,
            // invoked with a null receiver. It then replaces that thread's mInstrumentation field.
            // Any Throwable leaves the existing instrumentation in place.
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method atMethod = atClass.getDeclaredMethod("currentActivityThread");
            atMethod.setAccessible(true);
            Object thread = atMethod.invoke(null);
            Field instrField = atClass.getDeclaredField("mInstrumentation");
            instrField.setAccessible(true);
            Instrumentation inst = (Instrumentation) instrField.get(thread);
            instrField.set(thread, new MonitoringInstrumentation(inst));
        } catch (Throwable t) {
        }
    }

    /**
     * Null is ignored, and a duplicate has no effect because the set keeps one copy.
     */
    public static void registerLifeCycleListener(ActivityLifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void unRegisterLifeCycleListener(ActivityLifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}
