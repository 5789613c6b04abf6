/*
 * Static logging helpers that write to logcat under one fixed tag. The enabled flag controls debug
 * output, stack-trace printing and timing, while e and error always log. mark stores the current
 * time under a key in the shared marks map, and check later logs and returns the milliseconds
 * since that mark, so a key must be marked before it is checked.
 */
package app.util4;

import android.text.TextUtils;
import android.util.Log;

import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import java.util.HashMap;
import java.util.Map;

public class DebugLog2 implements KeepPublicInterface {
    private static final String MOMO_STR = "MOMOPreview_scanner";
    /**
     * While false, d, printStakeTrace and mark do nothing and check returns 0.
     */
    public static boolean enabled = false;
    /**
     * Created lazily by the first enabled mark; stays null until then.
     */
    public static volatile Map<String, Long> marks;

    /**
     * Follows every argument with a space and writes null elements as "null"; for ("a", 1, null)
     * the result is "a 1 null ". A null array gives "null ".
     */
    public static String joinArgs(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args == null) {
            return "null ";
        }
        int length = args.length;
        int i = 0;
        while (i < length) {
            Object arg = args[i];
            sb.append(arg == null ? "null" : arg.toString());
            sb.append(" ");
            i++;
        }
        return sb.toString();
    }

    public static void e(Object... args) {
        Log.e(MOMO_STR, joinArgs(args));
    }

    /**
     * Passes the same argument array on to e, so the output matches calling e directly.
     */
    public static void error(Object... args) {
        e(args);
    }

    public static void printStakeTrace(Throwable e) {
        if (enabled && e != null) {
            e.printStackTrace();
        }
    }

    public static void d(Object... args) {
        if (enabled) {
            Log.d(MOMO_STR, joinArgs(args));
        }
    }

    public static void debug(Object... args) {
        d(args);
    }

    public static void mark(String key) {
        if (enabled) {
            if (marks == null) {
                marks = new HashMap();
            }
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("mark should not be null");
            }
            marks.put(key, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Returns current time minus the marked time in milliseconds. Throws IllegalArgumentException
     * if no mark has been stored yet or the key is empty. If enabled became true after the marks
     * were skipped, marks is still null and check throws.
     */
    public static long check(String key) {
        if (!enabled) {
            return 0;
        }
        if (marks == null) {
            throw new IllegalArgumentException("please mark point first");
        } else if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("mark should not be null");
        } else {
            Long mark = marks.get(key);
            e(new Object[]{"time consume with mark_" + key + "===> " + (System.currentTimeMillis() - mark.longValue()) + " mm"});
            return System.currentTimeMillis() - mark.longValue();
        }
    }
}
