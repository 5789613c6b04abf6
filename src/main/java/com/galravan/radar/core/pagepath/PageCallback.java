package com.galravan.radar.core.pagepath;

/**
 * Notified when the app moves to the foreground or to the background.
 */
public interface PageCallback {
    void onAppForeground();

    void onAppBackground();
}
