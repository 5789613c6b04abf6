package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for the GrowingIO SDK (com.growingio.android.sdk), which no registry here serves:
 * starting it records the configuration; nothing is sent anywhere.
 */
public class GrowingIO extends AbstractGrowingIO {

    GrowingIO() {
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        GrowingIO instance = (GrowingIO) getInstance();
        instance.record("start channel=" + configuration.channel + " testMode=" + configuration.testMode
                + " debugMode=" + configuration.debugMode + " trackAllFragments=" + configuration.trackAllFragments);
        return instance;
    }
}
