/*
 * Configures the mmfile logging library for two channels, PIM_TRACE and PIM_REPORT, each a
 * compressed, unencrypted file strategy under the app's files directory at cosmos/mmfile. The
 * static block runs on class load, so the library loader is registered before either install
 * method calls MMFileHelper.install. The trace install always attempts installation, while the
 * report install skips when PIM_REPORT already has a bound strategy. Both attach a common info
 * record under the key common; its JSON carries the user agent, and for reports also the app and
 * user IDs.
 */
package com.galravan.photon.im.statistic;

import android.content.Context;

import com.galravan.photon.im.util.ContextHolder;
import com.galravan.photon.im.util.Logger;
import com.mm.mmfile.LibraryLoader;
import com.mm.mmfile.MMFileHelper;
import com.mm.mmfile.Strategy;
import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.MMLogInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PhotonIMTraceReporter {
    static {
        // Loads native libraries on the library's behalf and reports success as a boolean instead
        // of throwing. UnsatisfiedLinkError is an Error, not an Exception, so it needs its own
        // catch. Only the Exception branch logs a stack trace.
        MMFileHelper.setLibraryLoader(new LibraryLoader() {
            @Override
            public final boolean loadLibrary(String lib) {
                try {
                    System.loadLibrary(lib);
                    Logger.logVerbose("PIM_STATISTIC", "System.loadLibrary(%s) success", lib);
                    return true;
                } catch (Exception e) {
                    Logger.logError("PIM_STATISTIC", "System.loadLibrary(%s) failed,", lib);
                    Logger.logException("PIM_STATISTIC", e);
                    return false;
                } catch (UnsatisfiedLinkError e) {
                    Logger.logError("PIM_STATISTIC", "System.loadLibrary(%s) failed,", lib);
                    return false;
                }
            }
        });
    }

    /**
     * Builds a one-key JSON object. If put throws, the error is logged and the string of the
     * still-empty object is returned.
     */
    private static String userAgentJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("useragent", ContextHolder.getUserAgent());
        } catch (Exception e) {
            Logger.logException("PIM_INFO", e);
        }
        return jsonObject.toString();
    }

    public static void installTraceStrategy(Context context) {
        File rootDir = context.getFilesDir();
        File logDir = new File(rootDir, "cosmos/mmfile");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        File cacheDir = getMmfileDir(context);
        List<String> commonKeys = new ArrayList<>(1);
        commonKeys.add("common");
        Strategy strategy = new Strategy.Builder()
                .businesses("PIM_TRACE")
                .fileWriteConfig(
                        new FileWriteConfig.Builder()
                                .isCrypt(false)
                                .isCompress(true)
                                .cacheDir(cacheDir.getAbsolutePath())
                                .logDir(logDir.getAbsolutePath())
                                .commonInfo(new MMLogInfo(commonKeys, userAgentJson()))
                                .filePrefix("photon_im_sdk_mmfile")
                                .build()
                )
                .build();

        // Install failures are logged and swallowed, so callers get no signal that tracing is
        // inactive.
        try {
            MMFileHelper.install(strategy);
        } catch (Exception e) {
            Logger.logException("PIM", e);
        }
    }

    public static void installReportStrategy(Context context, String appId, String userId) {
        File cacheDir = getMmfileDir(context);
        File rootDir = context.getFilesDir();
        File logDir = new File(rootDir, "cosmos/mmfile");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId);
            json.put("user_id", userId);
            json.put("user_agent", ContextHolder.getUserAgent());
        } catch (Exception e) {
            Logger.logException("PIM_INFO", e);
        }

        List<String> commonKeys = new ArrayList<>(1);
        commonKeys.add("common");
        MMLogInfo mmLogInfo = new MMLogInfo(commonKeys, json.toString());
        // cacheDir and logDir both resolve to files/cosmos/mmfile, so the order in which the two
        // are passed does not change where files go.
        Strategy strategy = new Strategy.Builder()
                .businesses("PIM_REPORT")
                .fileWriteConfig(
                        new FileWriteConfig.Builder()
                                .isCrypt(false)
                                .isCompress(true)
                                .cacheDir(logDir.getAbsolutePath())
                                .logDir(cacheDir.getAbsolutePath())
                                .commonInfo(mmLogInfo)
                                .filePrefix("photon_im_sdk_report")
                                .build()
                )
                .build();

        try {
            // With this guard, every call after PIM_REPORT is bound does nothing. A later call
            // with a different appId or userId therefore does not replace the common info.
            if (!MMFileHelper.isBindStrategy("PIM_REPORT")) {
                MMFileHelper.install(strategy);
            }
        } catch (Exception e) {
            Logger.logException("PIM", e);
        }
    }

    /**
     * Returns files/cosmos/mmfile, creating it if absent. This is the same path that both install
     * methods also build inline.
     */
    private static File getMmfileDir(Context context) {
        File outerDir = new File(context.getFilesDir(), "cosmos/mmfile");
        if (!outerDir.exists()) {
            outerDir.mkdirs();
        }
        return outerDir;
    }
}
