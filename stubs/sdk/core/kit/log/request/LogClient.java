package core.kit.log.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the log-host client SDK (core.kit.log), which no registry here serves. The app
 * builds a request per business line, adds items and commits it; the stand-in writes each
 * committed request to logcat and keeps the last ones in memory, where a test can read them. It
 * sends nothing anywhere.
 */
public final class LogClient {

    /** Requests kept at most; older ones are dropped first. */
    static final int MAX_COMMITTED = 200;

    private static final List<String> COMMITTED = new ArrayList<>();

    private LogClient() {
    }

    public static LogRequest business(String business) {
        return new LogRequest(business);
    }

    static void commit(LogRequest request) {
        String line = request.toString();
        synchronized (COMMITTED) {
            if (COMMITTED.size() >= MAX_COMMITTED) {
                COMMITTED.remove(0);
            }
            COMMITTED.add(line);
        }
        android.util.Log.i("LogClient", line);
    }

    /** The requests committed so far, oldest first. */
    public static List<String> committed() {
        synchronized (COMMITTED) {
            return new ArrayList<>(COMMITTED);
        }
    }
}
