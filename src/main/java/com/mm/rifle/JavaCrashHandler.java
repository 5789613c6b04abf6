package com.mm.rifle;

import android.util.Log;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Installs a default uncaught exception handler that writes Java crash dumps, then passes control
 * to the handler that was installed before it.
 */
public class JavaCrashHandler {
  public static Thread.UncaughtExceptionHandler defaultHandler;
  public static volatile boolean dumpEnabled = true;
  public static Thread crashThread;
  public static Throwable crashCause;

  public static void install() {
    // Saved first so the earlier handler still runs after this one.
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    // Standby thread that dumps the crash handed over by the uncaught exception handler
    new Thread(
            new Runnable() {
              public void run() {
                synchronized ("RifleJavaDump") {
                  try {
                    // Dumping is turned off before the wait, so crashes are handed to this standby
                    // thread rather than dumped on the crashing thread.
                    setDumpEnabled(false);
                    "RifleJavaDump".wait();
                    RifleLog2.info("dump thread run");
                    if (getCrashThread() != null && getCrashCause() != null) {
                      // The dump runs here, on a thread with its own fresh stack, which helps when
                      // the crash was a stack overflow.
                      onCrash(getCrashThread(), getCrashCause());
                    }
                    "RifleJavaDump".notifyAll();
                    RifleLog2.info("dump thread finish");
                  } catch (InterruptedException e) {
                    RifleLog2.logThrowable(e);
                    // If the standby thread is interrupted, crashes are dumped directly on the
                    // crashing thread again.
                    setDumpEnabled(true);
                  }
                }
              }
            })
        .start();
    Thread.setDefaultUncaughtExceptionHandler(
        new Thread.UncaughtExceptionHandler() {
          public void uncaughtException(Thread thread, final Throwable ex) {
            try {
              synchronized ("RifleJavaDump") {
                // Handles the crash directly only when the standby thread is not waiting to take
                // it.
                if (isDumpEnabled()) {
                  onCrash(thread, ex);
                } else {
                  setCrashThread(thread);
                  setCrashCause(ex);
                  "RifleJavaDump".notifyAll();
                  try {
                    "RifleJavaDump".wait(5000);
                  } catch (InterruptedException e) {
                    RifleLog2.logThrowable(e);
                  }
                  RifleLog2.info("finish handle exception");
                }
              }
            } catch (Throwable e) {
              RifleLog2.logThrowable(e);
            }
            // Runs outside the try block, so the earlier handler is called even if dumping failed.
            if (getDefaultHandler() != null) {
              getDefaultHandler().uncaughtException(thread, ex);
            }
          }
        });
  }

  public static void triggerTestCrash() {
    throw new RuntimeException("this crash is only for test");
  }

  public static boolean isDumpEnabled() {
    return dumpEnabled;
  }

  public static boolean setDumpEnabled(boolean enabled) {
    dumpEnabled = enabled;
    return enabled;
  }

  public static Thread.UncaughtExceptionHandler getDefaultHandler() {
    return defaultHandler;
  }

  public static Thread setCrashThread(Thread thread) {
    crashThread = thread;
    return thread;
  }

  public static Thread getCrashThread() {
    return crashThread;
  }

  public static Throwable setCrashCause(Throwable cause) {
    crashCause = cause;
    return cause;
  }

  public static Throwable getCrashCause() {
    return crashCause;
  }

  public static void onCrash(Thread t, Throwable e) {
    handleCrashSafely(t, e);
  }

  public static void handleCrashSafely(Thread t, Throwable e) {
    try {
      handleCrash(t, e);
    } catch (Throwable e2) {
      RifleLog2.info("catch recycle crash");
      RifleLog2.logThrowable(e2);
      // A failure inside crash handling is swallowed only when the strategy allows it; otherwise
      // it is rethrown.
      if (!StrategyProvider.shouldHandleCrash(e2)) {
        throw e2;
      }
    }
  }

  public static void handleCrash(Thread t, Throwable e) {
    RifleLog2.info("crash happened, fuck !!!", e.getMessage());
    long start = System.currentTimeMillis();
    dumpCrash(t, e);
    long cost = System.currentTimeMillis() - start;
    RifleLog2.info("dump java crash info cost time: %s", cost);
  }

  public static void dumpCrash(final Thread t, final Throwable e) {
    CrashDispatcher.getInstance()
        .handleCrash(
            new CrashInfoProvider() {
              public boolean shortUpload() {
                return true;
              }

              public int getType() {
                // Type 1 marks a Java crash, and shortUpload lets the uploader wait only for a
                // limited time.
                return 1;
              }

              public String getThreadId() {
                return "" + t.getId();
              }

              public String getThreadName() {
                return t.getName();
              }

              public String getStack() {
                return Log.getStackTraceString(e);
              }

              public void dumpStack(File dir) throws DumpException {
                dumpJavaStack(dir, t, e, null);
              }

              public void dumpLogcat(File dir) {
                if (RifleConfig.strategy.isPrintLogcatForJavaCrash()
                    || e.getClass() == OutOfMemoryError.class) {
                  DiagnosticDumper.dumpLogcatAsync(dir);
                }
              }

              public void handleError(String msg) {
                RifleLog2.error(msg);
              }

              public void onBasicInfoCollect(CrashInfo info) {
              }

              public CrashCallback getCrashCallback() {
                UserStrategy strategy = RifleConfig.strategy;
                return strategy == null
                    ? null
                    : strategy.getCrashCallback();
              }
            });
  }

