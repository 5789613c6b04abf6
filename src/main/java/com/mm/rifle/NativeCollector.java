/*
 * Loads the native crash library once, when the class initialises. initNativeCollector then
 * registers a callback with the native side. When a native crash arrives, handleNativeCrash either
 * reports the state of a failed minidump file or hands CrashDispatcher a provider. That provider
 * moves the minidump into the output folder and writes JVM thread stacks next to it. nativeLoaded
 * is set only in the static block and guards initNativeCollector and both trigger methods.
 */
package com.mm.rifle;

import android.os.Looper;

import com.mm.rifle.log.EventReporter;
import com.mm.rifle.symbols.SymbolCrashCallback;
import com.mm.rifle.symbols.SystemSymbolsUploader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCollector {
	public static boolean nativeLoaded = false;

	static {
		synchronized (NativeCollector.class) {
			if (!nativeLoaded) {
				boolean loadRet = false;
				// A library loader from the user strategy is tried first. Its failure is only
				// logged, so the system load below still runs.
				if (RifleConfig.strategy != null) {
					if (RifleConfig.strategy.getLibraryLoader() != null) {
						try {
							loadRet = RifleConfig.strategy.getLibraryLoader().tryLoadLibrary("rifles");
						} catch (Throwable t) {
							RifleLog2.error("diy library loader load lib error");
							RifleLog2.logThrowable(t);
						}
					}
				}
				if (!loadRet) {
					try {
						//use system load
						System.loadLibrary("rifle");
						loadRet = true;
					} catch (Throwable t) {
						RifleLog2.error("system loader load lib error, compile native lib first");
						RifleLog2.logThrowable(t);
					}
				}
				// False here makes later init and trigger calls log and return instead of calling
				// unbound native methods.
				nativeLoaded = loadRet;
			}
		}
	}

	public static void initNativeCollector() {
		if (!nativeLoaded) {
			RifleLog2.error("can not init native collector, compile native lib first");
			return;
		}
		// The two flags are false when no strategy is set.
		nativeInit(RifleConfig.appChannel, new NativeCrashCallback() {
			@Override
			public void onCrash(NativeCrashDescriptor d) {
				try {
					dispatchNativeCrash(d);
				} catch (Throwable t) {
					// rethrow unless the crash handler takes the error
					if (!StrategyProvider.shouldHandleCrash(t)){
						throw t;
					}
				}
			}
		}, RifleConfig.strategy != null && RifleConfig.strategy.isConsumeCrash(), RifleConfig.strategy != null && RifleConfig.strategy.isNativePrintOtherThread());
		// System symbols are uploaded only when the context's package name equals the configured
		// app id.
		if (RifleConfig.context.getPackageName().equals(RifleConfig.appId)) {
			SystemSymbolsUploader.getInstance().upload();
		}
	}

	public static native void nativeCrash();
	public static native void nativeThreadCrash();
	public static native void nativeInit(String appChannel, NativeCrashCallback callback, boolean consumeCrash, boolean printOtherThread);

	public static void dispatchNativeCrash(final NativeCrashDescriptor descriptor) {
		NativeCollector.handleNativeCrash(descriptor);
	}

	public static void handleNativeCrash(final NativeCrashDescriptor descriptor) {
		RifleLog2.error("here is jvm, native crash receiver, info: %s", descriptor.toString());
		long s = System.currentTimeMillis();
		// A failed dump reports a size code instead of a dump: -2 if the file is missing, -1 if
		// the path is not a file, otherwise its byte length.
		if (!descriptor.isSucceeded()) {
			File f = new File(descriptor.getDumpFilePath());
			long l;
			if (!f.exists()) {
				l = -2;
			} else if (!f.isFile()) {
				l = -1;
			} else {
				l = f.length();
			}
			EventReporter.getInstance().reportStackFile(l);
			RifleLog2.error("dump minidump file error");
			return;
		}
		registerDumpCallback(descriptor);
		RifleLog2.info("handle native crash cost time: %d", System.currentTimeMillis() - s);
	}

	public static void registerDumpCallback(final NativeCrashDescriptor descriptor) {
		CrashDispatcher.getInstance().handleCrash(new CrashInfoProvider() {
			@Override
			public int getType() {
				// 2 is the value of CrashType.NATIVE.
				return 2;
			}

			@Override
			public CrashCallback getCrashCallback() {
				UserStrategy strategy = RifleConfig.strategy;
				// Wraps the user's crash callback, which may be null when no strategy is set.
				return new SymbolCrashCallback(strategy == null ? null : strategy.getCrashCallback());
			}

			@Override
			public void handleError(String message) {
				RifleLog2.error(message);
			}

			@Override
			public String getStack() {
				return "native crash";
			}

			@Override
			public boolean shortUpload() {
				return true;
			}

			@Override
			public void onBasicInfoCollect(CrashInfo info) {
				String msg = descriptor.getAbortMessage();
				// A blank or all-whitespace abort message is not recorded.
				if (msg != null && msg.trim().length() != 0) {
					info.setAbortMessage(msg);
				}
			}

			@Override
			public String getThreadId() {
				return descriptor.getThreadId() + "";
			}

			@Override
			public String getThreadName() {
				return descriptor.getThreadName();
			}

			@Override
			public void dumpLogcat(File out) {
				if (RifleConfig.strategy.isPrintLogcatForNativeCrash()) {
					try {
						CrashUtils.writeToFile(out, "abortMessage: " + descriptor.getAbortMessage() + "\n", true);
					} catch (IOException e) {
						RifleLog2.logThrowable(e);
					}
					DiagnosticDumper.dumpLogcatAsync(out);
				}
			}

			@Override
			public void dumpStack(File out) throws DumpException {
				RifleLog2.info("native collector, start dump native stack  --->");
				File stackFile = new File(out, "stack.dmp");
				try {
					// Failing to move the minidump aborts the dump with DumpException. A failure
					// in the Java stack step after it is only logged, so the minidump is kept.
					CrashUtils.moveFile(new File(descriptor.getDumpFilePath()), stackFile);
				} catch (IOException e) {
					throw new DumpException("rename minidump file error", e);
				}

				RifleLog2.info("native collector, start dump java stack --->");
				try {
					dumpJavaStacks(out, descriptor);
				} catch (Throwable t) {
					RifleLog2.logThrowable(t);
				}
				RifleLog2.info("native collector, finish dump stack --->");
			}
		});
	}

	public static void dumpJavaStacks(File out, NativeCrashDescriptor descriptor) throws DumpException {
		dumpJvmStacks(out, descriptor);
	}

	/**
	 * Writes one thread as a crash-thread entry (isCrashThread 1), with lines numbered from 1 in
	 * stack order.
	 */
	public static void appendThreadStack(JSONArray list, Thread thread, StackTraceElement[] stackTraceElements) throws DumpException {
		JSONObject item = new JSONObject();
		try {
			item.put("threadName", thread.getName());
			item.put("threadId", thread.getId());
			JSONArray stackList = new JSONArray();
			int lineNum = 1;
			for (StackTraceElement element: stackTraceElements) {
				JSONObject stackElement = new JSONObject();
				stackElement.put("lineId", lineNum ++);
				stackElement.put("line", element.toString());
				stackList.put(stackElement);
			}
			item.put("isCrashThread", 1);
			item.put("stackList", stackList);
			list.put(item);
		} catch (JSONException e) {
			throw new DumpException(e);
		}
	}

	public static void dumpJvmStacks(File out, NativeCrashDescriptor descriptor) throws DumpException {
		int pid = android.os.Process.myPid();
		JSONArray list = new JSONArray();

		boolean crashThreadFound = false;
		Thread mainThread = Looper.getMainLooper().getThread();
		// On Linux the main thread's tid equals the pid. In that case only the main thread's stack
		// is written.
		if (descriptor.getThreadId() == pid) {
			//main thread crashed
			RifleLog2.info("pid = tid, is main thread crashed");
			crashThreadFound = true;
			appendThreadStack(list, mainThread, mainThread.getStackTrace());
		} else {
			// Native tids and Thread.getId values differ, so the crashed thread is found by name
			// and top frame instead.
			Map<Thread, StackTraceElement[]> stackTraceMap = StackTraceHelper.getAllThreadStacks();
			// A null map returns before any file is written.
			if (stackTraceMap == null) {
				RifleLog2.error("native crash get all stack traces map is empty");
				return;
			}
			for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraceMap.entrySet()) {
				Thread thread = entry.getKey();
				StackTraceElement[] stackTraceElements = entry.getValue();
				RifleLog2.info("dumpJvmStack thread: %s(%d)(%d)", thread.getName(), thread.hashCode(), thread.getId());
				if (stackTraceElements == null || stackTraceElements.length == 0) {
					RifleLog2.error("stackElements is empty, shit");
					continue;
				}

				// Only the first thread that matches is marked as the crash thread. Later matches
				// are written as ordinary threads.
				if (!crashThreadFound && isCrashedThread(descriptor, thread, stackTraceElements)) {
					RifleLog2.info("exit jvm stack");
					appendThreadStack(list, thread, stackTraceElements);
					crashThreadFound = true;
					continue;
				}
				try {
					if (stackTraceElements == null || stackTraceElements.length == 0) {
						continue;
					}
					JSONObject item = new JSONObject();
					item.put("threadName", thread.getName());
					item.put("threadId", thread.getId());
					JSONArray stackList = new JSONArray();
					int lineNum = 1;
					for (StackTraceElement element: stackTraceElements) {
						JSONObject stackElement = new JSONObject();
						stackElement.put("lineId", lineNum ++);
						stackElement.put("line", element.toString());
						stackList.put(stackElement);
					}
					item.put("isCrashThread", 0);
					item.put("stackList", stackList);
					list.put(item);
				} catch (JSONException e) {
					throw new DumpException(e);
				}
			}
		}

		// If no crash thread matched, the gathered stacks of the other threads are discarded and
		// no jvm.dmp is written.
		if (crashThreadFound) {
			File f = new File(out, "jvm.dmp");
			try {
				CrashUtils.overwriteFile(f, list.toString());
			} catch (IOException e) {
				throw new DumpException("write jvm stack error", e);
			}
		} else {
			RifleLog2.error("do not find jvm stack");
		}
	}

	// a JVM thread named like the crashed thread whose top frame is a native method
	public static boolean isCrashedThread(NativeCrashDescriptor descriptor, Thread thread, StackTraceElement[] stackTraceElements) {
		// The top frame is turned into a string with StackTraceElement.toString, which for a
		// native frame contains "(Native Method)". A descriptor whose isJvmThread is false never
		// matches.
		return (descriptor.isJvmThread()
				&& descriptor.getThreadName() != null
				&& descriptor.getThreadName().equals(thread.getName())
				&& stackTraceElements.length > 0
				&& (stackTraceElements[0] + "").contains("(Native Method)"));
	}

	public static void triggerNativeCrash() {
		// The guard keeps the native method from being called while it is unbound, which would
		// throw UnsatisfiedLinkError.
		if (!nativeLoaded) {
			RifleLog2.error("can not init native collector, compile native lib first");
			return;
		}
		NativeCollector.nativeCrash();
	}

	public static void triggerThreadCrash() {
		if (!nativeLoaded) {
			RifleLog2.error("can not init native collector, compile native lib first");
			return;
		}
		NativeCollector.nativeThreadCrash();
	}
}
