package app.main.core.util.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager keeps the last focused view in its fields after the activity that held it is
 * destroyed, which leaks that activity. When an activity is destroyed, the fields that still point
 * into it are cleared.
 */
public final class FocusedViewLeakFixer {
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private FocusedViewLeakFixer() {
    }

    public static void fixFocusedViewLeak(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                clear(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * For a view tree outside any activity's lifecycle, such as a dialog's content: once the tree
     * leaves its window, the fields that still point into it are cleared.
     */
    public static void fixFocusedViewLeak(View root) {
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                clear(v);
            }
        });
    }

    private static void clear(View root) {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                for (Object view = value; view instanceof View; view = ((View) view).getParent()) {
                    if (view == root) {
                        field.set(imm, null);
                        break;
                    }
                }
            } catch (Throwable ignored) {
                // The field is absent on this Android version, or hidden: nothing to clear.
            }
        }
    }

    private static void clear(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // The field is absent on this Android version, or hidden: nothing to clear.
            }
        }
    }
}
