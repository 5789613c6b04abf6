package com.growingio.android.sdk.collection;

/**
 * Stand-in for the GrowingIO SDK (com.growingio.android.sdk), which no registry here serves: the
 * start-up settings handed to {@link GrowingIO#startWithConfiguration}. It only keeps the values.
 */
public class Configuration {

    boolean trackAllFragments;
    boolean testMode;
    boolean debugMode;
    String channel;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
