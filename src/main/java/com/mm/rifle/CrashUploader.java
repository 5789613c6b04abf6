/*
 * Uploads crash data from disk to the server. uploadAllCrashes, usually run on the TaskExecutor
 * through scheduleUpload, either waits for connectivity through a broadcast receiver or walks the
 * crash directory. It zips each non-empty crash folder into the uploading directory and sends it,
 * then resends the zips still left there. performUpload posts a file through ServerApi, treats
 * response codes 10000 and 10005 as success, reports the result through EventReporter and retries
 * by recursion. The static uploading flag is claimed when a scan starts, and while it stays true
 * any later call returns early.
 */
package com.mm.rifle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.rifle.http.Response2;
import com.mm.rifle.log.EventReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Crash上传的工具类
 *
 */
public class CrashUploader {


    /**
     * Claimed by the first uploadAllCrashes call that finds the network up. While it is true,
     * later calls return before scanning and the connectivity receiver unregisters itself.
     */
    public static AtomicBoolean uploading = new AtomicBoolean(false);


    public static void retryPendingUploads() {
        uploadAllCrashes();
    }

    public static void cleanUpDumps() {
        deleteStaleDumps();
    }

    public static AtomicBoolean getUploadingFlag() {
        return uploading;
    }

    /**
     * 删除最近生成的dump文件并上报事件
     */
    public static void deleteStaleDumps() {
        final File dumpDir = CrashUtils.getDumpDir();
        File[] files = dumpDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        // Only .dmp files modified in the last 15 seconds count as current. Each one triggers an
        // app event report and is then deleted; older dumps are left in place.
        for (File file : files) {
            if (file.getName().endsWith(".dmp") && isCurrentCrashFile(file)) {
                EventReporter.getInstance().reportAppEvent();
                file.delete();
            }
        }
    }

