package app.core;

/**
 * Log tags shared by the app's device-id and start-up code.
 */
public final class LogTags {
    public static final String TAG = "MoreMo";

    private LogTags() {
    }
}
