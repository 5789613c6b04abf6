package lib.core.framework.view;

import android.view.View;

/**
 * View ids the framework hands out itself.
 */
public final class ViewIds {

    /**
     * Id given to a view holder's root that has none, so that its view state can be saved and
     * restored; taken once from the ids the platform reserves for generated views.
     */
    public static final int DEFAULT_ID = View.generateViewId();

    private ViewIds() {
    }
}
