/*
 * Runs the on-device part of crash handling for one IRifleHandler. In order, it notifies the crash
 * callback, creates the crash directory, records basic device and app info, saves logcat and the
 * in-memory log, dumps the stack and then optionally uploads at once. A static concurrent map
 * keyed by the directory's absolute path blocks a second run for the same directory while the
 * first is still collecting. That entry is cleared in finally once collection ends, before any
 * upload starts. Each failure reports through handleError, discards the directory and tells
 * CrashEventManager to abort with a distinct code from 1 to 4.
 */
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

import com.mm.rifle.log.CrashEventManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RifleHandler {
    /**
     * Values returned by IRifleHandler.getType. handle maps TYPE_EXCEPTION to CrashType.UNKNOWN,
     * while buildBasicInfo records it as a JAVA crash with rifle type 2.
     */
    public static final int TYPE_JAVA = 1;
    public static final int TYPE_NATIVE = 2;
    public static final int TYPE_EXCEPTION = 3;

    /**
     * Absolute paths of the crash directories currently being collected. Key and value are the
     * same path; only whether the key is present matters.
     */
    private static Map<String, String> handling = new ConcurrentHashMap<>();

    private RifleHandler() {

    }

    /**
     * Holder idiom: the single instance is built when Holder is first loaded, which happens on the
     * first call here.
     */
    public static RifleHandler get() {
        return Holder.rifleHandler;
    }

    public void handle(IRifleHandler rifleHandler) {
        CrashLog.i("start handle ---> ");
        CrashCallback callback = rifleHandler.getCrashCallback();
        int type = rifleHandler.getType();
        CrashType crashType = convertCrashType(type);
        // Only JAVA and NATIVE types get the start callback, the page-record upload and the finish
        // notification at the end. Other types are collected and uploaded without them.
        boolean needInvokeCallback = crashType != CrashType.UNKNOWN;
        if (needInvokeCallback) {
            CrashLog.i("---> invoke callback");
            // 回调用户发生了崩溃
            if (callback != null) callback.onCrashStart(crashType, rifleHandler.getStack());
        }

        CrashLog.i("---> build crash dir");
        // 获取记录崩溃日志的目录
        File crashSaveDir = CrashUtil.generateCrashSaveDir(rifleHandler.getType());
        if (crashSaveDir == null || !crashSaveDir.exists()) {
            rifleHandler.handleError("crash save dir error");
            if (crashSaveDir != null) {
                crashSaveDir.delete();
            }
            CrashEventManager.getInstance().abort(1, null);
            return;
        }
        String crashPath = crashSaveDir.getAbsolutePath();

        // 保证在同一次崩溃处理过程中，不被重复执行，需要进行去重操作
        if (handling.put(crashPath, crashPath) != null) {
            CrashLog.i("Repeat submit\uff0c return false");
            crashSaveDir.delete();
            CrashEventManager.getInstance().abort(2, null);
            return;
        }

        try {
            CrashLog.i("---> save basic info");
            BasicInfo basicInfo = buildBasicInfo(
                    crashSaveDir, type, rifleHandler.getThreadName(), rifleHandler.getThreadId()
            );
            rifleHandler.onBasicInfoCollect(basicInfo);
            // basic.json is mandatory: without it the whole directory is discarded. Missing logcat
            // or log output, by contrast, only reports an error and processing continues.
            boolean basicInfoSaved = saveBasicInfo(crashSaveDir, basicInfo);
            if (!basicInfoSaved) {
                // 保存基础信息失败，直接删除该目录
                rifleHandler.handleError("save basic info error");

                CrashUtil.deleteDir(crashSaveDir);
                CrashEventManager.getInstance().abort(3, null);
                return;
            }

            CrashLog.i("---> save logs");
            // 收集logcat
            rifleHandler.dumpLogcat(new File(crashSaveDir, "logcat.log"));

            // 收集日志
            File logFile = new File(crashSaveDir, "logs");
            Global.logPrinter.saveLog2File(logFile);
            if (!logFile.exists()) {
                rifleHandler.handleError("save log file error");
            }


            CrashLog.i("---> dump stack");

            try {
                // A stack dump failure discards the directory and passes the exception's stack
                // text to the abort event with code 4.
                rifleHandler.dumpStack(crashSaveDir);
            } catch (DumpStackException e) {
                rifleHandler.handleError("dump stack error");
                CrashLog.printErrStackTrace(e);

                CrashUtil.deleteDir(crashSaveDir);
                CrashEventManager.getInstance().abort(4, Log.getStackTraceString(e));
                return;
            }

            CrashLog.i("---> go upload");
        } finally {
            // Removing the entry in finally stops an early return from blocking later runs for the
            // same path. Because the upload below comes after removal, handling() already returns
            // false during the upload.
            handling.remove(crashPath);
        }
        // The third argument is true when the crash came more than 3000 ms after the recorded
        // start time. For example, a crash 2500 ms after start passes false.
        if (rifleHandler.shortUpload()) {
            // 同步上传日志
            boolean uploadSuccess = new FastUploader().uploadSync(
                    crashSaveDir, rifleHandler.getType(),
                    System.currentTimeMillis() - Global.commonInfo.getStartTimeMillis() > 3000L
            );
            CrashLog.i("upload crash : %s ", uploadSuccess);
        }
        if (needInvokeCallback) {
            new FastUploader().uploadPageRecordsSync();
            CrashEventManager.getInstance().onCrashHandleFinish();
        }
        CrashLog.i("handle finish --->");
    }

    /**
     * 该目录是否正处于  崩溃处理中
     */
    public boolean handling(String path) {
        return handling.containsKey(path);
    }

    /**
     * TYPE_EXCEPTION and any unknown value both map to UNKNOWN.
     */
    private CrashType convertCrashType(int type) {
        switch (type) {
            case TYPE_JAVA:
                return CrashType.JAVA;
            case TYPE_NATIVE:
                return CrashType.NATIVE;
            default:
                return CrashType.UNKNOWN;
        }
    }

    /**
     * Writes the toString form of BasicInfo to basic.json. It returns false only when writeStr
     * throws an IOException.
     */
    private boolean saveBasicInfo(File crashSaveDir, BasicInfo basicInfo) {
        String basicInfoStr = basicInfo.toString();
        CrashLog.i("crash happen, basicInfo: %s", basicInfoStr);
        File basicFile = new File(crashSaveDir, "basic.json");
        boolean success = true;
        try {
            CrashUtil.writeStr(basicFile, basicInfoStr);
        } catch (IOException e) {
            success = false;
            CrashLog.printErrStackTrace(e);
        }
        return success;
    }

    /**
     * Builds a new BasicInfo from the process-wide common info plus values sampled at the moment
     * of the crash.
     */
    public static BasicInfo buildBasicInfo(File crashSaveDir, int type, String threadName, String threadId) {
        BasicInfo basicInfo = new BasicInfo();
        dumpCommonBasicInfo(basicInfo);

        Context context = Global.context;

        long total = CrashUtil.getTotalRamInBytes();
        long free = CrashUtil.getFreeMem(Global.context);
        // RAM left is a truncated percentage: 1.5 GB free of 4 GB total gives 37.5, which is
        // stored as 37. A value of -1 means either reading was zero or negative.
        if (total <= 0 || free <= 0) {
            basicInfo.setRamLeft(-1);
        } else {
            basicInfo.setRamLeft((int) (free * 100f / total));
        }

        basicInfo.setDiskLeft(CrashUtil.getAvailableInternalMemoryRate());
        basicInfo.setSDCardLeft(CrashUtil.getAvailableSDCardMemoryRate());
        basicInfo.setDeviceOrientation(CrashUtil.getOrientation(context));

        // A type other than the three constants leaves both the crash type and the rifle type
        // unset.
        switch (type) {
            case RifleHandler.TYPE_JAVA:
                basicInfo.setCrashType(CrashType.JAVA);
                basicInfo.setRifleType(1);
                break;
            case RifleHandler.TYPE_NATIVE:
                basicInfo.setCrashType(CrashType.NATIVE);
                basicInfo.setRifleType(1);
                break;
            case RifleHandler.TYPE_EXCEPTION:
                basicInfo.setRifleType(2);
                basicInfo.setCrashType(CrashType.JAVA);
                break;
        }

        basicInfo.setForeground(CrashUtil.isAppForeground(Global.context) ? 1 : 0);
        // The thread label combines name and id, for example main(1).
        basicInfo.setThreadName(threadName + "(" + threadId + ")");
        basicInfo.setCrashTimeMillis(System.currentTimeMillis());
        // 采集UI信息
        basicInfo.setAbsolutePageName(CrashUtil.getTopActivityName());
        basicInfo.setCrashPage(CrashUtil.getCrashPageName());
        String subCrashPageName = CrashUtil.getSubCrashPageName();
        // The sub page is set only when one is present; otherwise BasicInfo keeps its default.
        if (subCrashPageName != null) {
            basicInfo.setSubCrashPage(subCrashPageName);
        }

        return basicInfo;
    }

    /**
     * Copies the fields held once per process in Global.commonInfo into the per-crash record,
     * using each value exactly as its getter returns it.
     */
    private static void dumpCommonBasicInfo(BasicInfo basicInfo) {
        BasicInfo commonBasicInfo = Global.commonInfo.getBasicInfo();
        basicInfo.setUserId(commonBasicInfo.getUserId());
        basicInfo.setStartTimeMillis(commonBasicInfo.getStartTimeMillis());
        basicInfo.setUserAttributes(commonBasicInfo.getUserAttributes());
        basicInfo.setPackageName(commonBasicInfo.getPackageName());
        basicInfo.setProcess(commonBasicInfo.getProcess());
        basicInfo.setVersionName(commonBasicInfo.getVersionName());
        basicInfo.setVersionCode(commonBasicInfo.getVersionCode());
        basicInfo.setSystemVersionName(commonBasicInfo.getSystemVersionName());
        basicInfo.setSystemVersionCode(commonBasicInfo.getSystemVersionCode());
        basicInfo.setArchitecture(commonBasicInfo.getArchitecture());
        basicInfo.setModel(commonBasicInfo.getModel());
        basicInfo.setManufacturer(commonBasicInfo.getManufacturer());
        basicInfo.setChannel(commonBasicInfo.getChannel());
        basicInfo.setDeviceId(commonBasicInfo.getDeviceId());
        basicInfo.setRoot(commonBasicInfo.isRoot());
        basicInfo.setMappingMD5(commonBasicInfo.getMappingMD5());
        basicInfo.setSDKVersionNumber(commonBasicInfo.getSDKVersionNumber());
        basicInfo.setNativeSDKVersionNumber(commonBasicInfo.getNativeSDKVersionNumber());
        basicInfo.setRom(commonBasicInfo.getRom());
        basicInfo.setFilter(commonBasicInfo.getFilter());
    }

    /**
     * Holds the single instance and is loaded only when get() first touches it.
     */
    public static class Holder {
        private static RifleHandler rifleHandler = new RifleHandler();

        private Holder() {}
    }
}
