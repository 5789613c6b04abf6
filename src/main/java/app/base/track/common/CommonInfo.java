package app.base.track.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields every tracking and report SDK attaches to what it sends (user, version, channel…),
 * taken from a fetcher whenever they change, e.g. after a login.
 */
public final class CommonInfo {
    private static volatile Map<String, String> info = Collections.emptyMap();

    private CommonInfo() {
    }

    public interface Fetcher {
        Map<String, String> fetch();
    }

    public static void updateCommonInfo(Fetcher fetcher) {
        info = Collections.unmodifiableMap(new HashMap<>(fetcher.fetch()));
    }

    public static Map<String, String> getCommonInfo() {
        return info;
    }
}
