/*
 * Gates Android logging behind one debug flag read from the HTTP client configuration when the
 * class loads. Each level wrapper forwards to android.util.Log only if its flag is set, and
 * otherwise returns 0 without building any text. The fmt variants format with Locale.US, while
 * TRACE and pf add call-site details from the current thread's stack.
 */
package app.media.config;

import android.util.Log;

import app.net.client.HttpConfig;

import java.util.Locale;

public class MediaDebugLog {
	public static final boolean errorEnabled;
	public static final boolean infoEnabled;
	public static final boolean warnEnabled;
	public static final boolean debugEnabled;
	public static final boolean verboseEnabled;

	static {
		// Read once; every flag copies it, so all levels switch together, errors included, and
		// later changes to the setting are not seen after the class has loaded.
		boolean enabled = HttpConfig.getInstance().isDebug();
		errorEnabled = enabled;
		infoEnabled = enabled;
		warnEnabled = enabled;
		debugEnabled = enabled;
		verboseEnabled = enabled;
	}

	/**
	 * Logs the whole current stack, one frame per line as file[method:line], then msg. The spaces
	 * appended after each frame's line grow with its index, so frame k+1 is indented k spaces. The
	 * counter is then overwritten with the byte count returned by Log.d.
	 */
	public static int TRACE(String tag, Object msg) {
		int l = 0;
		if (debugEnabled) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
                sb.append(ste.getFileName() + "[" + ste.getMethodName() + ":" + ste.getLineNumber() + "]\n");
                for (int i = 0; i < l; i++) {
					sb.append(" ");
				}
                l++;
            }

            l = android.util.Log.d(tag, sb.toString() + msg);
		}
		return l;
	}

	public static int d(String tag, String msg) {
		int l = 0;
		if (debugEnabled) {
			l = android.util.Log.d(tag, msg);
		}
		return l;
	}

	public static int debug(String tag, String msg) {
		return d(tag, msg);
	}

	/**
	 * String.format runs only when the level is on, though arguments are still evaluated by the
	 * caller. Locale.US keeps output independent of the device locale, so %.1f of 2.5 prints 2.5,
	 * never 2,5.
	 */
	public static int dfmt(String tag, String msg, Object... args) {
		int l = 0;
		if (debugEnabled) {
			l = android.util.Log.d(tag, String.format(Locale.US, msg, args));
		}
		return l;
	}

	public static int e(String tag, String msg) {
		int l = 0;
		if (errorEnabled) {
			l = android.util.Log.e(tag, msg);
		}
		return l;
	}

	public static int efmt(String tag, String msg, Object... args) {
		int l = 0;
		if (errorEnabled) {
			l = android.util.Log.e(tag, String.format(Locale.US, msg, args));
		}
		return l;
	}

	public static int i(String tag, String msg) {
		int l = 0;
		if (infoEnabled) {
			l = android.util.Log.i(tag, msg);
		}
		return l;
	}

	public static int ifmt(String tag, String msg, Object... args) {
		int l = 0;
		if (infoEnabled) {
			l = android.util.Log.i(tag, String.format(Locale.US, msg, args));
		}
		return l;
	}

	/**
	 * Skips frames from this logger, the stack-walking calls, android.os and java. classes and
	 * zygote startup. The first remaining frame, normally pf's caller, is logged through d as a
	 * prefix to msg; if none remains, msg is logged alone.
	 */
	public static int pf(String tag, Object msg) {
		int l = 0;
		if (debugEnabled) {
			StringBuilder sb = new StringBuilder();
			StackTraceElement[] array = Thread.currentThread().getStackTrace();
			for (StackTraceElement ste : array) {
				if (ste.getFileName().contains("MediaDebugLog.java")
					|| ste.getMethodName().contains("getStackTrace")
					|| ste.getMethodName().contains("getThreadStackTrace")
					|| ste.getClassName().startsWith("android.os")
					|| ste.getClassName().startsWith("java.")
					|| ste.getFileName().contains("ZygoteInit.java")) {
					continue;
				} else {
					sb.append(ste.getFileName() + "[" + ste.getMethodName()
							+ ":" + ste.getLineNumber() + "]\n");
                    return d(tag, ste.getFileName() + "[" + ste.getMethodName()
							+ ":" + ste.getLineNumber() + "] " + msg);
				}
			}

			l = android.util.Log.d(tag, "" + msg);
		}
		return l;
	}

	/**
	 * Uses e itself when it has no cause.
	 */
	public static void printCause(Throwable e) {
		if (warnEnabled) {
			Throwable cause = e.getCause();
			if (cause == null) {
				cause = e;
			}
			printStackTrace(cause);
		}
	}

	/**
	 * Prints to standard error rather than android.util.Log.
	 */
	public static void printStackTrace(Throwable e) {
		if (warnEnabled) {
			e.printStackTrace();
		}
	}

	public static int v(String tag, String msg) {
		int l = 0;
		if (verboseEnabled) {
			l = android.util.Log.v(tag, msg);
		}
		return l;
	}

	public static int vfmt(String tag, String msg, Object... args) {
		int l = 0;
		if (verboseEnabled) {
			l = android.util.Log.v(tag, String.format(Locale.US, msg, args));
		}
		return l;
	}

	public static int w(String tag, String msg) {
		int l = 0;
		if (warnEnabled) {
			l = android.util.Log.w(tag, msg);
		}
		return l;
	}

	public static int wfmt(String tag, String msg, Object... args) {
		int l = 0;
		if (warnEnabled) {
			l = android.util.Log.w(tag, String.format(Locale.US, msg, args));
		}
		return l;
	}

	/**
	 * These overloads pass tr on so Log appends its stack trace.
	 */
	public static int d(String tag, String msg, Throwable tr) {
		int l = 0;
		if (debugEnabled) {
			l = android.util.Log.d(tag, msg, tr);
		}
		return l;
	}

	public static int e(String tag, String msg, Throwable tr) {
		int l = 0;
		if (errorEnabled) {
			l = android.util.Log.e(tag, msg, tr);
		}
		return l;
	}

	public static int i(String tag, String msg, Throwable tr) {
		int l = 0;
		if (infoEnabled) {
			l = android.util.Log.i(tag, msg, tr);
		}
		return l;
	}

	public static int v(String tag, String msg, Throwable tr) {
		int l = 0;
		if (verboseEnabled) {
			l = android.util.Log.v(tag, msg, tr);
		}
		return l;
	}

	public static int w(String tag, String msg, Throwable tr) {
		int l = 0;
		if (warnEnabled) {
			l = android.util.Log.w(tag, msg, tr);
		}
		return l;
	}
}
