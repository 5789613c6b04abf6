package com.galravan.mdlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The app's log facade: writes to logcat at or above the set level, and also to a daily file
 * once openFileWrite has named a folder.
 */
public class MDLog {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    private static volatile int level = LEVEL_INFO;
    private static volatile boolean consoleOpen = true;
    private static volatile boolean stackInfo = false;
    private static volatile File logDir;

    public static void setDebugMode() {
        level = LEVEL_VERBOSE;
        consoleOpen = true;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setOpenStackInfo(boolean open) {
        stackInfo = open;
    }

    /**
     * Also writes every line to a file per day in the given folder; the context is not needed
     * for a full path and may be null.
     */
    public static void openFileWrite(Context context, String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File dir = new File(path);
        if (!dir.isAbsolute() && context != null) {
            dir = new File(context.getFilesDir(), path);
        }
        if (dir.exists() || dir.mkdirs()) {
            logDir = dir;
        }
    }

    public static void v(String tag, Object msg) {
        log(LEVEL_VERBOSE, tag, String.valueOf(msg), null);
    }

    public static void v(String tag, String format, Object... args) {
        log(LEVEL_VERBOSE, tag, format(format, args), null);
    }

    public static void d(String tag, Object msg) {
        log(LEVEL_DEBUG, tag, String.valueOf(msg), null);
    }

    public static void d(String tag, String format, Object... args) {
        log(LEVEL_DEBUG, tag, format(format, args), null);
    }

    public static void i(String tag, Object msg) {
        log(LEVEL_INFO, tag, String.valueOf(msg), null);
    }

    public static void i(String tag, String format, Object... args) {
        log(LEVEL_INFO, tag, format(format, args), null);
    }

    public static void w(String tag, Object msg) {
        log(LEVEL_WARN, tag, String.valueOf(msg), null);
    }

    public static void w(String tag, String format, Object... args) {
        log(LEVEL_WARN, tag, format(format, args), null);
    }

    public static void e(String tag, Object msg) {
        log(LEVEL_ERROR, tag, String.valueOf(msg), null);
    }

    public static void e(String tag, String format, Object... args) {
        log(LEVEL_ERROR, tag, format(format, args), null);
    }

    public static void f(String tag, Object msg) {
        log(LEVEL_FATAL, tag, String.valueOf(msg), null);
    }

    public static void printErrStackTrace(String tag, Throwable t) {
        log(LEVEL_ERROR, tag, "", t);
    }

    public static void printErrStackTrace(String tag, Throwable t, String format, Object... args) {
        log(LEVEL_ERROR, tag, format(format, args), t);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    private static void log(int lv, String tag, String msg, Throwable t) {
        if (lv < level) {
            return;
        }
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            msg = msg.length() == 0 ? sw.toString() : msg + "\n" + sw;
        }
        if (stackInfo) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            if (stack.length > 2) {
                msg = "[" + stack[2].getFileName() + ":" + stack[2].getLineNumber() + "] " + msg;
            }
        }
        if (consoleOpen) {
            switch (lv) {
                case LEVEL_VERBOSE:
                    Log.v(tag, msg);
                    break;
                case LEVEL_DEBUG:
                    Log.d(tag, msg);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, msg);
                    break;
                case LEVEL_WARN:
                    Log.w(tag, msg);
                    break;
                case LEVEL_ERROR:
                    Log.e(tag, msg);
                    break;
                default:
                    Log.wtf(tag, msg);
                    break;
            }
        }
        File dir = logDir;
        if (dir != null) {
            writeFile(dir, lv, tag, msg);
        }
    }

    private static synchronized void writeFile(File dir, int lv, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, "log_" + day + ".txt"), true)) {
            writer.write(time + " " + "VDIWEF".charAt(Math.max(0, Math.min(lv, 5))) + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // A log line that can't be written is dropped; logging must not fail the caller.
        }
    }
}
