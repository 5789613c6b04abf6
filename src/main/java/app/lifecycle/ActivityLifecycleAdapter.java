/*
 * Implements every ActivityLifecycleListener callback as a no-op. A subclass overrides only the
 * hooks it needs, as FragmentLifecycleRegistry does with beforeActivityCreate.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Register instances through ActivityLifecycleMonitor.registerLifeCycleListener. Each method runs
 * just before or after the matching framework call.
 */
public class ActivityLifecycleAdapter implements ActivityLifecycleMonitor.ActivityLifecycleListener {

    @Override
    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void afterActivityDestroy(Activity activity) {

    }

    @Override
    public void afterActivityPause(Activity activity) {

    }

    @Override
    public void afterActivityResume(Activity activity) {

    }

    @Override
    public void afterActivityStart(Activity activity) {

    }

    @Override
    public void afterActivityStop(Activity activity) {

    }

    @Override
    public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void beforeActivityDestroy(Activity activity) {

    }

    @Override
    public void beforeActivityPause(Activity activity) {

    }

    @Override
    public void beforeActivityResume(Activity activity) {

    }

    @Override
    public void beforeActivityStart(Activity activity) {

    }

    @Override
    public void beforeActivityStop(Activity activity) {

    }
}
