/*
 * Reacts to app visibility changes. Going to the background asks RadarLogManager to upload; coming
 * to the foreground is only logged.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.log.RadarLogManager;
import com.galravan.radar.core.pagepath.PageCallback;
import com.galravan.radar.core.util.RadarDebugger;

public class AppEventCallback implements PageCallback {

    @Override
    public void onAppBackground() {
        RadarDebugger.d("App goto background");
        RadarLogManager.getInstance().upload();
    }

    @Override
    public void onAppForeground() {
        RadarDebugger.d("App goto foreground");
    }
}
