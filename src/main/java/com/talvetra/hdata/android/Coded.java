/*
 * Loads a native library when the class is first initialised and exposes one native byte-array
 * command method.
 */
package com.talvetra.hdata.android;

import app.core.tools.log.LogUtil;

public class Coded {
    static {
        try {
            System.loadLibrary("smses");
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public static native byte[] doCommand(byte[] input, int type);
}
