/*
 * Logging hook for formatted debug messages and errors with a throwable.
 */
package app.offline.spi;

public interface LogAdapter {

    void log(String fmt, Object... args);

    /**
     * log异常
     */
    void e(String msg, Throwable throwable, Object... args);
}
