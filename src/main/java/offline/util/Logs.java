/*
 * Static shortcuts that forward messages and throwables to the console log adapter from Adapters.
 */
package offline.util;

import app.offline.Adapters;

public class Logs {

    public static void log(String message, Object... objects) {
        Adapters.getConsoleLogAdapter().log(message, objects);
    }

    public static void log(String message) {
        Adapters.getConsoleLogAdapter().log(message);
    }

    public static void error(String message) {
        Adapters.getConsoleLogAdapter().e(message, null);
    }

    public static void error(Throwable throwable) {
        // Passes an empty message so only the throwable is reported.
        Adapters.getConsoleLogAdapter().e("", throwable);
    }

    public static void error(String message, Throwable throwable) {
        Adapters.getConsoleLogAdapter().e(message, throwable);
    }

    /**
     * Alias for log(String).
     */
    public static void l(String message) {
        log(message);
    }

    /**
     * Alias for error(Throwable).
     */
    public static void e(Throwable throwable) {
        error(throwable);
    }

}
