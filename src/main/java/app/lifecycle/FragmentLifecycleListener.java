/*
 * Gives every fragment lifecycle callback an empty body. Subclasses override only what they need.
 * Manager and fragment parameters are typed Object, so one listener type can receive events from
 * both the androidx and the platform fragment managers.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class FragmentLifecycleListener {
    /**
     * Default bodies do nothing, so an unoverridden event is ignored.
     */
    public void onFragmentActivityCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentAttached(Object fm, Object f, Context context) {
    }

    public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentDestroyed(Object fm, Object f) {
    }

    public void onFragmentDetached(Object fm, Object f) {
    }

    public void onFragmentPaused(Object fm, Object f) {
    }

    public void onFragmentPreAttached(Object fm, Object f, Context context) {
    }

    public void onFragmentPreCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentResumed(Object fm, Object f) {
    }

    public void onFragmentSaveInstanceState(Object fm, Object f, Bundle outState) {
    }

    public void onFragmentStarted(Object fm, Object f) {
    }

    public void onFragmentStopped(Object fm, Object f) {
    }

    public void onFragmentViewCreated(Object fm, Object f, View v, Bundle savedInstanceState) {
    }

    public void onFragmentViewDestroyed(Object fm, Object f) {
    }
}
