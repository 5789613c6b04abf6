/*
 * Holds a no-op static form of StrikeUpCallback's default onFail.
 */
package app.samecity;

import java.util.Map;

public final class StrikeUpCallbackDefaults {

    public static void $default$onFail(StrikeUpManager.StrikeUpCallback strikeUpCallback, int errCode, String errStr, Map map) {
    }
}
