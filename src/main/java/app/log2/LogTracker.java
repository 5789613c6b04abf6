/*
 * Static entry point for web logging that gates calls into LogManager. Tracking a log needs only
 * logging to be enabled. White-screen, offline-error and app enter or exit notices also need an
 * MKWebView to have been opened, which setHasOpenMKWebView records once. Logging is enabled by the
 * FDT send-log switch, or failing that by an enhance config that allows all uploads or enables log
 * enhancement.
 */
package app.log2;

import app.web.core.common.settings.log.LogSwitch;
import mk.support.AppConfig;
import mk.support.MkConfig;
import mk.support.MkLog;
import app.web.core.fep.AppLifecycleMonitor;

public class LogTracker {

    /**
     * 是否打开过 MKWebView
     * Is MKWebView ever opened
     */
    public static boolean hasOpenMKWebView = false;

    /**
     * 是否开启日志功能
     *
     * @return true 开启，可以收集日志 false不收集日志
     */
    public static boolean isLogEnabled() {
        if (LogSwitch.getSendLogFDT()) {
            return true;
        }
        MkConfig enhanceConfig = AppConfig.getEnhanceConfig();
        // Without an enhance config, logging is off unless the switch above is set.
        if (enhanceConfig == null) {
            return false;
        }
        if (enhanceConfig.getAllowUploadAllLogs() || enhanceConfig.getLogEnhanceEnable()) {
            return true;
        }
        return false;
    }

    /**
     * 设置是否打开过 MKWebView
     * Set if MKWebView has ever opened
     */
    public static void setHasOpenMKWebView() {
        LogTracker.hasOpenMKWebView = true;
    }

    /**
     * 标记白屏
     */
    public static void markWhiteScreenOccurred(String bid) {
        if (hasOpenMKWebView && isLogEnabled()) {
            LogManager.getInstance().markSessionUploaded(bid);
        }
    }

    /**
     * 离线错误
     */
    public static void notifyOfflineError(String bid, String error) {
        if (hasOpenMKWebView && isLogEnabled()) {
            LogManager.getInstance().recordOfflineError(bid, error);
        }
    }

    /**
     * 从后台回到前台
     */
    public static void onAppEnter() {
        if (hasOpenMKWebView && isLogEnabled()) {
            LogManager.getInstance().notifyAppEnter();
        }
        // The lifecycle monitor is told of the app entering whether or not logging passes the gate
        // above.
        AppLifecycleMonitor.getInstance().onAppEnter();
    }

    /**
     * 从前台切到后台
     */
    public static void onAppExist() {
        if (hasOpenMKWebView && isLogEnabled()) {
            LogManager.getInstance().notifyAppExit();
        }
        // The lifecycle monitor is told of the app exiting whatever the logging gates say.
        AppLifecycleMonitor.getInstance().onAppExit();
    }

    public static void trackLog(BaseLog2 baseLog) {

        if (!isLogEnabled()) {
            // When logging is disabled, the log is dropped after this warning and LogManager never
            // sees it.
            MkLog.warn("LogTracker", "global log disable");
            return;
        }

        LogManager.getInstance().log(baseLog);
    }
}
