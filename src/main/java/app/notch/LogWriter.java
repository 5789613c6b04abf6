package app.notch;

public class LogWriter {

    static {
        init();
    }

    // No-op: the logging backend does nothing here.
    public static void init() {
    }

    /**
     * Accepts and discards the log line.
     */
    public static void write(String log) {
    }

    public static void forceUploadMMFile() {
    }
}
