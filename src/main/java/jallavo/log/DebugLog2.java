/*
 * Builds log lines from any objects and times the gap between named points, all through static
 * state. The methods d, mark, check and printStakeTrace do nothing until setEnable(true) is
 * called, while e always logs. Before check, mark must be called under the same name, or it throws
 * or measures from zero.
 */
package jallavo.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DebugLog2 {

    public static boolean enabled;
    public static Map<String, Long> markTimes;

    /**
     * Each object is followed by one space, so format(1, null) gives "[JAVA]1 null " and a null
     * array gives "[JAVA]null ".
     */
    public static String format(Object... objs) {
        StringBuilder sb = new StringBuilder("[JAVA]");
        if (objs == null) {
            sb.append("null ");
            return sb.toString();
        }
        for (Object obj : objs) {
            if (obj == null) {
                sb.append("null");
            } else {
                sb.append(obj.toString());
            }
            sb.append(" ");
        }
        return sb.toString();
    }

    public static void setEnable(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void d(Object... objs) {
        if (enabled) {
            // Debug output uses the error level and the same tag as e, so it shows whatever log
            // filter is set.
            Log.e("[JALLAVO]", format(objs));
        }
    }

    public static void e(Object... objs) {
        Log.e("[JALLAVO]", format(objs));
    }

    public static void mark(String mark) {
        if (!enabled) {
            // not enabled not record.
            return;
        }
        // The map is created on the first enabled mark, and a repeated name overwrites the earlier
        // time.
        if (markTimes == null) {
            markTimes = new HashMap<>();
        }
        if (TextUtils.isEmpty(mark)) {
            throw new IllegalArgumentException("mark should not be null");
        }
        long timeStamp = System.currentTimeMillis();
        markTimes.put(mark, timeStamp);
    }

    public static long check(String mark) {
        if (enabled) {
            // This throws if no mark was recorded while enabled, since the map only exists after
            // one.
            if (markTimes == null) {
                throw new IllegalArgumentException("please mark point first");
            }
            if (TextUtils.isEmpty(mark)) {
                throw new IllegalArgumentException("mark should not be null");
            }
            Long markTime = markTimes.get(mark);
            // A name that was never marked counts from zero, so the result is the whole current
            // epoch time in milliseconds.
            long cur = markTime != null ? markTime : 0;
            long delta = System.currentTimeMillis() - cur;
            Log.e("time_consume_ ", "with mark_" + mark + "===> " + delta + " mm");
            return delta;
        }
        return 0;
    }

    public static void printStakeTrace(Throwable e) {
        if (enabled) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
