package app.push.stats;

/**
 * Receives each line Logger writes, with its caller prefix.
 */
public interface LogListener {
    void onLog(String log);
}
