package com.galravan.radar.core.log;

import java.io.File;

/**
 * The implementation owns renaming the directory, compressing it and deleting the temporary
 * copies.
 */
public interface ILogUploader {
    /**
     * 开始上传日志文件
     * @param logDir 原始日志目录。该类需要处理 重命名和压缩等步骤。
     * @param logProcess 回调
     */
    void startUpload(File logDir, RadarLogManager.ILogProcess logProcess);

}
