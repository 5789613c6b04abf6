/*
 * Checks whether every bit of the given mask is set in the shared download flags.
 */
package download.event;

import download.aidl.DownloadSettings;

@Deprecated
public class DownloadFlags {

    public static boolean hasFlag(int flag) {
        int downloadFlags = DownloadSettings.getDownloadFlags();
        return  (downloadFlags & flag) == flag;
    }
}
