package com.mm.rifle.symbols;

/**
 * Stand-in for the crash collector's native part that reads the device's system libraries and
 * uploads their symbols. Native capture needs the device's native library, which can't be had
 * here: there are no system symbols to upload, so upload() finds none.
 */
public class SystemSymbolsUploader {
    private static final SystemSymbolsUploader INSTANCE = new SystemSymbolsUploader();

    public static SystemSymbolsUploader getInstance() {
        return INSTANCE;
    }

    public void upload() {
    }
}
