package com.mm.rifle;

import android.os.Build;

/**
 * The ROM the process runs on, as the crash report names it: the build's display id.
 */
public class ProcessInfo {
    public static String getRom() {
        return Build.DISPLAY;
    }
}
