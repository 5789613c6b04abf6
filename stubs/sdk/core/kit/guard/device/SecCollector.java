package core.kit.guard.device;

import android.content.Context;

/**
 * Stand-in for the device security collector SDK (core.kit.guard), which no registry here
 * serves. The real one gathers a device fingerprint and reports it with the account; the
 * stand-in gathers nothing and sends nothing, and only remembers the last call's scene and user,
 * where a test can read them.
 */
public final class SecCollector {

    private static volatile String lastSource;
    private static volatile String lastUserId;

    private SecCollector() {
    }

    public static void collect(Context context, String source, String userId, String token,
                               String channel, String userAgent, String appName) {
        lastSource = source;
        lastUserId = userId;
    }

    public static String lastSource() {
        return lastSource;
    }

    public static String lastUserId() {
        return lastUserId;
    }
}
