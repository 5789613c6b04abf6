/*
 * Holds the options Rifle.init reads from a strategy supplied by the caller: which collectors to
 * install and whether BootReporter may read the MAC address, along with callbacks, version strings
 * and printing switches for the rest of the collector. Values are set on the nested Builder, whose
 * build() passes itself to the constructor. The constructor copies each builder field through a
 * matching static accessor named with a trailing 2. Each build() yields a separate snapshot, so
 * later builder changes do not alter strategies already built, though callback, loader and
 * provider objects are shared by reference.
 */
package com.mm.rifle;

public class UserStrategy {
    /**
     * Fields are public and writable, so a strategy can still be changed after build(); Rifle.init
     * reads the collector and MAC flags only when it runs.
     */
    public CrashCallback crashCallback;
    public boolean consumeCrash;
    public boolean enableNativeCollector;
    public boolean enableJavaCollector;

    public String versionCode;
    public String versionName;
    public String channel;
    public LibraryLoader libraryLoader;

    public IPageNameProvider pageNameProvider;

    public boolean nativePrintOtherThread;
    public boolean recordPageHistory;
    public boolean betaVersion;
    public boolean canReadMacAddress;

    public boolean printLogcatForJavaCrash;
    public boolean printLogcatForNativeCrash;


    /**
     * Copies all fifteen builder fields one to one; a null builder throws NullPointerException at
     * the first accessor. A field added to Builder must also be copied here, or the strategy keeps
     * Java's default for it.
     */
    public UserStrategy(Builder builder) {
        crashCallback = Builder.getCrashCallback2(builder);
        consumeCrash = Builder.isConsumeCrash2(builder);
        enableNativeCollector = Builder.isEnableNativeCollector2(builder);
        enableJavaCollector = Builder.isEnableJavaCollector2(builder);
        versionCode = Builder.getVersionCode2(builder);
        versionName = Builder.getVersionName2(builder);
        channel = Builder.getChannel2(builder);
        libraryLoader = Builder.getLibraryLoader2(builder);
        pageNameProvider = Builder.getPageNameProvider2(builder);
        nativePrintOtherThread = Builder.isNativePrintOtherThread2(builder);
        recordPageHistory = Builder.isRecordPageHistory2(builder);
        betaVersion = Builder.isBetaVersion2(builder);
        canReadMacAddress = Builder.isCanReadMacAddress2(builder);
        printLogcatForJavaCrash = Builder.isPrintLogcatForJavaCrash2(builder);
        printLogcatForNativeCrash = Builder.isPrintLogcatForNativeCrash2(builder);
    }

    public String getChannel() {
        return channel;
    }

    public CrashCallback getCrashCallback() {
        return crashCallback;
    }

    public LibraryLoader getLibraryLoader() {
        return libraryLoader;
    }

