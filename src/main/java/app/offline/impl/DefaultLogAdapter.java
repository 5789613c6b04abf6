/*
 * Sends offline-package log lines to MDLog under the tag "O_P": debug level for log, error level
 * with the throwable for e.
 */
package app.offline.impl;

import com.galravan.mdlog.MDLog;

import app.offline.spi.LogAdapter;

public class DefaultLogAdapter implements LogAdapter {
    @Override
    public void log(String fmt, Object... args) {
        // Formats only when args are given, so a message with a literal % and no args is logged
        // unchanged.
        if (args == null || args.length == 0) {
            MDLog.d("O_P", fmt);
        } else {
            MDLog.d("O_P", String.format(fmt, args));
        }
    }

    @Override
    public void e(String msg, Throwable throwable, Object... args) {
        if (args == null || args.length == 0) {
            MDLog.e("O_P", msg, throwable);
        } else {
            MDLog.e("O_P", String.format(msg, args), throwable);
        }
    }
}
