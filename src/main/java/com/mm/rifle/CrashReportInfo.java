/*
 * Holds the parts of a crash report (timestamp, session id and custom key/value data) and builds
 * one CrashInfo from them on first use, adding device, app and build details read through
 * RifleConfig and CrashUtils. Each setter stores its value and, once the report exists, also
 * copies it into the report, so a value set before or after the first getReport call ends up in it
 * either way. Every mutator and getReport synchronize on this instance, so no setter can
 * interleave with the one-time build.
 */
package com.mm.rifle;

import android.content.Context;
import android.os.Build;

public class CrashReportInfo {

    public long timestamp;

    public CrashInfo report;

    public CustomData customData = new CustomData();

    public String sessionId;

    public CrashReportInfo() {

    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (report != null) {
            report.setStartTimeMillis(timestamp);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        if (report != null) {
            report.setUserId(sessionId);
        }
    }

    /**
     * Builds the report only on the first call and returns that same instance afterwards. It needs
     * RifleConfig.context to be set, because getPackageName is called on it directly.
     */
    public synchronized CrashInfo getReport() {
        if (report == null) {
            report = new CrashInfo();

            UserStrategy strategy = RifleConfig.strategy;
            Context context = RifleConfig.context;

            String packageName = context.getPackageName();
            String processName = CrashUtils.getCachedProcessName(RifleConfig.context);
            String appVersionCode = CrashUtils.resolveVersionCode(RifleConfig.context, RifleConfig.strategy);
            String sysVerName = CrashUtils.getOsRelease();
            int sysVerCode = CrashUtils.getSdkInt();
            String architecture = android.os.Build.CPU_ABI;
            String model = CrashUtils.getModel();
            String manufacturer = CrashUtils.getManufacturer();

            // A session id that is still null is not set here; a later setSessionId call writes it
            // into the report.
            if (sessionId != null) {
                report.setUserId(sessionId);
            }
            report.setStartTimeMillis(timestamp);

            // Passes the CustomData's own JSONObject, which is null until the first put; each
            // later put sets it on the report again.
            report.setUserAttributes(customData.getData());

            report.setPackageName(packageName);
            report.setProcess(processName);
            report.setAppVersion(CrashUtils.getVersionNameAndCode(RifleConfig.context, RifleConfig.strategy));
            report.setAppVersionCode(appVersionCode);
            report.setSysVerName(sysVerName);
            report.setSysVerCode(sysVerCode);
            report.setArchitecture(architecture);
            report.setModel(model);
            report.setManufacturer(manufacturer);

            // The channel is read only when a strategy is configured, and setChannel is called
            // only with a non-null value.
            String channel = null;
            if (strategy != null) {
                channel = strategy.getChannel();
            }
            if (channel != null) {
                report.setChannel(channel);
            }
            report.setDeviceId(CrashUtils.getDeviceId(RifleConfig.context));
            report.setRoot(RootChecker.isRooted());
            report.setMappingMd5(CrashUtils.getMappingMd5Safe(RifleConfig.context));
            report.setSdkVersionNumber(2002006L);

            // Any Throwable from setting the native version is caught. It is logged only when the
            // strategy enables the native collector.
            try {
                report.setNativeSdkVersionNumber(1002000L);
            } catch (Throwable e) {
                if (RifleConfig.strategy.isEnableNativeCollector()) {
                    RifleLog2.error("do not find native lib");
                    RifleLog2.logThrowable(e);
                }
            }

            report.setRom(ProcessInfo.getRom());
            // The filter gets the package name, the same value that setPackageName received above.
            report.setFilter(context.getPackageName());
        }

        return report;
    }



    public synchronized void putString(String key, String value) {
        customData.putString(key, value);
        if (report != null) {
            report.setUserAttributes(customData.getData());
        }
    }

    public synchronized void putNumber(String key, Number value) {
        customData.putNumber(key, value);
        if (report != null) {
            report.setUserAttributes(customData.getData());
        }
    }

}
