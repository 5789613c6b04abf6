// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.MMLogInfo;

/** A business's file config together with who uploads its files and how often (seconds). */
public final class MMFileConfig {
    final FileWriteConfig fileWriteConfig;
    final IMMFileUploader uploader;
    final int uploadIntervalSeconds;
    final String appId;
    final String deviceId;

    MMFileConfig(Builder b) {
        fileWriteConfig = new FileWriteConfig.Builder().cacheDir(b.cacheDir).logDir(b.logDir)
                .filePrefix(b.filePrefix).commonInfo(b.commonInfo).build();
        uploader = b.uploader;
        uploadIntervalSeconds = b.uploadIntervalSeconds;
        appId = b.appId;
        deviceId = b.deviceId;
    }

    public static final class Builder {
        private String appId;
        private String deviceId;
        private String cacheDir;
        private String logDir;
        private String filePrefix = "mmfile";
        private MMLogInfo commonInfo;
        private int uploadIntervalSeconds;
        private IMMFileUploader uploader;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder cacheDir(String dir) {
            cacheDir = dir;
            return this;
        }

        public Builder logDir(String dir) {
            logDir = dir;
            return this;
        }

        public Builder filePrefix(String prefix) {
            filePrefix = prefix;
            return this;
        }

        public Builder commonInfo(MMLogInfo info) {
            commonInfo = info;
            return this;
        }

        public Builder logUploadStrategy(int intervalSeconds) {
            uploadIntervalSeconds = intervalSeconds;
            return this;
        }

        public Builder uploader(IMMFileUploader uploader) {
            this.uploader = uploader;
            return this;
        }

        public MMFileConfig build() {
            return new MMFileConfig(this);
        }
    }
}
