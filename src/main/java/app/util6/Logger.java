/*
 * Wraps android.util.Log so that d, e and i write only while debugEnabled is true, and adds a
 * decoded prefix to any tag other than defaultTag.
 */
package app.util6;

import android.util.Log;
import app.codec2.StringDecoder;

public class Logger {

    public static final String defaultTag = StringDecoder.decode(new byte[]{});

    /**
     * This flag is separate from AppContext.debug, so output starts after setDebuggable(true) or a
     * direct write to this public field.
     */
    public static boolean debugEnabled = false;

    public static void setDebuggable(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            // tag must be non-null, since equals is called on it.
            if (!tag.equals(defaultTag)) {
                tag = StringDecoder.decode(new byte[]{}) + tag;
            }
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            if (!tag.equals(defaultTag)) {
                tag = StringDecoder.decode(new byte[]{}) + tag;
            }
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugEnabled) {
            if (!tag.equals(defaultTag)) {
                tag = StringDecoder.decode(new byte[]{}) + tag;
            }
            Log.i(tag, msg);
        }
    }

    public static void printStackTrace(String tag, Throwable t) {
    }

}
