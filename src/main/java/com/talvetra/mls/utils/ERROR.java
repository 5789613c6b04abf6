package com.talvetra.mls.utils;

/** Error codes of a failed script load. */
public enum ERROR {
    UNKNOWN_ERROR(-1),
    FILE_UNKONWN(-2),
    READ_FILE_FAILED(-3),
    COMPILE_FAILED(-4),
    DOWNLOAD_FAILED(-1000);

    private final int code;

    ERROR(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
