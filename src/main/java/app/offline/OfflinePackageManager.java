/*
 * Keeps the offline web packages of each bid on disk in step with the server. A check posts the
 * local version; if a newer one exists, the full package or a bsdiff patch is downloaded, patched
 * into a full archive if needed, unzipped to a temporary folder, verified against its file hash
 * list and swapped into the live folder under a file lock. While a page of that bid is open, the
 * swap is skipped and the archive is only kept in the backup folder, to be unzipped later. Per-bid
 * state sits in three maps, each guarded by its own monitor: package info, pending download
 * callbacks, and the current operation log.
 */
package app.offline;

import com.galravan.mdlog.MDLog;
import com.talvetra.offlinepackage.exceptions.DownloadFailedException;
import com.talvetra.offlinepackage.exceptions.InitFailedException;
import com.talvetra.offlinepackage.exceptions.LuaRunningException;
import com.talvetra.offlinepackage.exceptions.NoNewVersionException;
import com.talvetra.offlinepackage.exceptions.PackageDownloadingException;
import com.talvetra.offlinepackage.exceptions.PatchFailedException;
import com.talvetra.offlinepackage.exceptions.PostFailedException;
import com.talvetra.offlinepackage.exceptions.UnzipFailedException;
import com.talvetra.offlinepackage.exceptions.VerifyFailedException;
import com.talvetra.offlinepackage.log.BaseLog;
import com.talvetra.offlinepackage.log.PackageLog;
import com.talvetra.offlinepackage.utils.BsdiffUtil;

import offline.progress.DownloadCallbackList;
import offline.progress.DownloadListener;
import offline.progress.ReadyCallback;
import offline.progress.UnzipListener;
import offline.log.LogStore;
import offline.util.Assertions;
import offline.util.FileUtils;
import offline.util.HexUtils;
import offline.util.Logs;
import offline.util.PackageInfo2;
import app.util3.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 维护离线包全目录。
 * 主要负责其下载、版本比对、解压包等功能。只做逻辑功能。
 *
 */
public class OfflinePackageManager {

    /**
     * Lazily created in getInstance; volatile so the double-checked lock there never hands out a
     * half-built object.
     */
    public static volatile OfflinePackageManager instance;

    /**
     * Cache of package state per bid, filled by getOrCreate and cleared when a new version is
     * found, so the next access builds a fresh object.
     */
    public final HashMap<String, OfflinePackage> packageInfos = new HashMap<>();
    /**
     * One entry per bid while a download runs; later callers for the same bid join the entry's
     * callback list instead of starting a second download.
     */
    public final HashMap<String, DownloadCallbackList> pendingDownloads = new HashMap<>();
    /**
     * The log of the operation in progress per bid; endAndSaveLog removes and stores it, so the
     * next operation starts a new one.
     */
    public final HashMap<String, PackageLog> packageLogs = new HashMap<>();
    /**
     * Optional host hooks; each method below that uses it falls back to a fixed answer when it is
     * null.
     */
    public FepCallback fepCallback;

    /**
     * 根据pageCount来判断是否要更新
     *
     * @param bid
     * @return 是否不更新
     */
    public static boolean checkUpdateByPageCount(String bid) {
        // The cache value is unboxed as a long, so it must hold a Long. Both conditions are
        // needed: a count above 0 and the page still open mean the package is in use and must not
        // be replaced.
        Object pageCount = PageCacheManager.getLorveDorCache().get(bid);
        if (pageCount != null && (long)pageCount > 0 && PageCacheManager.checkIfOpen(bid)) {
            Logs.l("offline 运行中不更新 true： bid: " + bid + " count: " + pageCount);
            return true;
        } else {
            Logs.l("offline 运行中不更新 false： bid: " + bid + " count: " + pageCount);
            return false;
        }
    }

