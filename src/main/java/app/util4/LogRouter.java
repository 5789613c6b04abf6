/*
 * Forwards log lines to at most one listener held in a static field; register replaces it. log
 * copies the field first so the listener is checked and used as one value.
 */
package app.util4;

public class LogRouter {
    public static LogListener listener;

    public interface LogListener {
        void log(String tag, String content);
    }

    public static void register(LogListener logListener) {
        listener = logListener;
    }

    public static void log(String tag, String content) {
        LogListener current = listener;
        if (current != null) {
            current.log(tag, content);
        }
    }
}
