/*
 * Logging sink with one method per level plus one for throwables.
 */
package com.mm.rifle;

public interface ICrashLog {
	void d(String tag, String message);
	void i(String tag, String message);
	void w(String tag, String message);
	void e(String tag, String message);
	void printError(String tag, Throwable e);
	void f(String tag, String message);
	void v(String tag, String message);
}