    public static OfflinePackageManager getInstance() {
        // Double-checked locking: the first test avoids taking the class lock once the instance
        // exists; the second stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (OfflinePackageManager.class) {
                if (instance == null) {
                    instance = new OfflinePackageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 使用新的patch应用到，本地当前版本，生成完整包
     *
     * @param bid
     * @param patchFile
     * @param currentFile
     * @param suffix
     * @return
     * @throws PatchFailedException
     * @throws IOException
     */
    public final File applyPatchFile(String bid, File patchFile, final File currentFile,
                                final String suffix) throws PatchFailedException, IOException {
        // The rebuilt archive uses the full package's suffix, not the patch's, so it can later be
        // renamed into the backup folder like a normal download.
        File newFile = PackagePathManager.getInstance().getDownloadingFile(bid + suffix);
        // Clearing and recreating the target first means a leftover file from an earlier run
        // cannot be mistaken for output.
        newFile.delete();
        newFile.createNewFile();
        // Argument order is old file, new file, patch file; the old backup is only read, so it is
        // still there if the patch fails.
        boolean result = BsdiffUtil.applyPatch(currentFile.getAbsolutePath(), newFile.getAbsolutePath(),
                patchFile.getAbsolutePath());
        if (!result) {
            throw new PatchFailedException(patchFile);
        }
        // The patch is removed only once bsdiff reports success; on failure it stays and the
        // exception carries it.
        patchFile.delete();
        // A reported success that still left a missing or empty file is treated as a failed patch
        // too.
        if (!newFile.exists() || newFile.length() <= 0) {
            throw new PatchFailedException(patchFile);
        }
        return newFile;
    }

    /**
     * 把其他版本不时最新版本的备份包删除.
     *
     * @param version
     */
    public final void deleteOtherBackups(String bid, long version) {
        final PackagePathManager pathManager = PackagePathManager.getInstance();
        File backupDir = pathManager.getBackupDir();
        // Backup names start with a per-bid prefix followed by the version. For version 5, names
        // starting with prefix+"5" are kept and every other name with the bid's prefix is deleted.
        final String prefix = pathManager.getBackupFilePrefix(bid);
        final String itemIgnore = prefix + version;
        File[] files = backupDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(prefix) && !(name.startsWith(itemIgnore));
            }
        });
        // listFiles returns null when the folder is missing or unreadable; then nothing is
        // deleted.
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f != null) {
                    f.delete();
                }
            }
        }
    }

    public boolean isFep32Bit() {
        // With no host callback the package is treated as 32-bit.
        if (fepCallback != null) {
            return fepCallback.isIs32bit();
        }
        return true;
    }

    public void checkUpdateAsync(final String bid, final String extra,
                                 final DownloadListener listener, final UnzipListener unzipListener,
                                 final ReadyCallback readyCallback, final boolean checkNoReady) {
        // The thread adapter takes the bid as a key alongside the task.
        Adapters.getThreadAdapter().execute(bid, new Runnable() {
            @Override
            public void run() {
                try {
                    // readyCallback is passed down as well, so it also joins the download's
                    // callback list and can hear the download's final status in addition to the
                    // outcome reported here.
                    UpdateResult result = checkUpdateSync(bid, extra, listener, unzipListener, readyCallback, checkNoReady);
                    if (readyCallback != null) {
                        readyCallback.onReady(true, result.resultJson.toString());
                    }
                } catch (NoNewVersionException e) {
                    if (readyCallback != null) {
                        readyCallback.onReady(true, e.getUpdateResult().resultJson.toString());
                    }
                } catch (Exception e) {
                    if (readyCallback != null) {
                        readyCallback.onReady(false, e);
                    }
                }
            }
        });

    }

    /**
     * 按需下载离线包
     *
     * @param bid
     * @param extra
     * @param readyCallback
     */
    public void checkUpdateIfNeed(final String bid, final String extra, final ReadyCallback readyCallback) {
        Adapters.getThreadAdapter().execute(bid, new Runnable() {
            @Override
            public void run() {
                // Runs the check only when the package itself says one is due; otherwise the
                // callback is never called.
                if (getOrCreate(bid).needCheckUpdate()) {
                    try {
                        UpdateResult result = checkUpdateSync(bid, extra, null, null, readyCallback, true);
                        if (readyCallback != null) {
                            readyCallback.onReady(true, result.resultJson.toString());
                        }
                    } catch (NoNewVersionException e) {
                        if (readyCallback != null) {
                            readyCallback.onReady(true, e.getUpdateResult().resultJson.toString());
                        }
                    } catch (Exception e) {
                        if (readyCallback != null) {
                            readyCallback.onReady(false, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 保证更新，在更新失败的时候，抛出异常的方式来做线程之间的同步。不会回调 什么都不回调。只能通过异常来判定
     *
     * @param bid
     * @param extra
     * @throws Exception
     */
    public void checkUpdateSync(final String bid, final String extra) throws Exception {
        // Shared between the calling thread and the callback; errorMessage stays null until a
        // callback answers, and its monitor guards both fields.
        final SyncResult syncResult = new SyncResult();
        try {
            // The callback is only waited on below, when another download of the bid is already
            // running and this call joined its callback list.
            checkUpdateSync(bid, extra, null, null, new ReadyCallback() {
                @Override
                public void onReady(boolean success, Object message) {
                    synchronized (syncResult) {
                        syncResult.success = success;
                        // String.valueOf never returns null, so any answer, even a null message,
                        // ends the wait below.
                        syncResult.errorMessage = String.valueOf(message);
                        syncResult.notify();
                    }
                }
            }, true);
        } catch (PackageDownloadingException e) {
            // PackageDownloadingException means the callback was added to the running download's
            // list; finishPendingDownload will call it with that download's result.
            synchronized (syncResult) {
                //资源正在下载，等待下载完。下面 readyCallback
                while (syncResult.errorMessage == null) {
                    syncResult.wait();
                }
                if (!syncResult.success) {
                    // Failures are reported to the caller only by throwing, as the method's
                    // contract says; a successful wait returns normally.
                    throw new IllegalStateException(syncResult.errorMessage);
                }
            }
        }
    }

    /**
     * Deletes the live, download and backup folders; in-memory package info is left as it is.
     */
    public void clearAllPackages() {
        PackagePathManager pathManager = PackagePathManager.getInstance();
        FileUtils.deleteDir(pathManager.getOfflineDir());
        FileUtils.deleteDir(pathManager.getDownloadDir());
        FileUtils.deleteDir(pathManager.getBackupDir());
    }

    public void clearLocalVersionFor(String bid) {
        OfflinePackage info = get(bid);
        if (info != null) {
            info.clearLocalVersion();
        }
    }

    public final boolean isSandboxMismatch(OfflinePackage offlinePackage, UpdateResult result) {
        // True when the server's sandbox flag (1 means sandbox) differs from the local one, with a
        // missing local package counting as non-sandbox. Example: sandboxType 1 and no local
        // package gives true; sandboxType 0 and a sandboxed local package also gives true. A null
        // result gives false.
        return result != null && (result.sandboxType == 1) != (offlinePackage != null && offlinePackage.isSandbox());
    }

    /**
     * 删除老的离线包文件
     *
     * @param suffix
     */
    public void deleteOldFileIfNeeded(String bid, PackageInfo2 packageInfo, String suffix) {
        // A null live folder means there is nothing to replace, so the method returns before
        // taking any lock.
        File srcFile = PackagePathManager.getInstance().getOfflineDirBy(bid);
        if (srcFile == null) {
            return;
        }
        try {
            // Holds the live folder's lock for the whole delete-and-unzip; it is released at the
            // end of the method.
            FileLockManager.getInstance().wantUseFile(srcFile);
        } catch (InterruptedException ie) {
            MDLog.printErrStackTrace("offlinepackage", ie);
        }
        File backFile = PackagePathManager.getInstance().findBackupFile(bid);
        long backVerion = 0;
        if (backFile != null && backFile.exists()) {
            String backName = backFile.getName();
            try {
                // The version is read between the first "v" and the first "." of the file name:
                // "a_v12.zip" gives 12. If parsing fails it stays 0.
                backVerion = Long.parseLong(backName.substring(backName.indexOf("v") + 1, backName.indexOf(".")));
            } catch (Exception e) {
            }
            // Only a backup newer than the installed version is worth unzipping.
            if (backVerion > OfflinePackageManager.getInstance().getOrCreate(bid).getLocalVersion()) {
                // The old folder is deleted only when no page of this bid is open; otherwise it
                // stays and installBackupFile below leaves it in place too.
                if (!checkUpdateByPageCount(bid)) {
                    // 2. 删除老包，生成新包的文件夹
                    FileUtils.deleteDir(srcFile);
                    Logs.l("offline 删除老的离线包");
                }
                // 3. 解压
                try {
                    // Installing the backup also verifies it; all its exceptions are only logged,
                    // so callers never see a failure here.
                    OfflinePackageManager.getInstance().unzipBackupFile(bid, suffix);
                } catch (FileNotFoundException e) {
                    MDLog.printErrStackTrace("offlinepackage", e);
                } catch (UnzipFailedException e) {
                    MDLog.printErrStackTrace("offlinepackage", e);
                } catch (InterruptedException e) {
                    MDLog.printErrStackTrace("offlinepackage", e);
                } catch (LuaRunningException e) {
                    MDLog.printErrStackTrace("offlinepackage", e);
                }
            }
        }
        FileLockManager.getInstance().useFileFinish(srcFile);
    }

    public void downloadPackageAsync(final String url, final String patchUrl, final String bid,
                                     final long backupVersion, final long newVersion,
                                     final DownloadListener listener, final UnzipListener unzipListener,
                                     final ReadyCallback readyCallback) {
        // Errors are only logged here; the callbacks still get their result through
        // finishPendingDownload.
        Adapters.getThreadAdapter().execute(bid, new Runnable() {
            @Override
            public void run() {
                try {
                    downloadPackageSync(url, patchUrl, bid, backupVersion, newVersion, listener, unzipListener,
                            readyCallback, true);
                } catch (Exception e) {
                    MDLog.printErrStackTrace("offlinepackage", e);
                }
            }
        });
    }

    public void downloadPackageSync(String url, String patchUrl, String bid, long backupVersion,
                                    long newVersion, DownloadListener listener,
                                    UnzipListener unzipListener,
                                    ReadyCallback readyCallback, boolean unzip) throws Exception {
        // Both checks run before the pending map is touched, so a rejected call leaves no entry
        // behind.
        Assertions.assertEmptyBid(bid);
        Assertions.assertNull(url);
        DownloadCallbackList callbackList;
        // Only the first caller for a bid downloads. Later callers add their listeners to the same
        // list and get PackageDownloadingException, so they can wait for that list's final
        // callback.
        synchronized (pendingDownloads) {
            callbackList = pendingDownloads.get(bid);
            if (callbackList != null) {
                callbackList.add(listener, unzipListener, readyCallback);
                throw new PackageDownloadingException();
            } else {
                callbackList = new DownloadCallbackList(listener, unzipListener, readyCallback);
                pendingDownloads.put(bid, callbackList);
            }
        }
        // Starts false so any exception reports failure to the waiting callbacks in the finally
        // block.
        boolean pendingSuccess = false;
        boolean uiThreadLock = false;
        try {
            PackageLog log = getOrCreateLog(bid);
            final PackagePathManager pathManager = PackagePathManager.getInstance();

            // The backup of the version the server's patch is based on; a patch is only usable if
            // it exists and is not empty.
            File currentFile = pathManager.findBackupFile(bid, backupVersion);
            boolean downloadPatch = patchUrl != null && currentFile != null && currentFile.exists() &&
                    currentFile.length() > 0;

            String suffix = null;
            String downloadUrl;
            if (downloadPatch) {
                // In the patch case the suffix comes from the full package URL, because the
                // patched result is a full archive.
                suffix = new PackageInfo2(url).getSuffix();
                downloadUrl = patchUrl;
                log.setPatch(true);
            } else {
                downloadUrl = url;
                log.setPatch(false);
            }
            Assertions.assertDownloadUrl(downloadUrl);
            log.setUrl(downloadUrl);
            PackageInfo2 pkgInfo = new PackageInfo2(downloadUrl);
            if (suffix == null) {
                suffix = pkgInfo.getSuffix();
            }

            // download
            StringBuilder downloadFileName = new StringBuilder(bid);
            if (downloadPatch) {
                downloadFileName.append("_patch");
            }

            File newFile = pathManager.getDownloadingFile(
                    downloadFileName.append(pkgInfo.getSuffix()).toString());
            if (newFile == null) {
                throw new InitFailedException("download file");
            }
            // Cleared and recreated so the downloader writes into a fresh empty file.
            newFile.delete();
            newFile.createNewFile();
            log.startDownload();
            try {
                // The callback list serves as the progress listener, so every joined caller sees
                // the same progress.
                FileDownloader.getInstance().downloadSync(pkgInfo, newFile.getParent(),
                        newFile.getName(), callbackList);
                log.endDownload();
            } catch (Exception e) {
                log.onDownloadFailed();
                // Each failure saves and removes the log before rethrowing, so the next attempt
                // starts with a new log.
                endAndSaveLog(bid);
                throw e;
            }
            // A download that returned without error but left an empty file is still a failure.
            if (newFile.length() <= 0) {
                log.onDownloadFailed();
                endAndSaveLog(bid);
                throw new DownloadFailedException(downloadUrl);
            }
            log.setDownloadSize(newFile.length());

            if (downloadPatch) {
                Logs.l("download type patch");
                // Checked again because the backup could have been removed while the patch was
                // downloading.
                if (currentFile.exists() && currentFile.length() > 0) {
                    log.startPatch();
                    try {
                        newFile = applyPatchFile(bid, newFile, currentFile, suffix);
                        log.endPatch();
                    } catch (Exception e) {
                        log.onPatchFailed();
                        endAndSaveLog(bid);
                        throw e;
                    }
                } else {
                    log.onPatchFailed();
                    throw new FileNotFoundException("backup file not found: " + currentFile);
                }
            } else {
                Logs.l("download type zip");
            }
            //判断是否在前台运行
            uiThreadLock = checkUpdateByPageCount(bid);
            try {
                // If unzipping is requested and no page of this bid is open, the archive is
                // installed now; otherwise it only replaces the old backup, to be unzipped later
                // by unzipBackupFile.
                if (unzip && !uiThreadLock) {
                    installBackupFile(bid, newFile, currentFile, suffix, newVersion, callbackList);
                } else {
                    if (currentFile != null && currentFile.exists()) {
                        currentFile.delete();
                    }
                    //覆盖到下载包目录
                    newFile.renameTo(pathManager.getBackupFile(bid, newVersion, suffix));
                    deleteOtherBackups(bid, newVersion);
                }
            } catch (VerifyFailedException e) {
                log.onVerifyError();
                endAndSaveLog(bid);
                throw e;
            }
            log.onDownloadSuccess();
            endAndSaveLog(bid);
            if (uiThreadLock) {
                Logs.l("offline stop unzip");
            }
            // A download kept only as a backup because a page is open is reported as not ready.
            pendingSuccess = uiThreadLock ? false : true;
        } finally {
            // Runs on every path, so waiting callers are always answered and the bid can be
            // downloaded again.
            finishPendingDownload(bid, pendingSuccess);
        }
    }

    public final void endAndSaveLog(String bid) {
        // Removing first means the log is saved at most once, even if several failure paths call
        // this.
        BaseLog log = removeLog(bid);
        if (log == null) {
            return;
        }
        log.onEnd();
        LogStore.getInstance().saveLog(log);
    }

    public final PackageLog removeLog(String bid) {
        synchronized (packageLogs) {
            return packageLogs.remove(bid);
        }
    }

    /**
     * 不使用patch，重新下载完整包
     *
     * @param bid
     * @param url
     * @param listener
     * @param unzipListener
     * @param readyCallback
     * @throws Exception
     */
    public void forceUpdatePackageSync(String bid, String url,
                                       DownloadListener listener, UnzipListener unzipListener,
                                       ReadyCallback readyCallback) throws Exception {
        Assertions.assertEmptyBid(bid);
        // Fixed value used as the new version in the backup file name, since no server result is
        // involved here.
        final long newVersion = 10086;
        // No patch URL and base version 0, so the full package is always downloaded and unzipped.
        downloadPackageSync(url, null, bid, 0L, newVersion, listener, unzipListener, readyCallback, true);
    }

    public final void finishPendingDownload(String bid, boolean pendingSuccess) {
        synchronized (pendingDownloads) {
            // Removing and notifying under the same lock keeps a new caller from joining a list
            // that has already been answered.
            DownloadCallbackList callbackList = pendingDownloads.remove(bid);
            if (callbackList != null) {
                //等待下载的文件返回ok
                callbackList.onReady(pendingSuccess, "FINALLY_MSG");
                callbackList.clear();
            }
        }
    }

    /**
     * Returns null for unknown bids; unlike getOrCreate it adds no entry.
     */
    public OfflinePackage get(String bid) {
        synchronized (packageInfos) {
            return packageInfos.get(bid);
        }
    }

    public String getFepAppliedUrl(String originUrl, String bid, long newVersion) {
        // Without a host callback the URL is returned unchanged.
        if (fepCallback != null) {
            return fepCallback.getFepAppliedUrl(originUrl, bid, newVersion);
        }
        return originUrl;
    }

    public long getLocalVersion(String bid) {
        // Creates the package entry if missing, so this never returns for an absent entry.
        return getOrCreate(bid).getLocalVersion();
    }

    public PackageLog getLog(String bid) {
        synchronized (packageLogs) {
            return packageLogs.get(bid);
        }
    }

    public OfflinePackage getOrCreate(String bid) {
        synchronized (packageInfos) {
            OfflinePackage info = packageInfos.get(bid);
            // Created and stored under the lock, so two threads asking for the same bid share one
            // object.
            if (info == null) {
                info = new OfflinePackage(bid);
                packageInfos.put(bid, info);
            }
            return info;
        }
    }

    public PackageLog getOrCreateLog(String bid) {
        synchronized (packageLogs) {
            PackageLog log = packageLogs.get(bid);
            // A new log gets its bid and start mark here, so an operation's timing begins at its
            // first getOrCreateLog call.
            if (log == null) {
                log = new PackageLog();
                log.setBid(bid);
                log.onStart();
                packageLogs.put(bid, log);
            }
            return log;
        }
    }

    public final File unzipToOfflineDir(String bid, File zipFile, UnzipListener unzipListener) throws UnzipFailedException {
        // Unzips into a separate folder, not the live one, so a failed or rejected archive never
        // touches the live files.
        final File destDir = PackagePathManager.getInstance().getUnzipDirBy(bid);
        if (destDir == null) {
            throw new InitFailedException("offline file");
        }
        FileUtils.unzipAuto(zipFile, destDir.getAbsolutePath(), unzipListener);
        return destDir;
    }

    /**
     * 备份包的版本是否比本地版本新
     *
     * @param bid
     * @return
     */
    public boolean hasNewZipPackage(String bid) {
        // Same version comparison as deleteOldFileIfNeeded, but it reads only file names and takes
        // no lock.
        File srcFile = PackagePathManager.getInstance().getOfflineDirBy(bid);
        if (srcFile == null) {
            return false;
        }
        File backFile = PackagePathManager.getInstance().findBackupFile(bid);
        long backVerion = 0;
        if (backFile != null && backFile.exists()) {
            String backName = backFile.getName();
            try {
                // Name such as "a_v12.zip" gives 12; a failed parse leaves 0.
                backVerion = Long.parseLong(backName.substring(backName.indexOf("v") + 1, backName.indexOf(".")));
            } catch (Exception e) {
            }
            if (backVerion > OfflinePackageManager.getInstance().getOrCreate(bid).getLocalVersion()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解压缩，并把备份文件从下载目录切换到备份目录,并删掉老的备份文件
     *
     * @param bid
     * @param newFile
     * @param currentFile
     * @throws UnzipFailedException
     * @throws InterruptedException
     * @throws VerifyFailedException
     * @throws LuaRunningException
     */
    public final void installBackupFile(String bid, File newFile, File currentFile, final String suffix,
                                   long version, UnzipListener unzipListener) throws UnzipFailedException,
            InterruptedException, VerifyFailedException, LuaRunningException {

        final PackagePathManager pathManager = PackagePathManager.getInstance();
        // May be null when no operation log is open, for example when called from unzipBackupFile;
        // every use is checked.
        PackageLog log = getLog(bid);

        File destDir;
        try {
            //解压
            if (log != null) {
                log.startUnzip();
            }
            Logs.l("offline 开始解压：");
            // Failures leave the live folder untouched, since unzipping goes to a temporary
            // folder.
            destDir = unzipToOfflineDir(bid, newFile, unzipListener);
            if (log != null) {
                log.endUnzip();
            }
        } catch (UnzipFailedException e) {
            if (log != null) {
                log.onUnzipFailed();
                endAndSaveLog(bid);
            }
            throw e;
        }

        // 2. 验证文件
        verifyPackageFiles(bid, destDir, newFile, true, 1);
        // 3. 删除老包，生成新包的文件夹
        File offlineFile = pathManager.getOfflineDirBy(bid);
        // The live folder is locked only for the swap, after the slow unzip and verify steps.
        FileLockManager.getInstance().wantUseFile(offlineFile);
        // Checked again so a page opened during unzipping still keeps its files; the new files are
        // then thrown away and only the archive is kept.
        boolean uiThreadLock = checkUpdateByPageCount(bid);
        if (uiThreadLock) {
            FileUtils.deleteDir(destDir);
            Logs.l("offline 解压完了：不覆盖文件,删除临时dir");
        } else {
            // Delete then rename: the live folder is briefly absent, which is why it is done under
            // the lock.
            FileUtils.deleteDir(offlineFile);
            destDir.renameTo(offlineFile);
        }
        FileLockManager.getInstance().useFileFinish(offlineFile);
        // 6. 把旧的备份包删除
        if (currentFile != null) {
            // The previous backup is deleted before the new archive takes its place.
            currentFile.delete();
        }
        //覆盖到备份目录
        newFile.renameTo(pathManager.getBackupFile(bid, version, suffix));
        deleteOtherBackups(bid, version);
        // Thrown only after the backup is in place, so the caller learns the install is pending
        // while the data is not lost.
        if (uiThreadLock) {
            //第一个断点 移动完代备份文件 正在运行
            throw new LuaRunningException(bid, "offline stop renameTo");
        }
    }

    public final boolean verifyPackageFiles(String bid, File offlineFile, File newFile, boolean sha1CheckString,
                                    int verifyType) throws VerifyFailedException {

        OfflinePackage offlinePackage = getOrCreate(bid);
        // Loads the package state from the given folder, which during an install is the temporary
        // unzip folder.
        offlinePackage.init(offlineFile);
        // Each failure below deletes the unzipped folder and, if given, the archive, so a bad
        // package is never reused.
        if (!offlinePackage.initSuccess()) {
            FileUtils.deleteDir(offlineFile);
            if (newFile != null) {
                newFile.delete();
            }
            throw new VerifyFailedException(offlinePackage.getErrorInfo());
        }

        // 1：强制校验sha1；0：由离线包决定；其他：不校验sha1
        boolean sha1Check = verifyType == 1;
        if (verifyType == 0) {
            sha1Check = offlinePackage.needVerify();
        }

        String verifyJson;
        // The hash list comes either from a string or from raw bytes decoded with the platform's
        // default charset.
        if (sha1CheckString) {
            verifyJson = offlinePackage.getVerifyJsonString();
        } else {
            byte[] verifyJsonData = offlinePackage.getVerifyJsonData();
            if (verifyJsonData != null) {
                verifyJson = new String(verifyJsonData);
            } else {
                verifyJson = null;
            }
        }

        // A missing or empty hash list fails verification even when hashing is off, because it
        // also lists the files that must exist.
        if (StringUtils.isEmpty(verifyJson)) {
            FileUtils.deleteDir(offlineFile);
            if (newFile != null) {
                newFile.delete();
            }
            throw new VerifyFailedException(offlinePackage.getVerifyErrorInfo());
        }
        try {
            verifyFileHashes(offlineFile, verifyJson, sha1Check);
        } catch (Throwable e) {
            FileUtils.deleteDir(offlineFile);
            if (newFile != null) {
                newFile.delete();
            }
            throw new VerifyFailedException(e);
        }

        // Timestamps are saved only after a full pass; the verify time only when hashes were
        // really compared.
        offlinePackage.refreshLastVisitTime();
        if (sha1Check) {
            offlinePackage.refreshLastVerifyTime();
        }
        offlinePackage.flush();
        // Tells the caller whether hashes were actually compared.
        return sha1Check;
    }

    public final void verifyFileHashes(File offlineFile, String json, boolean verify) throws Exception {
        // The JSON maps each file path, relative to the package folder, to its expected SHA-1 in
        // hex.
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> keys = jsonObject.keys();

        // The digest named md5 is a SHA-1 digest, created only when hashes are compared.
        final MessageDigest md5 = verify ? MessageDigest.getInstance("SHA-1") : null;
        String key;
        String codeExpect;
        File file;

        while (keys.hasNext()) {
            key = keys.next();
            file = new File(offlineFile, key);
            // Every listed file must be a regular, non-empty file, whether or not hashing is on.
            if (!file.isFile() || file.length() <= 0) {
                throw new VerifyFailedException("file " + file.getAbsolutePath() + " is not file or empty");
            }
            if (verify) {
                codeExpect = jsonObject.optString(key);
                if (StringUtils.isEmpty(codeExpect)) {
                    throw new VerifyFailedException("verify code for file " + key + " is empty!");
                }
                // digest() resets the object, so each file's hash starts fresh and one instance
                // can be reused for the whole loop.
                md5.update(FileUtils.fastReadBytes(file));
                // Compared with equals, so the expected text must match the output of byteToHex
                // exactly, including letter case.
                if (!codeExpect.equals(HexUtils.byteToHex(md5.digest()))) {
                    throw new VerifyFailedException("code is not the same for file:  " + file.getAbsolutePath());
                }
            }
        }
    }


    public boolean needApplyFepStrategy(String originUrl, final String bid) {
        if (fepCallback != null) {
            // Passes the installed version of the bid along; without a callback the answer is
            // false.
            return fepCallback.needApplyFepStrategy(originUrl, bid, getLocalVersion(bid));
        }
        return false;
    }

    public void onOfflinePackageException(String originUrl, String localPath, String errorMsg) {
        if (fepCallback != null) {
            fepCallback.onOfflinePackageException(originUrl, localPath, errorMsg);
        }
    }

    /**
     * 删除下载目录备份文件
     *
     * @param bid
     */
    public void removeBackupFileForBid(String bid) {
        final PackagePathManager pathManager = PackagePathManager.getInstance();
        File backupDir = pathManager.getBackupDir();
        // Deletes every backup of the bid, the current one included.
        if (backupDir.exists()) {
            final String prefix = pathManager.getBackupFilePrefix(bid);
            File[] files = backupDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith(prefix);
                }
            });
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    public OfflinePackage removeInfoCacheForBid(String bid) {
        synchronized (packageInfos) {
            // Drops only the in-memory entry; files on disk stay.
            return packageInfos.remove(bid);
        }
    }


    /**
     * 删除离线代码文件
     *
     * @param bid
     */
    public boolean removeOfflinePackageForBid(String bid) {
        Assertions.assertNull(bid);
        File file = PackagePathManager.getInstance().getOfflineDirBy(bid);
        boolean delete = false;
        // Deletes the live folder under its lock; if waiting for the lock is interrupted, nothing
        // is deleted and false is returned.
        if (file.exists()) {
            try {
                FileLockManager.getInstance().wantUseFile(file);
                FileUtils.deleteDir(file);
                delete = true;
            } catch (InterruptedException e) {
                Logs.e(e);
            } finally {
                // Released in finally so the lock is freed even after an interrupt.
                FileLockManager.getInstance().useFileFinish(file);
            }
        }
        return delete;
    }

    /**
     * 删除所有离线代码相关的文件，并去除内存中的文件信息
     *
     * @param bid
     * @return
     */
    public boolean removePackageForBid(String bid) {
        Assertions.assertNull(bid);
        File file = PackagePathManager.getInstance().getOfflineDirBy(bid);
        boolean delete = false;
        // Like removeOfflinePackageForBid, but it also clears the recorded local version and
        // deletes all backups.
        if (file.exists()) {
            try {
                FileLockManager.getInstance().wantUseFile(file);
                FileUtils.deleteDir(file);
                delete = true;
            } catch (InterruptedException e) {

            } finally {
                // The local version is cleared whenever the folder existed, even if the delete was
                // interrupted.
                clearLocalVersionFor(bid);
                FileLockManager.getInstance().useFileFinish(file);
            }
        }
        // Backups are removed even when there was no live folder.
        removeBackupFileForBid(bid);
        return delete;
    }

    public void setFepCallback(FepCallback callback) {
        this.fepCallback = callback;
    }

    /**
     * 如果有备份包，就拿备份包来解压
     *
     * @param bid
     * @throws FileNotFoundException
     * @throws UnzipFailedException
     * @throws InterruptedException
     * @throws LuaRunningException
     */
    public void unzipBackupFile(String bid, String suffix) throws FileNotFoundException,
            UnzipFailedException, InterruptedException, LuaRunningException {
        // If no backup exists for the bid, nothing is unzipped.
        File currentFile = PackagePathManager.getInstance().findBackupFile(bid);
        if (currentFile == null) {
            throw new FileNotFoundException("backup file not found for bid: " + bid);
        }
        // The version is read from the backup's file name; -1 means the name could not be parsed.
        long version = PackagePathManager.getInstance().getBackupFileVersion(currentFile, bid);
        if (version == -1) {
            throw new FileNotFoundException("backup file is not valid " + currentFile);
        }

        // The backup itself is the archive to install, so there is no older file to delete; it is
        // renamed back to its own backup path for this version.
        installBackupFile(bid, currentFile, null, suffix, version, null);
    }

    /**
     * 校验离线文件包的完整性
     *
     * @param bid        离线包bid
     * @param verifyType 校验类型
     * @throws VerifyFailedException
     * @return
     * @throws FileNotFoundException
     */
    public boolean verify(String bid, int verifyType) throws VerifyFailedException, FileNotFoundException {
        Assertions.assertNull(bid);
        // Checks the live folder, not a temporary one; on a failed check the live folder is
        // deleted.
        File offlineFile = PackagePathManager.getInstance().getOfflineDirBy(bid);
        if (offlineFile == null || !offlineFile.exists()) {
            throw new FileNotFoundException("File not found for " + bid);
        }
        // Uses the raw-byte form of the hash list and lets verifyType decide whether hashes are
        // compared.
        return verifyPackageFiles(bid, offlineFile, null, false, verifyType);
    }

    @Deprecated
    public void verifyModifyTime(String bid) throws FileNotFoundException {
        Assertions.assertNull(bid);
        File offlineFile = PackagePathManager.getInstance().getOfflineDirBy(bid);
        if (offlineFile == null) {
            throw new FileNotFoundException("File not found for " + bid);
        }
        FileUtils.checkAllDirModifyTime(offlineFile);
    }

    /**
     * 快速校验离线包情况
     *
     * @param bid
     * @return bid 为 "0" 时 Integer.MIN_VALUE；-1 初始化失败；-2 已过期，异步删除；
     * 2 需要检查更新，异步检查；1 正常；3 没有离线包信息
     */
    public int verifyQuickly(String bid, String extra) {
        // Bid "0" is answered before any lookup.
        if ("0".equals(bid)) {
            return Integer.MIN_VALUE;
        }
        // Only the in-memory cache is read, so a package whose info was never loaded reports 3
        // even if it is on disk.
        OfflinePackage info = get(bid);
        if (info != null) {
            if (!info.initSuccess()) {
                return -1;
            } else if (info.isOutOfData()) {
                // Removal runs on the bid's worker while -2 is returned at once.
                Adapters.getThreadAdapter().execute(bid, new Runnable() {
                    @Override
                    public void run() {
                        removePackageForBid(bid);
                    }
                });
                return -2;
            } else if (info.needCheckUpdate()) {
                // Starts a check with no callbacks; its result shows up only in package state and
                // logs.
                this.checkUpdateAsync(bid, extra, null, null, null, true);
                return 2;
            } else {
                return 1;
            }
        }
        return 3;
    }

    /**
     * 同步准备
     *
     * @param bid
     * @param extra         post 参数
     * @param listener
     * @param unzipListener
     * @param readyCallback 完成后的回调
     * @throws Exception
     */
    public UpdateResult checkUpdateSync(String bid, String extra, DownloadListener listener,
                                        UnzipListener unzipListener, ReadyCallback readyCallback,
                                        boolean checkNoReady) throws Exception {
        Assertions.assertEmptyBid(bid);
        // The log records the version held before the check, for comparison with the server's
        // answer.
        PackageLog log = getOrCreateLog(bid);
        OfflinePackage offlinePackage = getOrCreate(bid);
        log.setLocalVersion(offlinePackage.getLocalVersion());
        log.startCheckUpdate();
        UpdateResult result;
        try {
            // Sends the installed version to the server; a post failure saves the log and is
            // rethrown.
            result = UpdateChecker.checkUpdate(bid, extra, offlinePackage.getLocalVersion());
            log.endCheckUpdate();
        } catch (PostFailedException e) {
            log.onCheckUpdateFailed();
            endAndSaveLog(bid);
            throw e;
        }
        // On a sandbox mismatch all local files and backups of the bid are removed before
        // continuing, so the later download cannot use an old backup as a patch base.
        if (isSandboxMismatch(offlinePackage, result)) {
            removePackageForBid(bid);
        }
        if (result == null) {
            log.onCheckUpdateFailed();
            endAndSaveLog(bid);
            throw new PostFailedException("update result is null");
        }
        // The check time is refreshed only when the server actually answered.
        offlinePackage.refreshLastCheckUpdateTime();
        if (!result.hasNewVersion()) {
            log.onNoNewVersion();
            endAndSaveLog(bid);
            // The exception carries the server's result so callers can still pass its JSON on.
            throw new NoNewVersionException(result);
        }
        try {
            // Drops the cached package state so later reads build a fresh object that will load
            // the new files.
            synchronized (packageInfos) {
                if (packageInfos.get(bid) != null) {
                    packageInfos.remove(bid);
                }
            }
            // Errors from the host's hook are only logged and do not stop the download.
            if (fepCallback != null) {
                fepCallback.onNewVersion(bid, result.newVersion);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("offlinepackage", e);
        }
        // checkNoReady becomes the unzip flag: false keeps the new version only as a backup.
        downloadPackageSync(result.downloadUrl, result.patchUrl, bid, result.baseVersion,
                result.newVersion, listener, unzipListener, readyCallback, checkNoReady);
        return result;
    }


    /**
     * Holder shared between checkUpdateSync and its callback; a null errorMessage means no answer
     * yet.
     */
    public static final class SyncResult {
        public boolean success = false;
        public String errorMessage;

    }

    /**
     * Hooks supplied by the host through setFepCallback; each wrapper above has a fixed answer for
     * when none is set.
     */
    public interface FepCallback {
        boolean isIs32bit();

        boolean needApplyFepStrategy(String originUrl, String bid, long appVersionCode);

        String getFepAppliedUrl(String localPath, String bid, long appVersionCode);

        void onOfflinePackageException(String originUrl, String localPath, String errorMsg);

        void onNewVersion(String bid, long newVersion);
    }

}
