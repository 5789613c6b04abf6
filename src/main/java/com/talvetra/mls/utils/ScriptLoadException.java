package com.talvetra.mls.utils;

/** A script load that failed, with its error code. */
public class ScriptLoadException extends Exception {
    private final int code;

    public ScriptLoadException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public ScriptLoadException(ERROR error, Throwable cause) {
        this(error.getCode(), error.name() + (cause == null ? "" : ": " + cause.getMessage()), cause);
    }

    public int getCode() {
        return code;
    }
}
