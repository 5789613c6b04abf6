/*
 * Checked exception whose toString appends the whole stack trace, one "\n\tat " line per frame.
 * Printing the object alone therefore shows where it was thrown.
 */
package com.talvetra.momo.android.view.util;

public class TraceException extends Exception {
    public TraceException(String msg) {
        super(msg);
    }

    @Override
    public String toString() {
        // Starts from the standard class name and message, then adds the frames.
        StringBuilder sb = new StringBuilder(super.toString());
        StackTraceElement[] traceElements = getStackTrace();
        for (StackTraceElement stackTraceElement : traceElements) {
            sb.append("\n\tat ").append(stackTraceElement);
        }
        return sb.toString();
    }
}