    public IPageNameProvider getPageNameProvider() {
        return pageNameProvider;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isBetaVersion() {
        return betaVersion;
    }

    /**
     * Rifle.init copies this into BootReporter.canReadMacAddress; Rifle.setCanReadMacAddress later
     * overrides that copy, not this field.
     */
    public boolean isCanReadMacAddress() {
        return canReadMacAddress;
    }

    public boolean isConsumeCrash() {
        return consumeCrash;
    }

    /**
     * Rifle.init installs JavaCrashHandler only when this is true; isEnableNativeCollector
     * likewise gates NativeCollector.initNativeCollector.
     */
    public boolean isEnableJavaCollector() {
        return enableJavaCollector;
    }

    public boolean isEnableNativeCollector() {
        return enableNativeCollector;
    }

    public boolean isNativePrintOtherThread() {
        return nativePrintOtherThread;
    }

    public boolean isPrintLogcatForJavaCrash() {
        return printLogcatForJavaCrash;
    }

    public boolean isPrintLogcatForNativeCrash() {
        return printLogcatForNativeCrash;
    }

    public boolean isRecordPageHistory() {
        return recordPageHistory;
    }


    /**
     * Defaults differ from Java's: both collectors, page history, MAC reading and logcat printing
     * for native crashes start true. Consuming crashes, beta, other-thread printing and logcat
     * printing for Java crashes start false, and all strings and callbacks start null.
     */
    public static final class Builder {
        public CrashCallback crashCallback;
        public boolean consumeCrash;
        public boolean enableNativeCollector = true;
        public boolean enableJavaCollector = true;

        public String versionCode;
        public String versionName;
        public String channel;
        public LibraryLoader libraryLoader;

        public IPageNameProvider pageNameProvider;
        public boolean nativePrintOtherThread = false;
        public boolean recordPageHistory = true;
        public boolean betaVersion;
        public boolean canReadMacAddress = true;

        public boolean printLogcatForJavaCrash = false;
        public boolean printLogcatForNativeCrash = true;


        public Builder crashCallback(CrashCallback crashCallback) {
            this.crashCallback = crashCallback;
            return this;
        }

        public Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder libraryLoader(LibraryLoader libraryLoader) {
            this.libraryLoader = libraryLoader;
            return this;
        }

        public Builder pageNameProvider(IPageNameProvider pageNameProvider) {
            this.pageNameProvider = pageNameProvider;
            return this;
        }

        public Builder enableNativeCollector(boolean enableNativeCollector) {
            this.enableNativeCollector = enableNativeCollector;
            return this;
        }

        public Builder enableJavaCollector(boolean enableJavaCollector) {
            this.enableJavaCollector = enableJavaCollector;
            return this;
        }

        public Builder nativePrintOtherThread(boolean nativePrintOtherThread) {
            this.nativePrintOtherThread = nativePrintOtherThread;
            return this;
        }

        public Builder recordPageHistory(boolean recordPageHistory) {
            this.recordPageHistory = recordPageHistory;
            return this;
        }

        /**
         * Despite its is prefix this is a setter: it stores betaVersion and returns the builder
         * for chaining.
         */
        public Builder isBetaVersion(boolean betaVersion) {
            this.betaVersion = betaVersion;
            return this;
        }

        public Builder canReadMacAddress(boolean can) {
            this.canReadMacAddress = can;
            return this;
        }

        public Builder consumeCrash(boolean consumeCrash) {
            this.consumeCrash = consumeCrash;
            return this;
        }

        /**
         * Uses a set prefix, unlike the other builder methods, but it still returns this for
         * chaining.
         */
        public Builder setPrintLogcatForJavaCrash(boolean printLogcatForJavaCrash) {
            this.printLogcatForJavaCrash = printLogcatForJavaCrash;
            return this;
        }

        public Builder setPrintLogcatForNativeCrash(boolean printLogcatForNativeCrash) {
            this.printLogcatForNativeCrash = printLogcatForNativeCrash;
            return this;
        }

        /**
         * Each call constructs a new UserStrategy from the builder's current values, so one
         * builder can produce several strategies with different settings.
         */
        public UserStrategy build() {
            return new UserStrategy(this);
        }

        /**
         * Static read-throughs of builder fields, which the UserStrategy constructor uses to copy
         * its values; they add no logic or defaults.
         */
        public static CrashCallback getCrashCallback2(Builder builder) {
            return builder.crashCallback;
        }

        public static boolean isConsumeCrash2(Builder builder) {
            return builder.consumeCrash;
        }

        public static boolean isRecordPageHistory2(Builder builder) {
            return builder.recordPageHistory;
        }

        public static boolean isBetaVersion2(Builder builder) {
            return builder.betaVersion;
        }

        public static boolean isCanReadMacAddress2(Builder builder) {
            return builder.canReadMacAddress;
        }

        public static boolean isPrintLogcatForJavaCrash2(Builder builder) {
            return builder.printLogcatForJavaCrash;
        }

        public static boolean isPrintLogcatForNativeCrash2(Builder builder) {
            return builder.printLogcatForNativeCrash;
        }

        public static boolean isEnableNativeCollector2(Builder builder) {
            return builder.enableNativeCollector;
        }

        public static boolean isEnableJavaCollector2(Builder builder) {
            return builder.enableJavaCollector;
        }

        public static String getVersionCode2(Builder builder) {
            return builder.versionCode;
        }

        public static String getVersionName2(Builder builder) {
            return builder.versionName;
        }

        public static String getChannel2(Builder builder) {
            return builder.channel;
        }

        public static LibraryLoader getLibraryLoader2(Builder builder) {
            return builder.libraryLoader;
        }

        public static IPageNameProvider getPageNameProvider2(Builder builder) {
            return builder.pageNameProvider;
        }

        public static boolean isNativePrintOtherThread2(Builder builder) {
            return builder.nativePrintOtherThread;
        }

    }
}