    /**
     * Runs both steps on the executor so the caller does not block on disk or network work. Dump
     * cleanup starts only after uploadAllCrashes returns.
     */
    public static void scheduleUpload() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                retryPendingUploads();
                cleanUpDumps();
            }
        });
    }

    /**
     * 网络可用时，遍历crash目录并上传，之后上传已有的zip包
     */
    public static void uploadAllCrashes() {
        // With no connection, each call registers its own connectivity receiver and returns
        // without touching the uploading flag.
        if (!NetworkTypeHelper.isNetworkConnected(RifleConfig.context)) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    //如果当前正在上传则注销广播
                    if (getUploadingFlag().get()) {
                        RifleConfig.context.unregisterReceiver(this);
                    }
                    // When the network comes back and no scan has started, the receiver retries on
                    // the executor. It stays registered, so every later connectivity broadcast
                    // repeats this check.
                    if (NetworkTypeHelper.isNetworkConnected(context) && !getUploadingFlag().get()) {
                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                retryPendingUploads();
                            }
                        });
                    }
                }
            };
            RifleConfig.context.registerReceiver(receiver, filter);
            return;
        }


        // getAndSet checks and claims the flag in one atomic step, so when two threads arrive
        // together only one scans. The claim happens before the crash directory is checked for
        // files.
        if (uploading.getAndSet(true)) {
            return;
        }

        // Crash folders sit three levels below the crash root (root/a/b/crashDir). A crash folder
        // with no files is deleted instead of uploaded.
        File[] firstLevel = CrashUtils.getCrashDir().listFiles();
        if (firstLevel == null || firstLevel.length == 0) {
            return;
        }

        RifleLog2.info("-->  start upload origin files");
        for (File f : firstLevel) {
            File[] secondLevel = f.listFiles();
            if (secondLevel == null || secondLevel.length == 0) {
                continue;
            }
            for (File t : secondLevel) {
                File[] crashDirs = t.listFiles();
                if (crashDirs == null || crashDirs.length == 0) {
                    continue;
                }

                for (File crashDir : crashDirs) {
                    String dirName = crashDir.getName();
                    File[] subFile = crashDir.listFiles();
                    if (subFile != null && subFile.length > 0) {
                        // The -1 is used only if uploadCrashDirSync reports an empty directory;
                        // the upload itself uses its own retry count of 1.
                        boolean result = uploadCrashDirSync(crashDir, -1);
                        RifleLog2.info("==> %s : %b", dirName, result);
                    } else {
                        CrashUtils.deleteRecursively(crashDir);
                    }
                }
            }
        }

        // Second pass over the uploading directory. It covers zips the first pass failed to send,
        // since those are kept on failure. Any entry not ending in .zip is removed.
        File[] zips = CrashUtils.getUploadingDir().listFiles();
        if (zips != null && zips.length > 0) {
            RifleLog2.info("--> start upload zip files");
            for (File zip : zips) {
                String name = zip.getName();
                if (!name.endsWith(".zip")) {
                    if (zip.isDirectory()) {
                        CrashUtils.deleteRecursively(zip);
                    } else if (zip.exists()) {
                        zip.delete();
                    }
                    continue;
                }

                String message;
                // A zip without the basic JSON entry is deleted unsent. A zip that fails here is
                // also deleted, so a leftover zip gets this one extra pass of at most two
                // attempts.
                if (CrashUtils.hasBasicJsonEntry(zip)) {
                    boolean result = performUpload(zip, 1, true, false);
                    RifleLog2.info("==> %s : %b", name, result);
                    if (!result) {
                        zip.delete();
                    }
                } else {
                    message = "zip file is block";
                    RifleLog2.info(message);
                    zip.delete();
                }

            }
        }


    }

    /**
     * 压缩非空的crash目录为zip包并上传
     * 压缩过程中发生异常时上报错误7
     */
    public static boolean uploadCrashDirSync(final File directory, int retryCount) {
        if (!directory.isDirectory()) {
            RifleLog2.info("uploadCrashSync failed, error crash dir");
            return false;
        }

        File[] subFiles = directory.listFiles();
        if (subFiles == null || subFiles.length == 0) {
            EventReporter.getInstance().reportEmptyDir(retryCount);
            return false;
        }

        String key = directory.getAbsolutePath();
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            CrashDispatcher dispatcher = CrashDispatcher.getInstance();
            // A folder the CrashDispatcher is still handling under this absolute path is skipped
            // and left for a later pass.
            boolean crashDumping = dispatcher.isHandling(key);
            //step: 检查当前目录是否正在dump
            if (crashDumping) {
                RifleLog2.debug("crash is dumping, can not upload it");
                return false;
            }
            RifleLog2.info("uploadCrashSync");

            final File upload = CrashUtils.getUploadingDir();
            //step: 上传之前，开始压缩文件，创建一个新的zip包
            RifleLog2.info("start compress file");
            // The zip is named after the MD5 of the folder path, so zipping the same folder again
            // replaces the old zip instead of adding a second one.
            String t = CrashUtils.md5(directory.getAbsolutePath());
            final File zipFile = new File(upload, t + ".zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }

            ZipOutputStream out = null;
            try {
                out = new ZipOutputStream(new FileOutputStream(zipFile));
                long begin = System.currentTimeMillis();
                // Places the folder's contents under a top-level crash/ path inside the zip.
                ZipUtils.addFileToZip(directory, out, "crash", true);
                RifleLog2.info("compress log file time: %s", (System.currentTimeMillis() - begin));
            } catch (Throwable e) {
                RifleLog2.logThrowable(e);
                EventReporter.getInstance().reportAbort(7, Log.getStackTraceString(e));
                zipFile.delete();
                return false;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }

            // Abort code 6 means the zip is missing after compression. The original folder is
            // deleted only after this check, so from then on the zip is the only copy.
            if (!zipFile.exists()) {
                EventReporter.getInstance().reportAbort(6, null);
                return false;
            }

            String name = directory.getName();
            CrashUtils.deleteRecursively(directory);//删除掉原始未被压缩的文件

            long begin = System.currentTimeMillis();
            long size = zipFile.length();
            // Makes two attempts (retry 1, then 0). The zip is deleted only on success, so a
            // failed zip stays for the second pass of uploadAllCrashes.
            boolean result = uploadFileWithRetry(zipFile, 1, true);
            RifleLog2.info("upload zip(%d) file %s cost time: %d"
                    , size, name, (System.currentTimeMillis() - begin));

            return result;
        } catch (Throwable e) {
            //这里避免程序crash,做此保护
            RifleLog2.logThrowable(e);
            return false;
        }
    }

    public static boolean uploadFileWithRetry(final File file, int retry, boolean delete) {
        return performUpload(file, retry, delete, true);
    }

    /**
     * 执行具体的上传操作
     *
     * @param file              上传的文件
     * @param retry             剩余重试次数
     * @param delete            上传成功之后，是否删除
     * @param isThreadEvent     上报事件时携带的标记
     */
    public static boolean performUpload(File file, int retry, boolean delete, boolean isThreadEvent) {
        RifleLog2.info("perform upload crash, retry count: %d", retry);
        Response2 response = ServerApi.uploadCrash(file);
        boolean result = false;

        //step: 判断是否上传成功
        if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getBody())) {
            String message = response.getBody();
            try {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                result = (code == 10000 || code == 10005);
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
        }

        //step: 上传成功后上报事件
        if (result) {
            // The CRC32 is computed before the optional delete, because it reads the file.
            long crc32 = Crc32Utils.crc32File(file);
            EventReporter.getInstance().reportUpload(isThreadEvent, crc32);
            if (delete) {
                file.delete();
            }
            return true;
        } else {
            //step: 到达重试次数，不再重试
            if (retry <= 0) {
                String names = CrashUtils.listZipEntries(file);
                long crc32 = Crc32Utils.crc32File(file);
                EventReporter.getInstance().reportUploadResult(response, isThreadEvent
                        , crc32, names);
                return false;
            }
            // Retries go through uploadFileWithRetry, which passes isThreadEvent true, so retried
            // attempts report true even when the first call passed false.
            return uploadFileWithRetry(file, retry - 1, delete);
        }
    }

    /**
     * Example: a dump modified 10000 ms ago returns true and one modified 20000 ms ago returns
     * false. A file that does not exist has lastModified 0, so it counts as old.
     */
    public static boolean isCurrentCrashFile(File dmp) {
        Date dumpDate = new Date(dmp.lastModified());
        boolean isNewcomer = (System.currentTimeMillis() - dumpDate.getTime()) < 15000;
        RifleLog2.info(dmp.getName() + " isCurrentCrashFile: " + isNewcomer);
        return isNewcomer;
    }
}