  /**
   * Writes jvm.dmp as a JSON array: the crashing thread first, then every other thread that has a
   * stack; ignoredPrefix drops matching frames.
   */
  public static void dumpJavaStack(
      File dir, Thread t, Throwable e, String ignoredPrefix) throws DumpException {
    RifleLog2.info("start dump java stack");
    File jvm = new File(dir, "jvm.dmp");
    try {
      JSONArray threadInfos = new JSONArray();
      JSONObject thread = new JSONObject();
      thread.put("threadName", t.getName());
      thread.put("threadId", t.getId());
      thread.put("isCrashThread", 1);
      JSONArray threadInfo = new JSONArray();
      int threadInfoLine = 1;
      Throwable crashCauseLastTime = null;
      Throwable causeCause = e;
      StackTraceElement[] arrStackTrack;
      // Walks the cause chain, adding a "Caused by" header before each cause after the first;
      // throwables with no frames are skipped.
      while (true) {
        arrStackTrack = causeCause.getStackTrace();
        if (arrStackTrack != null && arrStackTrack.length > 0) {
          if (threadInfoLine != 1) {
            JSONObject information = new JSONObject();
            information.put("lineId", threadInfoLine++);
            information.put(
                "line", "Caused by:" + causeCause.getClass().getName() + "(" + causeCause.getMessage() + ")");
            threadInfo.put(information);
            information = new JSONObject();
            information.put("lineId", threadInfoLine++);
            information.put("line", e.getClass().getName() + ":" + e.getMessage());
            threadInfo.put(information);
          }
          for (StackTraceElement traceElement : arrStackTrack) {
            String strElement = traceElement.toString();
            if (ignoredPrefix == null || !strElement.startsWith(ignoredPrefix)) {
              JSONObject information = new JSONObject();
              information.put("lineId", threadInfoLine++);
              information.put("line", strElement);
              threadInfo.put(information);
              // Each thread is capped at about 10000 lines, with a truncation marker added at the
              // end.
              if (threadInfoLine >= 10000) {
                break;
              }
            }
          }
          if (threadInfoLine >= 10000) {
            JSONObject information = new JSONObject();
            information.put("lineId", threadInfoLine);
            information.put("line", "too long be cutted!");
            threadInfo.put(information);
            break;
          }
          crashCauseLastTime = causeCause;
        }
        causeCause = causeCause.getCause();
        if (causeCause == null) {
          // On exit causeCause is the last throwable that had frames, and arrStackTrack holds that
          // throwable's frames.
          causeCause = crashCauseLastTime;
          break;
        }
      }
      thread.put("stackList", threadInfo);
      // Walk down to the root cause, at most 100 levels
      if (causeCause != null) {
        int causeErrorCount = 0;
        // Starts from the last throwable that had frames, so the reported crashName can be a
        // deeper cause that has no frames; the 100-level limit stops on a cyclic cause chain.
        while (causeCause.getCause() != null && causeErrorCount < 100) {
          causeCause = causeCause.getCause();
          causeErrorCount += 1;
        }
      }
      if (causeCause != null && arrStackTrack != null && arrStackTrack.length > 0) {
        if (ignoredPrefix != null) {
          for (StackTraceElement traceElement : arrStackTrack) {
            String strElement = traceElement.toString();
            if (!strElement.startsWith(ignoredPrefix)) {
              thread.put("crashLine", strElement);
              break;
            }
          }
        } else {
          // crashLine comes from the last frame array read, which may belong to a cause other than
          // the top throwable.
          thread.put("crashLine", arrStackTrack[0].toString());
        }
        thread.put("crashName", causeCause.getClass().getName());
        thread.put("crashMessage", causeCause.getMessage());
      }
      threadInfos.put(thread);
      Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
      for (Thread otherThread : allStackTraces.keySet()) {
        // The crashing thread is compared by id so it is not written a second time.
        if (otherThread.getId() != t.getId()) {
          StackTraceElement[] trace = allStackTraces.get(otherThread);
          if (trace != null && trace.length != 0) {
            thread = new JSONObject();
            thread.put("threadName", otherThread.getName());
            thread.put("threadId", otherThread.getId());
            thread.put("isCrashThread", 0);
            threadInfo = new JSONArray();
            threadInfoLine = 1;
            for (StackTraceElement elementLine : trace) {
              JSONObject information = new JSONObject();
              information.put("lineId", threadInfoLine++);
              information.put("line", elementLine.toString());
              threadInfo.put(information);
              if (threadInfoLine >= 10000) {
                JSONObject jsoninformationTreadTooLong = new JSONObject();
                jsoninformationTreadTooLong.put("lineId", threadInfoLine);
                jsoninformationTreadTooLong.put("line", "too long be cutted!");
                threadInfo.put(jsoninformationTreadTooLong);
                break;
              }
            }
            thread.put("stackList", threadInfo);
            threadInfos.put(thread);
          }
        }
      }
      RifleLog2.info("start write java stack");
      CrashUtils.overwriteFile(jvm, threadInfos.toString());
      RifleLog2.info("write java stack finish");
    } catch (Exception e2) {
      // Any JSON or I/O failure is reported as a single DumpException.
      throw new DumpException(e2);
    }
  }
}
