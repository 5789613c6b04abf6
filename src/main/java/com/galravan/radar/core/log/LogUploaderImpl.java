/*
 * Turns the current log directory into one compressed upload. Through DataSyncHelper.syncDo, the
 * directory is renamed to a timestamped sibling so the files being uploaded leave the path the
 * writers use, and the writer's previousProcess hook finishes the moved storage file. After that
 * step the moved directory is zipped to radar_log.zip, the zip is gzipped to radar_log.zip.gz and
 * removed, and the gzip file is sent through RadarAPI unless it exceeds MAX_FILE_SIZE.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.api.RadarAPI;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * 日志上传者实现
 */
public class LogUploaderImpl implements ILogUploader {
    @Override
    public void startUpload(File logDir, final RadarLogManager.ILogProcess logProcess) {
        // 重命名。清空当前目录，准备接收新的数据
        /*
           将日志目录重命名为同级的 radar_log{currentTimeMillis}_tmp,然后压缩该目录生成 radar_log.zip
           并且压缩完成后 删除tmp目录
         */
        final File[] tempDir = {null};
        final long start;
        start = System.currentTimeMillis();
        // The rename goes through DataSyncHelper.syncDo, the same wrapper each writer batch goes
        // through; b is the Callable's boolean result.
        boolean b = DataSyncHelper.get().syncDo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (logDir.exists() && logDir.isDirectory()) {
                    File logStorageFile = RadarFileConfig.getLogStorageFile();
                    // An empty or missing storage file ends the upload here with false, leaving
                    // the directory untouched.
                    if (logStorageFile.isFile() && logStorageFile.length() != 0) {
                        String oringName = RadarFileConfig.getLogStorageFile().getName();
                        // The temp directory sits beside logDir and is named radar_log, then the
                        // current millis, then _tmp; at millis 123 it is radar_log123_tmp.
                        tempDir[0] = new File(logDir.getParentFile(), RadarLogManager.LOG_COMPRESS_DIR + System.currentTimeMillis() + "_tmp");
                        boolean succ = logDir.renameTo(tempDir[0]);
                        if (!succ) {
                            RadarDebugger.e("Error: rename to temp-file failed,source=" + logDir.getAbsolutePath() + " target=" + tempDir[0].getAbsolutePath());
                        } else {
                            // 回调写入者处理数据，如结尾添加 "]"
                            logProcess.previousProcess(new File(tempDir[0], oringName));
                            return true;
                        }
                    } else {
                        RadarDebugger.e("Error: 日志文件为空");
                    }
                } else {
                    RadarDebugger.e("Error: 日志文件不存在或者不是文件夹");
                }
                return false;
            }
        });
        if (b && tempDir[0] != null) {
            // 压缩日志文件
            File zipFile = new File(logDir.getParentFile(), RadarLogManager.LOG_COMPRESS_DIR + ".zip");

            boolean zipsucc;
            // A leftover zip from an earlier run is removed before zipping into the same path.
            if (zipFile.exists()) {
                zipFile.delete();
                RadarDebugger.e("Error: 已经存在压缩文件，删除 " + zipFile.getAbsolutePath());
            }
            zipsucc = RadarIOUtils.zipDirectory(tempDir[0], zipFile.getAbsolutePath());

            if (!zipsucc) {
                RadarDebugger.e("Error: 压缩日志文件失败 temp=" + tempDir[0].getAbsolutePath() + "  zip-file=" + zipFile.getAbsolutePath());
                zipFile.delete();
                return;
            } else {
                // GZIP 压缩文件
                File gzipFile = new File(zipFile.getParentFile(), zipFile.getName() + ".gz");
                boolean gzipComplete = RadarIOUtils.compressGZIP(zipFile, gzipFile);
                RadarDebugger.d("GZIP 压缩日志文件 zipFile=" + zipFile.getAbsolutePath() + " size=" + zipFile.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());
                // The plain zip is deleted whether or not gzip succeeded; only the .gz file is
                // kept.
                zipFile.delete();
                if (!gzipComplete) {
                    RadarDebugger.e("Error: GZIP 压缩日志文件失败 zipFile=" + zipFile.getAbsolutePath() + " size=" + zipFile.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());
                    return;
                }
                // The temp dir is removed only after the upload succeeds or the archive is dropped,
                // so a gzip or upload failure keeps the raw logs.
                // Oversize archives are dropped rather than uploaded, and their logs are lost.
                if (gzipFile.length() > MAX_FILE_SIZE) {
                    RadarDebugger.e("Error: 日志文件太大, size=" + gzipFile.length() + " path=" + gzipFile.getAbsolutePath());
                    gzipFile.delete();
                    RadarIOUtils.deleteDir(tempDir[0]);
                    return;
                } else {
                    RadarDebugger.d("压缩日志文件成功 " + gzipFile.getAbsolutePath() + "  file-size=" + gzipFile.length() + " time-cost=" + (System.currentTimeMillis() - start));

                    // On failure the .gz file stays on disk as well.
                    boolean success = innerUpload(gzipFile);
                    if (success) {
                        RadarDebugger.d("finish upload log file 日志上传完毕 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - start));
                        RadarIOUtils.deleteDir(tempDir[0]);
                        onUploadSuccess(gzipFile);
                    } else {
                        RadarDebugger.e("finish upload log file 日志上传失败 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - start));
                        onUploadFailed(gzipFile);
                    }
                }
            }
        }
    }



    /**
     * 52,428,800 bytes, compared with the size of the gzip file, not the raw logs.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 50; // 50MB


    /**
     * Its boolean result alone decides whether the temp directory is deleted and onUploadSuccess
     * runs.
     */
    private boolean innerUpload(File file) {
        RadarDebugger.d("开始上传日志文件 " + file.getAbsolutePath());
        return RadarAPI.uploadFile(file);
    }

    private void onUploadFailed(File file){
    }

    /**
     * The gzip file is kept while RadarDebugger prints debug logs and deleted otherwise; the cache
     * files are cleared either way.
     */
    private void onUploadSuccess(File file) {
        if (!RadarDebugger.isPrintDebugLog()) {
            file.delete();
        }
        RadarFileConfig.clearCacheFile();
    }

}
