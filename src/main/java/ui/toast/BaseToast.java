package ui.toast;

import toast.ToastUtils;

/**
 * A toast instance on the app's toast helper, that subclasses place and show.
 */
public class BaseToast extends ToastUtils {

    /** Makes sure the toast exists; subclasses set their centered gravity on it. */
    public void applyCenterGravity() {
        configureView();
    }
}
