/*
 * Lays out the offline-package storage under one root directory, taken from OfflineEnv configs:
 * subdirectories for offline packages, cache, cached images, downloads and backups, plus a log
 * file. Each directory getter builds its path from getRootDir (the image cache from getCacheDir),
 * creates it, places a no-media marker in it and keeps it in a public field. When the root is
 * unavailable the field stays null, so a later call tries again. Files are then found by name
 * inside these directories: md5 names for cache entries, "backup_<bid>v<version><ext>" for
 * backups, and "<bid>/<host><path>" under the offline directory for package content, with
 * canonical-path checks keeping package lookups inside their directory. Locking a package
 * directory goes through FileLockManager.
 */
package app.offline;

import com.talvetra.offlinepackage.exceptions.InitFailedException;

import offline.util.Assertions;
import offline.util.FileUtils;
import offline.util.HexUtils;
import offline.util.PackageInfo2;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class PackagePathManager {

    /**
     * Cached results of the getters below; each stays null until its getter runs with a configured
     * root, and being public they can be read or replaced from outside.
     */
    public File offlineDir, cacheDir, cacheImageDir, downloadDir, backupDir, rootDir, logFile;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile PackagePathManager instance;

    /**
     * Example: bid "b1", version 3, ext ".zip" gives "backup_b1v3.zip".
     */
    public final String backupFileName(String bid, long version, String ext) {
        return "backup_" + bid + "v" + version + ext;
    }

    public static PackagePathManager getInstance() {
        if (instance == null) {
            synchronized (PackagePathManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each constructing an instance.
                if (instance == null) {
                    instance = new PackagePathManager();
                }
            }
        }
        return instance;
    }

    public File findBackupFile(final String downloadId, final long version) {
        File dir = getBackupDir();
        if (null == dir) {
            return null;
        }
        final String fileNamePrefix = "backup_" + downloadId + "v" + version;
        File[] fileArray = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(fileNamePrefix);
            }
        });
        // Only a single match counts; no match, several matches, or a directory listFiles cannot
        // read (null) all give null.
        if (fileArray != null && fileArray.length == 1) {
            return fileArray[0];
        }
        return null;
    }

    public File getBackupDir() {
        if (backupDir != null) {
            return backupDir;
        }

        // The result is cached only when the root is known; otherwise null is returned and the
        // next call retries.
        File rootDir = getRootDir();
        if (rootDir != null) {
            backupDir = new File(rootDir, "backup");
            //noinspection ResultOfMethodCallIgnored
            backupDir.mkdirs();
            FileUtils.generateNoMediaFile(backupDir);
        }
        return backupDir;
    }

    public File getBackupFile(String bid, long version, String ext) {
        File dir = getBackupDir();
        // Only builds the path; nothing is created, and the file may not exist.
        return new File(dir, backupFileName(bid, version, ext));
    }

    public String getBackupFilePrefix(String bid) {
        return "backup_" + bid + "v";
    }

    /**
     * Example: downloadId "abc", file "backup_abcv12.zip" gives prefix "backup_abcv", remainder
     * "12.zip", cut at the dot to "12", result 12.
     */
    public long getBackupFileVersion(File file, final String downloadId) {
        String qualifier = getBackupFilePrefix(downloadId);
        String fileName = file.getName();
        int idx = fileName.indexOf(qualifier);
        // idx != 0 rejects both a missing prefix (-1) and a prefix found later in the name.
        if (idx != 0) {
            return -1;
        }
        fileName = fileName.substring(qualifier.length());
        //截取后面非数字的内容
        final int dotIdx = fileName.indexOf('.');
        // A dot at index 0 is not cut, so the parse fails and -1 is returned.
        if (dotIdx > 0) {
            fileName = fileName.substring(0, dotIdx);
        }
        try {
            return Long.parseLong(fileName);
        } catch (Throwable ignore) {
            return -1;
        }
    }

    /**
     * 缓存文件目录
     * @return 缓存dir
     */
    public File getCacheDir() {
        if (null != cacheDir) {
            return cacheDir;
        }

        File rootDir = getRootDir();
        if (null != rootDir) {
            cacheDir = new File(rootDir, "cache");
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
            FileUtils.generateNoMediaFile(cacheDir);
        }

        return cacheDir;
    }

    /**
     * 图片缓存文件目录
     * @return 缓存dir
     */
    public File getCacheImageDir() {
        if (cacheImageDir != null) {
            return cacheImageDir;
        }
        // The image cache is nested inside the cache directory, so a missing root leaves both
        // null.
        File rootDir = getCacheDir();
        if (rootDir != null) {
            cacheImageDir = new File(rootDir, "image");
            //noinspection ResultOfMethodCallIgnored
            cacheImageDir.mkdirs();
            FileUtils.generateNoMediaFile(cacheImageDir);
        }

        return cacheImageDir;
    }

    public File getDownloadDir() {
        if (downloadDir != null) {
            return downloadDir;
        }

        File rootDir = getRootDir();
        if (rootDir != null) {
            downloadDir = new File(rootDir, "download");
            //noinspection ResultOfMethodCallIgnored
            downloadDir.mkdirs();
            FileUtils.generateNoMediaFile(downloadDir);
        }

        return downloadDir;
    }

    public File getDownloadingFile(String md5Url) {
        File dir = getDownloadDir();
        if (null == dir) {
            return null;
        }

        // The argument is used as the file name as given; it is not hashed here.
        return new File(dir, md5Url);
    }

    /**
     * 缓存文件
     * @param url 标识缓存文件
     * @return File
     */
    public File getFileFromCache(String url) {
        File dir = getCacheDir();
        if (null == dir) {
            // Unlike the other lookups, a missing directory throws InitFailedException instead of
            // returning null.
            throw new InitFailedException("cache dir");
        }
        // The file name is the md5 hex of the URL bytes in the platform default charset.
        String md5Url = HexUtils.md5(url.getBytes());
        return new File(dir, md5Url);
    }

    /**
     * 获取图片文件
     * @param url 图片url
     */
    public File getImageFileByUrl(String url) {
        PackageInfo2 packageInfo = new PackageInfo2(url);
        File imageFile = null;
        // The offline packages are searched only when PackageInfo2 finds a bid in the URL.
        if (packageInfo.getBid() != null) {
            imageFile = getOfflineFileIfExist(packageInfo);
        }
        if (imageFile != null) {
           return imageFile;
        }
        // Fallback path in the image cache; the file may not exist yet.
        return getImageFileFromCache(url);
    }

    /**
     * 缓存文件
     * @param url 标识缓存文件
     * @return File
     */
    public File getImageFileFromCache(String url) {
        File dir = getCacheImageDir();
        if (null == dir) {
            throw new InitFailedException("cache image dir");
        }
        String md5Url = HexUtils.md5(url.getBytes());
        return new File(dir, md5Url);
    }

    /**
     * 离线包内log日志文件
     * @return log file
     */
    public File getLogFile() {
        if (logFile != null) {
            return logFile;
        }

        File rootDir = getRootDir();
        if (rootDir != null) {
            logFile = new File(rootDir, "log.op");
            // A failed creation is ignored, so the File returned may not exist on disk.
            try {
                if (!logFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    logFile.createNewFile();
                }
            } catch (IOException ignore) {
            }
        }
        return logFile;
    }

    /**
     * 获取离线包文件dir
     */
    public File getOfflineDir() {
        if (null != offlineDir) {
            return offlineDir;
        }

        File rootDir = getRootDir();
        if (null != rootDir) {
            offlineDir = new File(rootDir, "offline");
            //noinspection ResultOfMethodCallIgnored
            offlineDir.mkdirs();
            FileUtils.generateNoMediaFile(offlineDir);
        }

        return offlineDir;
    }

    /**
     * 获取离线包rootDir
     * @return rootDir
     */
    public File getRootDir() {
        if (null != rootDir) {
            return rootDir;
        }

        // The root comes from OfflineEnv.configs.value only when the configs are valid; otherwise
        // null is returned and nothing is cached.
        if (OfflineEnv.hasValidConfigs()) {
            rootDir = new File(OfflineEnv.configs.value);
            //noinspection ResultOfMethodCallIgnored
            rootDir.mkdirs();
        }

        return rootDir;
    }

    /**
     * 获取额外的dir
     * @return dir
     */
    public File getOfflineDirBy(String extPack) {
        Assertions.assertNull(extPack);
        File offlineRoot = getOfflineDir();
        if (null == offlineRoot) {
            return null;
        }

        File extDir = new File(offlineRoot, extPack);
        // A bid such as "../x" resolves outside the offline directory and gives null; "" or "."
        // resolves to the directory itself, which isWithin also rejects.
        if (!isWithin(offlineRoot, extDir)) {
            return null;
        }
        return extDir;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first; a path equal to
     * base is not within it.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so "/r/offline2" does not count as inside "/r/offline".
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取离线路径文件
     */
    public File getOfflineFileIfExist(PackageInfo2 packageInfo) {
        File extDir = getOfflineDirBy(packageInfo.getBid());
        if (null == extDir) {
            return null;
        }

        // Example: host "h.com" and path "/a.html" give "<bid dir>/h.com/a.html".
        final File offlineFile =  new File(extDir, packageInfo.getHost() + packageInfo.getPath());
        // A second check, since host or path can hold ".." segments that leave the bid directory.
        if (!isWithin(extDir, offlineFile)) {
            return null;
        }

        File result = null;
        // Returns the file only when it exists on disk.
        if (offlineFile.exists()) {
            result = offlineFile;
        }
        return result;
    }

    /**
     * 获取离线路径文件同时锁住
     */
    public File getOfflineFileLock(PackageInfo2 packageInfo) throws InterruptedException {
        File extDir = getOfflineDirBy(packageInfo.getBid());
        if (null == extDir) {
            return null;
        }
        // Unlike getOfflineFileIfExist, the file does not have to exist.
        File result = new File(extDir, packageInfo.getHost() + packageInfo.getPath());
        if (!isWithin(extDir, result)) {
            return null;
        }
        // The whole bid directory is marked in use, not the single file; a null return above
        // happens before this, so it needs no unlock. Release goes through unlockOfflineFile with
        // the same bid.
        FileLockManager.getInstance().wantUseFile(extDir);

        return result;
    }

    /**
     * 解压离线包所用文件
     * @return unzip tmp dir
     */
    public File getUnzipDirBy(String downloadId) {
        File offlineRoot = getOfflineDir();
        if (null == offlineRoot) {
            return null;
        }
        // One temporary directory per downloadId inside the offline directory; the result of
        // mkdirs is not checked.
        final File extDir = new File(offlineRoot, "unzip_tmp_" + downloadId);
        extDir.mkdirs();
        FileUtils.generateNoMediaFile(offlineRoot);
        return extDir;
    }

    /**
     * 根据离线文件file获取url
     * @return url
     */
    public String getUrlByFile(File file) {
        File offlineDir = getOfflineDir();
        if (!file.getAbsolutePath().startsWith(offlineDir.getAbsolutePath())) {
            return null;
        }
        // Example: offline dir "/r/offline", file "/r/offline/b1/h.com/a.html" gives
        // "b1/h.com/a.html", then bid "b1" and url "h.com/a.html?_bid=b1".
        String url = file.getAbsolutePath().substring(offlineDir.getAbsolutePath().length());
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (url.isEmpty()) {
            return null;
        }
        //第一个/之前为bid
        int firstSlashIndex = url.indexOf("/");
        // firstSlashIndex > 0 rejects a path with no bid segment, such as a file directly in the
        // offline directory.
        if (firstSlashIndex > 0 && firstSlashIndex < url.length()) {
            String bid = url.substring(0, firstSlashIndex);
            url = url.substring(firstSlashIndex + 1);
            // Appends _bid with "&" when the path already has a query, otherwise starts one with
            // "?".
            if (url.contains("?")) {
                url = url + "&_bid=" + bid;
            } else {
                url = url + "?_bid=" + bid;
            }
            return url;
        } else {
            return null;
        }
    }

    public boolean unlockOfflineFile(PackageInfo2 packageInfo) {
        File extDir = getOfflineDirBy(packageInfo.getBid());
        // Resolves the same bid directory that getOfflineFileLock locked.
        return FileLockManager.getInstance().useFileFinish(extDir);
    }

    /**
     * 查找下载唯一的备份文件
     */
    public File findBackupFile(final String downloadId) {
        File dir = getBackupDir();
        if (null == dir) {
            return null;
        }
        // No "v" or version is in the prefix, so backups of any version for this id match; a file
        // is returned only when exactly one exists.
        final String fileNamePrefix = "backup_" + downloadId;
        // Like the versioned overload, a null backup directory gives null.
        File[] fileArray = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(fileNamePrefix);
            }
        });
        if (fileArray != null && fileArray.length == 1) {
            return fileArray[0];
        }
        return null;
    }

}
