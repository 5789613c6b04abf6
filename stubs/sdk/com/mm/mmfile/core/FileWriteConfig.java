// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile.core;

/** Where and how a business's lines are written. This stand-in writes plain text (no crypt, no compression). */
public final class FileWriteConfig {
    public final String cacheDir;
    public final String logDir;
    public final String filePrefix;
    public final MMLogInfo commonInfo;

    FileWriteConfig(Builder b) {
        cacheDir = b.cacheDir;
        logDir = b.logDir;
        filePrefix = b.filePrefix;
        commonInfo = b.commonInfo;
    }

    public static final class Builder {
        private String cacheDir;
        private String logDir;
        private String filePrefix = "mmfile";
        private MMLogInfo commonInfo;

        public Builder isCrypt(boolean crypt) {
            return this;
        }

        public Builder isCompress(boolean compress) {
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

        public Builder commonInfo(MMLogInfo info) {
            commonInfo = info;
            return this;
        }

        public Builder filePrefix(String prefix) {
            filePrefix = prefix;
            return this;
        }

        public FileWriteConfig build() {
            return new FileWriteConfig(this);
        }
    }
}
