package com.galravan.radar.lag.anr.arthacker;

import com.galravan.radar.lag.anr.ANRWatcher;

/**
 * Stand-in for the radar's native ANR watcher, which hooks the runtime's SIGQUIT handling from a
 * native library the tree doesn't hold. Without that library the watcher is never available, so
 * ANRWatcherFactory falls back to the watchdog.
 */
public class NativeANRWatcher extends ANRWatcher {

    public boolean isEnable() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
