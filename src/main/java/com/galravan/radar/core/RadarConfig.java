/*
 * Settings object for Radar, built only through the nested Builder; after construction the user id
 * is the only value that can change. Each Builder method stores one value and returns the builder
 * for chaining, and build copies every field into a new RadarConfig. It holds the kit array, the
 * logging hook, the page name provider, app identity and several feature switches; Radar reads the
 * kits, context, app id, logging options and foreground analysis flags during setup.
 */
package com.galravan.radar.core;

import android.content.Context;

public class RadarConfig {
    private String appId;
    /**
     * Application context taken by the Builder; Radar.getContext returns it.
     */
    private Context context;
    private String userId;
    private String channel;
    private long appVersionCode;
    private String appVersionName;
    /**
     * Stored as passed, without copying, so later changes to the caller's array show through.
     */
    private Kit[] kits;
    private IPageNameProvider pageNameProvider;
    private ILog logImpl;
    private boolean forceTurnOn;
    private boolean printDebugLog;
    private boolean analyzeLeakForeground;
    private boolean analyzeLagForeground;
    private boolean monitorFragment;
    private boolean forceTurnOnANR;
    private boolean isBetaVersion;


    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public Kit[] getKits() {
        return kits;
    }

    public ILog getLogImpl() {
        return logImpl;
    }

    public IPageNameProvider getPageNameProvider() {
        return pageNameProvider;
    }

    public boolean isAnalyzeLagForeground() {
        return analyzeLagForeground;
    }

    public boolean isAnalyzeLeakForeground() {
        return analyzeLeakForeground;
    }

    public boolean isBetaVersion() {
        return isBetaVersion;
    }

    public boolean isForceTurnOn() {
        return forceTurnOn;
    }

    public boolean isForceTurnOnANR() {
        return forceTurnOnANR;
    }

    public boolean isMonitorFragment() {
        return monitorFragment;
    }

    public boolean isPrintDebugLog() {
        return printDebugLog;
    }

    /**
     * Public so that Radar.setUserId can replace the id after construction; this is the only
     * setter, and the other fields stay fixed.
     */
    public void setUserId(String uid) {
        userId = uid;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private RadarConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        setUserId(builder.userId);
        channel = builder.channel;
        appVersionCode = builder.appVersionCode;
        appVersionName = builder.appVersionName;
        kits = builder.kits;
        pageNameProvider = builder.pageNameProvider;
        logImpl = builder.logImpl;
        forceTurnOn = builder.forceTurnOn;
        printDebugLog = builder.printDebugLog;
        analyzeLeakForeground = builder.analyzeLeakForeground;
        analyzeLagForeground = builder.analyzeLagForeground;
        monitorFragment = builder.monitorFragment;
        forceTurnOnANR = builder.forceTurnOnANR;
        isBetaVersion = builder.isBetaVersion;
    }

    public static final class Builder {
        private Context context;
        private String appId;
        private String userId;
        private String channel;
        /**
         * Stays -1 when appVersionCode is never called.
         */
        private long appVersionCode = -1;
        private String appVersionName;
        private Kit[] kits;
        private IPageNameProvider pageNameProvider;
        private ILog logImpl;
        private boolean forceTurnOn;
        private boolean printDebugLog;
        private boolean analyzeLeakForeground;
        private boolean analyzeLagForeground;
        /**
         * Fragment monitoring is on by default; every other flag starts false.
         */
        private boolean monitorFragment = true;
        private boolean forceTurnOnANR;
        private boolean isBetaVersion;

        /**
         * Keeps the application context instead of the one given, so an Activity passed here is
         * not retained; a null context throws NullPointerException.
         */
        public Builder(Context context, String appId) {
            this.context = context.getApplicationContext();
            this.appId = appId;
        }

        public Builder analyzeLagForeground(boolean analyzeLagForeground) {
            this.analyzeLagForeground = analyzeLagForeground;
            return this;
        }

        public Builder analyzeLeakForeground(boolean analyzeLeakForeground) {
            this.analyzeLeakForeground = analyzeLeakForeground;
            return this;
        }

        public Builder appVersionCode(long code) {
            this.appVersionCode = code;
            return this;
        }

        public Builder appVersionName(String name) {
            this.appVersionName = name;
            return this;
        }

        /**
         * Fields are copied here, so changes to the builder after build do not affect the returned
         * config, and build can be called again for another instance.
         */
        public RadarConfig build() {
            return new RadarConfig(this);
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder forceTurnOn(boolean forceTurnOn) {
            this.forceTurnOn = forceTurnOn;
            return this;
        }

        public Builder forceTurnOnANR(boolean forceTurnOnANR) {
            this.forceTurnOnANR = forceTurnOnANR;
            return this;
        }

        public Builder isBetaVersion(boolean isBeta) {
            isBetaVersion = isBeta;
            return this;
        }

        /**
         * Varargs: calling kits() with no arguments stores an empty array, not null, so Radar.with
         * passes its null check but no kit starts.
         */
        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder logImpl(ILog logImpl) {
            this.logImpl = logImpl;
            return this;
        }

        public Builder monitorFragment(boolean monitor) {
            this.monitorFragment = monitor;
            return this;
        }

        public Builder pageNameProvider(IPageNameProvider pageProvider) {
            pageNameProvider = pageProvider;
            return this;
        }

        public Builder printDebugLog(boolean printDebugLog) {
            this.printDebugLog = printDebugLog;
            return this;
        }

        /**
         * Null is accepted here; Radar.setUserId turns blank ids into "unknown" only when it is
         * called after initialization.
         */
        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
