/*
 * Chooses the ANR watcher by API level and returns a new instance on each call. On API 21 and up a
 * NativeANRWatcher is built first and kept only if isEnable reports true; otherwise
 * ANRWatchDogProxy is used. Below 21 it uses ANRFileObserver.
 */
package com.galravan.radar.lag.anr;

import android.os.Build;

import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.lag.anr.anrwatchdog.ANRWatchDogProxy;
import com.galravan.radar.lag.anr.arthacker.NativeANRWatcher;
import com.galravan.radar.lag.anr.fileobserver.ANRFileObserver;

/**
 * 提供 ANR 监控方案。
 * < 21: 使用 ANRFileObserver 方案。
 * >= 21 且 NativeANRWatcher 可用：使用 NativeANRWatcher 方案。
 * 否则: ANRWatchDog 提供。
 */
public class ANRWatcherFactory {

    public static ANRWatcher create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NativeANRWatcher nativeANRWatcher = new NativeANRWatcher();
            RadarDebugger.d("nativeANRWatcher enable: %b", nativeANRWatcher.isEnable());
            if (nativeANRWatcher.isEnable()) {
                return nativeANRWatcher;
            }
            return new ANRWatchDogProxy();
        } else {
            return new ANRFileObserver();
        }
    }
}
