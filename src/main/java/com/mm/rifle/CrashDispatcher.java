/*
 * Runs the handling pipeline for one crash described by a CrashInfoProvider: it creates a crash
 * directory, writes basic.json, logcat, the crash reporter's logs and a stack dump into it, then
 * may upload it. handleCrash drives the sequence and calls back into the provider at each stage.
 * buildBasicInfo and fillFromConfig assemble the CrashInfo from the stored report plus live
 * memory, storage and activity readings. The static pendingPaths map is shared by all instances
 * and stops two calls from filling the same directory at once.
 */
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

import com.mm.rifle.log.EventReporter;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashDispatcher {

    // crash directories currently being handled, keyed by absolute path
    public static Map<String, String> pendingPaths = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        public static CrashDispatcher INSTANCE = new CrashDispatcher();
        public static CrashDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static CrashDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public CrashDispatcher() {
    }

    public boolean isHandling(String path) {
        return pendingPaths.containsKey(path);
    }

    /**
     * The callback fires before any disk work, and the path is claimed before writing. The finally
     * block releases it before uploading, so a concurrent call for the same path is refused only
     * during the save phase. A failed basic.json or stack dump deletes the directory and reports
     * its own abort code; a missing logs file only reports an error and continues.
     */
    public void handleCrash(CrashInfoProvider provider) {
        RifleLog2.info("start handle ---> ");
        CrashCallback callback = provider.getCrashCallback();

        int vmType = provider.getType();
        CrashType crashType = toCrashType(vmType);

        // toCrashType maps only 1 and 2, so type 3 becomes UNKNOWN and gets neither the
        // onCrashStart callback nor the pending-upload sweep.
        boolean validType = crashType != CrashType.UNKNOWN;
        if (validType) {
            RifleLog2.info("---> invoke callback");
            if (callback != null) {
                callback.onCrashStart(crashType, provider.getStack());
            }
        }

        RifleLog2.info("---> build crash dir");
        File crashDir = CrashUtils.createCrashDir(provider.getType());
        // Checks existence as well, so a directory that was not actually created is treated like
        // null and aborts with code 1.
        if (crashDir == null || !crashDir.exists()) {
            provider.handleError("crash save dir error");
            if (crashDir != null) {
                crashDir.delete();
            }
            EventReporter.getInstance().reportAbort(1, null);
            return;
        }

        String crashPath = crashDir.getAbsolutePath();
        // return if handling
        String old = pendingPaths.put(crashPath, crashPath);
        if (old != null) {
            RifleLog2.info("Repeat submit， return false");
            crashDir.delete();
            EventReporter.getInstance().reportAbort(2, null);
            return;
        }
        try {
            RifleLog2.info("---> save basic info");
            CrashInfo basicInfo = buildBasicInfo(crashDir, vmType, provider.getThreadName(), provider.getThreadId());
            provider.onBasicInfoCollect(basicInfo);

            boolean saved = saveBasicInfo(crashDir, basicInfo);
            if (!saved) {
                provider.handleError("save basic info error");
                CrashUtils.deleteRecursively(crashDir);
                EventReporter.getInstance().reportAbort(3, null);
                return;
            }

            RifleLog2.info("---> save logs");
            provider.dumpLogcat(new File(crashDir, "logcat.log"));
            File crashLog = new File(crashDir, "logs");
            RifleConfig.crashReporter.saveToFile(crashLog);
            boolean logFileExists = crashLog.exists();
            if (!logFileExists) {
                provider.handleError("save log file error");
            }

            RifleLog2.info("---> dump stack");
            // A DumpException discards the already written basic info and logs, and reports code 4
            // with the exception's stack trace.
            try {
                provider.dumpStack(crashDir);
            } catch (DumpException e) {
                provider.handleError("dump stack error");
                RifleLog2.logThrowable(e);
                CrashUtils.deleteRecursively(crashDir);
                EventReporter.getInstance().reportAbort(4, Log.getStackTraceString(e));
                return;
            }

            RifleLog2.info("---> go upload");
        } finally {
            pendingPaths.remove(crashPath);
        }

        if (provider.shortUpload()) {
            // true once more than 3 seconds have passed since init
            boolean forceUpload = System.currentTimeMillis() - RifleConfig.fileHelper.getTimestamp() > 3000L;
            boolean succeed = new FastUploader().upload(crashDir, provider.getType(), forceUpload);
            RifleLog2.info("upload crash : %s ", succeed);
        }

        if (validType) {
            new FastUploader().uploadPendingCrashes();
            EventReporter.getInstance().uploadPendingEvents();
        }
        RifleLog2.info("handle finish --->");
    }

    /**
     * Replaces any earlier basic.json content with the CrashInfo's toString output. An IOException
     * is logged and turned into false, so handleCrash can abort.
     */
    public final boolean saveBasicInfo(File crashDir, CrashInfo basicInfo) {
        String jsonStr = basicInfo.toString();
        RifleLog2.info("crash happen, basicInfo: %s", jsonStr);
        File file = new File(crashDir, "basic.json");
        try {
            CrashUtils.overwriteFile(file, jsonStr);
            return true;
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
            return false;
        }
    }

    public final CrashType toCrashType(int type) {
        CrashType crashType;
        switch (type) {
            case 1:
                crashType = CrashType.JAVA;
                break;
            case 2:
                crashType = CrashType.NATIVE;
                break;
            default:
                crashType = CrashType.UNKNOWN;
                break;
        }
        return crashType;
    }


    /**
     * Starts from the stored configuration snapshot and adds readings taken now, so memory,
     * storage, orientation, foreground state, pages and the timestamp reflect the moment of the
     * crash.
     */
    public static CrashInfo buildBasicInfo(File crashDir, int type, String threadName, String threadId) {
        CrashInfo basicInfo = new CrashInfo();
        fillFromConfig(basicInfo);
        Context context = RifleConfig.context;
        long totalMemory = CrashUtils.getTotalMemory();
        long availableMemory = CrashUtils.getAvailableMemory(RifleConfig.context);
        // Truncated percentage of RAM still available: 1,500 free of 6,000 gives 1500*100/6000 =
        // 25. If either reading is zero or below, -1 is stored instead of dividing.
        if (totalMemory > 0L && availableMemory > 0L) {
            basicInfo.setRamLeft((int) (availableMemory * 100.0F / totalMemory));
        } else {
            basicInfo.setRamLeft(-1);
        }

        basicInfo.setDiskLeft(CrashUtils.getDataStorageFreePercent());
        basicInfo.setSdcardLeft(CrashUtils.getExternalStorageFreePercent());
        basicInfo.setDeviceOrientation(CrashUtils.getScreenOrientation(context));

        // Types 1 and 2 get rifle type 1 with JAVA or NATIVE, and type 3 gets rifle type 2 with
        // JAVA. Any other type leaves both fields unset.
        switch (type) {
            case 1:
                basicInfo.setRifleType(1);
                basicInfo.setCrashType(CrashType.JAVA);
                break;

            case 2:
                basicInfo.setCrashType(CrashType.NATIVE);
                basicInfo.setRifleType(1);
                break;

            case 3:
                basicInfo.setRifleType(2);
                basicInfo.setCrashType(CrashType.JAVA);
                break;
            default:
                break;
        }

        basicInfo.setForeground(CrashUtils.isAppInForeground(RifleConfig.context) ? 1 : 0);
        // Thread name "main" with id "1" becomes "main(1)"; a null name or id appears as the text
        // null.
        basicInfo.setThreadName(threadName + "(" + threadId + ")");
        basicInfo.setCrashTimeMillis(System.currentTimeMillis());

        basicInfo.setCompletePageName(CrashUtils.getCurrentActivityOrDefault());
        basicInfo.setCrashPage(CrashUtils.getLastActivity());
        String pageName = CrashUtils.getCurrentActivity();
        if (pageName != null) {
            basicInfo.setSubCrashPage(pageName);
        }

        return basicInfo;
    }

    /**
     * Copies the stored report's app, device, user and SDK fields into the new CrashInfo.
     * fileHelper's report is dereferenced without a null check, so it must already exist.
     */
    public static void fillFromConfig(CrashInfo crashInfo) {
        CrashInfo from = RifleConfig.fileHelper.getReport();
        crashInfo.setUserId(from.getUserId());
        crashInfo.setStartTimeMillis(from.getStartTimeMillis());
        crashInfo.setUserAttributes(from.getUserAttributes());
        crashInfo.setPackageName(from.getPackageName());
        crashInfo.setProcess(from.getProcess());
        crashInfo.setAppVersion(from.getAppVersion());
        crashInfo.setAppVersionCode(from.getAppVersionCode());
        crashInfo.setSysVerName(from.getSysVerName());
        crashInfo.setSysVerCode(from.getSysVerCode());
        crashInfo.setArchitecture(from.getArchitecture());
        crashInfo.setModel(from.getModel());
        crashInfo.setManufacturer(from.getManufacturer());
        crashInfo.setChannel(from.getChannel());
        crashInfo.setDeviceId(from.getDeviceId());

        crashInfo.setRoot(from.isRoot());

        crashInfo.setMappingMd5(from.getMappingMd5());
        crashInfo.setSdkVersionNumber(from.getSdkVersionNumber());
        crashInfo.setNativeSdkVersionNumber(from.getNativeSdkVersionNumber());

        crashInfo.setRom(from.getRom());

        crashInfo.setFilter(from.getFilter());
    }

}
