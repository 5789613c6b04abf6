/*
 * Forwards log calls at verbose, debug, info, warn and error levels to MDLog through static
 * methods. Overloads without a tag use "Log4Cam", and the fmt variants hand the message and
 * varargs to MDLog unchanged. Throwables go through printErrStackTrace.
 */
package app.face.info;

import com.galravan.mdlog.MDLog;

public class AppLogger {
	public static int d(String tag, String msg) {
		MDLog.d(tag, msg);
		// Every int-returning method returns 0 whatever MDLog does, so the result carries no
		// status.
		return 0;
	}

	public static int d(String msg) {
		return d("Log4Cam", msg);
	}

	public static int dfmt(String tag, String message, Object... args) {
		MDLog.d(tag, message, args);
		return 0;
	}

	public static int e(String tag, String msg) {
		MDLog.e(tag, msg);
		return 0;
	}

	public static int e(String msg) {
		return e("Log4Cam", msg);
	}

	public static int efmt(String tag, String message, Object... args) {
		MDLog.e(tag, message, args);
		return 0;
	}

	public static int i(String tag, String msg) {
		MDLog.i(tag, msg);
		return 0;
	}

	public static int i(String message) {
		return i("Log4Cam", message);
	}

	public static int ifmt(String tag, String message, Object... args) {
		MDLog.i(tag, message, args);
		return 0;
	}

	/**
	 * Identical to printStackTrace(Throwable) below.
	 */
	public static void printCause(Throwable e) {
		MDLog.printErrStackTrace("Log4Cam", e);
	}

	public static void printStackTrace(String tag, Throwable e) {
		MDLog.printErrStackTrace(tag, e);
	}

	public static void printStackTrace(Throwable e) {
		MDLog.printErrStackTrace("Log4Cam", e);
	}

	public static int v(String tag, String msg) {
		MDLog.v(tag, msg);
		return 0;
	}

	public static int vfmt(String tag, String message, Object... args) {
		MDLog.v(tag, message, args);
		return 0;
	}

	public static int w(String tag, String msg) {
		MDLog.w(tag, msg);
		return 0;
	}

	public static int wfmt(String tag, String message, Object... args) {
		MDLog.w(tag, message, args);
		return 0;
	}
	
    /**
     * Takes a Throwable too, so unlike the two-argument e it goes through printErrStackTrace,
     * passing thr before msg.
     */
    public static int e(String TAG, String msg, Throwable thr){
    	MDLog.printErrStackTrace(TAG, thr, msg);
        return 0;
    }
}
