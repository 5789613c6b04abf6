/*
 * Registers an activity lifecycle listener in its static initializer. Before each activity's
 * onCreate, that listener attaches recursive fragment lifecycle callbacks to the activity's
 * platform FragmentManager (API 26 and up). It also attaches them to the support manager when
 * androidx FragmentActivity is in the activity's class chain. Both routes deliver to
 * defaultCallbacks, which forwards each event to every listener in the static set. Activities
 * created before this class is initialized, or while ActivityLifecycleMonitor's instrumentation is
 * not installed, get no callbacks.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hooks fragment lifecycle callbacks of every created activity and forwards them to registered listeners.
 */
public class FragmentLifecycleRegistry {
    /**
     * Copy-on-write, so a listener may register or unregister while an event is being forwarded.
     */
    public static Set<FragmentLifecycleListener> listeners = new CopyOnWriteArraySet<FragmentLifecycleListener>();
    /**
     * Each override calls the empty base version, then forwards to each registered listener in set
     * iteration order.
     */
    public static FragmentLifecycleListener defaultCallbacks = new FragmentLifecycleListener() {
        @Override
        public void onFragmentActivityCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentActivityCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentAttached(Object fm, Object f, Context context) {
            super.onFragmentAttached(fm, f, context);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentAttached(fm, f, context);
            }
        }

        @Override
        public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentDestroyed(Object fm, Object f) {
            super.onFragmentDestroyed(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentDestroyed(fm, f);
            }
        }

        @Override
        public void onFragmentDetached(Object fm, Object f) {
            super.onFragmentDetached(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentDetached(fm, f);
            }
        }

        @Override
        public void onFragmentPaused(Object fm, Object f) {
            super.onFragmentPaused(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentPaused(fm, f);
            }
        }

        @Override
        public void onFragmentPreAttached(Object fm, Object f, Context context) {
            super.onFragmentPreAttached(fm, f, context);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentPreAttached(fm, f, context);
            }
        }

        @Override
        public void onFragmentPreCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentPreCreated(fm, f, savedInstanceState);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentPreCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentResumed(Object fm, Object f) {
            super.onFragmentResumed(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentResumed(fm, f);
            }
        }

        @Override
        public void onFragmentSaveInstanceState(Object fm, Object f, Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentSaveInstanceState(fm, f, outState);
            }
        }

        @Override
        public void onFragmentStarted(Object fm, Object f) {
            super.onFragmentStarted(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentStarted(fm, f);
            }
        }

        @Override
        public void onFragmentStopped(Object fm, Object f) {
            super.onFragmentStopped(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentStopped(fm, f);
            }
        }

        @Override
        public void onFragmentViewCreated(Object fm, Object f, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentViewCreated(fm, f, v, savedInstanceState);
            }
        }

        @Override
        public void onFragmentViewDestroyed(Object fm, Object f) {
            super.onFragmentViewDestroyed(fm, f);
            for (FragmentLifecycleListener l : (Set<FragmentLifecycleListener>) getListeners()) {
                l.onFragmentViewDestroyed(fm, f);
            }
        }
    };

    public static FragmentLifecycleListener getDefaultCallbacks() {
        return defaultCallbacks;
    }

    static {
        // Referencing this class for the first time, for example by registering, triggers this
        // hook. The hook in turn initializes ActivityLifecycleMonitor.
        ActivityLifecycleMonitor.registerLifeCycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void beforeActivityCreate(Activity _activity, Bundle savedInstanceState) {
                // The platform FragmentManager.registerFragmentLifecycleCallbacks exists from API
                // 26 (O). The true argument also reports fragments nested in child managers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FragmentManager nativeFM = _activity.getFragmentManager();
                    nativeFM.registerFragmentLifecycleCallbacks(new NativeFragmentCallbacks(getDefaultCallbacks()), true);
                }
                // Walks superclasses by name, so any subclass of FragmentActivity matches. The
                // loop stops at Object or after the first registration, so at most one support
                // callback is added per activity.
                Class<?> clazz = _activity.getClass();

                try {
                    while (clazz != null) {
                        if (clazz == Object.class) {
                            break;
                        }
                        String classname = clazz.getName();

                        if ("androidx.fragment.app.FragmentActivity".equals(classname)) {
                            FragmentActivity activity = FragmentActivity.class.cast(_activity);
                            androidx.fragment.app.FragmentManager supportFM = activity.getSupportFragmentManager();
                            // A new forwarder is created for each activity, all sharing the same
                            // default listener.
                            androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentCallbacksForwarder(getDefaultCallbacks());
                            supportFM.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);

                            break;
                        } else if ("androidx.fragment.app.FragmentActivity".equals(classname)) {
                            FragmentActivity activity = FragmentActivity.class.cast(_activity);
                            androidx.fragment.app.FragmentManager supportFM = activity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentCallbacksForwarder(getDefaultCallbacks());
                            supportFM.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);

                            break;
                        }

                        clazz = clazz.getSuperclass();
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Listeners are kept in a static CopyOnWriteArraySet, so duplicates are ignored. The caller must
     * unregister a listener to release it.
     */
    public static void registerFragmentLifecycleCallbacks(FragmentLifecycleListener listener) {
        // There is no null check here, and each dispatch calls every element, so callers must pass
        // a non-null listener.
        listeners.add(listener);
    }

    public static void unRegisterFragmentLifecycleCallbacks(FragmentLifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live raw set, and defaultCallbacks casts it back on every event.
     */
    public static Set getListeners() {
        return listeners;
    }
}
