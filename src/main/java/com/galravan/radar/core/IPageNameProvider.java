package com.galravan.radar.core;

import android.app.Activity;

/**
 * Maps an activity to the page name used in the logs.
 */
public interface IPageNameProvider {

    /**
     * Get page name
     *
     * @param activity The page
     * @return         The name of page
     */
    String getPageName(Activity activity);

}
