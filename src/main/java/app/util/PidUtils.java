package app.util;

import android.os.Process;

/**
 * Process helpers the device probes use.
 */
public class PidUtils {

    /**
     * The id of this process, as /proc names its folder.
     */
    public static int getPid() {
        return Process.myPid();
    }
}
