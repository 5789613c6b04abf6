/* Stand-in (vendor CV SDK): platform checks its detector wrappers make before loading native code. */
package com.welnotec;

public class OsUtils {
    public static boolean isWindows() {
        final String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }

    /** True while the SDK loads a model synchronously; this stand-in loads none. */
    public static boolean maceSyncLoading() {
        return false;
    }
}
