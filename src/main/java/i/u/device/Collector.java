/*
 * Initializes AppContext with the given context, then returns the map DeviceInfoCollector gathers
 * for level, as JSON text.
 */
package i.u.device;

import android.content.Context;

import app.util6.AppContext;
import app.guard.support.ListUtils;

public class Collector {

    public static String collect(Context context, int level) {
        AppContext.init(context);
        return ListUtils.mapToJson(new DeviceInfoCollector().collect(level)).toString();
    }
}
