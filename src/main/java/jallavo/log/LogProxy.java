/*
 * Forwards log messages to one registered callback and drops them while none is set.
 */
package jallavo.log;

public class LogProxy {

    public interface LogCallback {
        void log(String tag, String msg);
    }

    public static LogCallback callback ;

    public static void registerLogProxy(LogCallback logCallback) {
        callback = logCallback;
    }

    public static void log(String tag, String msg) {
        // The local copy keeps a re-registration to null from landing between the check and the
        // call.
        LogCallback current = callback;
        if (current != null) {
            current.log(tag, msg);
        }
    }
}
