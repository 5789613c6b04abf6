/*
 * Installs a process-wide uncaught-exception handler that records a Java crash and then passes it
 * to the handler that was installed before. init starts a helper thread that waits on a shared
 * lock string. On a crash, the handler stores the thread and throwable in static fields, wakes the
 * helper and waits for its notifyAll; if no helper is waiting, it records the crash inline.
 * Recording goes through persistenceJavaCrash, which gives RifleHandler a callback whose dumpStack
 * writes every thread's stack as JSON into jvm.dmp.
 */
package com.mm.rifle;

import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaCollector {

    /**
     * Monitor shared by init's helper thread and the uncaught-exception handler; wait and
     * notifyAll on it hand a crash from one to the other. Being a string literal, it is the
     * interned instance that any other code locking the same literal also uses.
     */
    static final private String JAVA_COLLECTOR_LOCKER = "RifleJavaDump";

    /**
     * Set by the handler under the lock before it notifies, and read by the helper thread once it
     * wakes.
     */
    private static Thread crashThread;
    private static Throwable crashException;
    /**
     * Starts true. The helper clears it while holding the lock and gives up the lock only by
     * waiting, so a handler that reads false under the lock knows the helper has reached its wait.
     */
    private static volatile boolean dumpThreadDied = true;
    /**
     * Bound on lineId for the crash thread's list and for each other thread's list; reaching it
     * appends one "too long be cutted!" entry and stops that list.
     */
    private static final long MAX_STACK_LENGTH = 10000;

    /**
     * Writes jvm.dmp in dirFile as a JSON array. The first object is crashThread with
     * isCrashThread 1, its numbered {lineId, line} entries and a crash summary; each other live
     * thread then gets an object with isCrashThread 0. Frames whose text starts with a non-null
     * crashIgnore are dropped. Any exception, including a NullPointerException from a null thread
     * or throwable, is rethrown wrapped in DumpStackException.
     */
    public static void dumpStack(File dirFile, Thread crashThread,
                                 Throwable crashException,
                                 String crashIgnore) throws DumpStackException {

        CrashLog.i("start dump java stack");
        File file = new File(dirFile, "jvm.dmp");

        try {
            JSONArray info = new JSONArray();

            JSONObject crashInfo = new JSONObject();
            crashInfo.put("threadName", crashThread.getName());
            crashInfo.put("threadId", crashThread.getId());
            crashInfo.put("isCrashThread", 1);

            JSONArray crashArray = new JSONArray();
            // Numbering is shared across the whole cause chain, so a value of 1 also means nothing
            // has been added yet.
            int lineId = 1;

            Throwable finalDeep = null;
            Throwable deep = crashException;
            StackTraceElement[] traces = null;
            // Walks crashException and then each getCause in turn, appending every throwable's
            // frames; a throwable with no frames adds nothing.
            while (true) {
                traces = deep.getStackTrace();
                if (traces != null && traces.length > 0) {
                    // Once entries exist, each later throwable with frames is preceded by a
                    // "Caused by:" line for that cause and a line for the top-level exception.
                    // Example: a RuntimeException wrapping IOException("x"), three frames each,
                    // gives the outer frames at 1-3, "Caused by:java.io.IOException(x)" at 4, the
                    // outer exception at 5 and the cause's frames at 6-8.
                    if (lineId != 1) {
                        JSONObject causeCauseInfo = new JSONObject();
                        causeCauseInfo.put("lineId", lineId);
                        String line ="Caused by:"+ deep.getClass().getName()+"("+deep.getMessage()+")";
                        causeCauseInfo.put("line", line);
                        crashArray.put(causeCauseInfo);
                        lineId++;

                        JSONObject causeInfo = new JSONObject();
                        causeInfo.put("lineId", lineId);
                        String line2 = crashException.getClass().getName()+":"+crashException.getMessage();
                        causeInfo.put("line", line2);
                        crashArray.put(causeInfo);
                        lineId++;
                    }

                    for (StackTraceElement trace : traces) {
                        String crashString = trace.toString();
                        if (crashIgnore != null && crashString.startsWith(crashIgnore)) {
                            continue;
                        }
                        JSONObject crashCauseInfo = new JSONObject();
                        crashCauseInfo.put("lineId", lineId);
                        crashCauseInfo.put("line", crashString);
                        crashArray.put(crashCauseInfo);
                        lineId++;
                        // This break leaves only the frame loop; the check below also ends the
                        // cause walk.
                        if (lineId >= MAX_STACK_LENGTH) {
                            break;
                        }
                    }
                    // When the cap ends the walk here, deep stays on the throwable being read, not
                    // on finalDeep.
                    if (lineId >= MAX_STACK_LENGTH){
                        JSONObject crashCauseInfo = new JSONObject();
                        crashCauseInfo.put("lineId", lineId);
                        crashCauseInfo.put("line", "too long be cutted!");
                        crashArray.put(crashCauseInfo);
                        break;
                    }
                    // Remembers the last throwable in the chain that had frames.
                    finalDeep = deep;
                }

                // At the end of the chain, deep falls back to the last throwable that had frames,
                // or null if none had any; traces keeps the frames read on the last pass.
                deep = deep.getCause();
                if (deep == null) {
                    deep = finalDeep;
                    break;
                }
            }
            crashInfo.put("stackList", crashArray);


            // Follows getCause from deep to the end of its chain, at most 100 steps, so deep ends
            // on the deepest cause reached, even one without frames.
            int maxLoop = 100;
            int loopNum = 0;
            while (true){
                if (deep == null){
                    break;
                }
                if (deep.getCause()!=null){
                    deep = deep.getCause();
                }else {
                    break;
                }
                loopNum ++;
                if (loopNum >= maxLoop){
                    break;
                }
            }

            // crashLine comes from traces while crashName and crashMessage come from deep. With
            // crashIgnore set, crashLine is the first frame not matching it, and it is left out if
            // every frame matches.
            if (deep != null && traces != null && traces.length > 0) {
                if (crashIgnore != null) {
                    for (StackTraceElement trace : traces) {
                        String crashString = trace.toString();
                        if (!crashString.startsWith(crashIgnore)) {
                            crashInfo.put("crashLine", crashString);
                            break;
                        }
                    }
                } else {
                    crashInfo.put("crashLine", traces[0].toString());
                }

                crashInfo.put("crashName", deep.getClass().getName());
                crashInfo.put("crashMessage", deep.getMessage());
            }
            info.put(crashInfo);

            // getAllStackTraces returns a snapshot of live threads. The crashing thread, matched
            // by id, is skipped because it is already the first element, and so is any thread with
            // an empty stack.
            Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();

            for (Thread thread : threads.keySet()) {
                if (thread.getId() != crashThread.getId()) {
                    StackTraceElement[] stackTrace = threads.get(thread);
                    if (stackTrace == null || stackTrace.length == 0) {
                        continue;
                    }

                    JSONObject threadInfo = new JSONObject();
                    threadInfo.put("threadName", thread.getName());
                    threadInfo.put("threadId", thread.getId());
                    threadInfo.put("isCrashThread", 0);

                    JSONArray threadArray = new JSONArray();
                    // Numbering restarts at 1 for each thread. crashIgnore is not applied here,
                    // and the cap marker is added inside the loop.
                    lineId = 1;

                    for (StackTraceElement trace2 : stackTrace) {
                        JSONObject item = new JSONObject();
                        item.put("lineId", lineId);
                        item.put("line", trace2.toString());
                        threadArray.put(item);
                        lineId++;
                        if (lineId >= MAX_STACK_LENGTH) {
                            JSONObject crashCauseInfo = new JSONObject();
                            crashCauseInfo.put("lineId", lineId);
                            crashCauseInfo.put("line", "too long be cutted!");
                            threadArray.put(crashCauseInfo);
                            break;
                        }
                    }
                    threadInfo.put("stackList", threadArray);
                    info.put(threadInfo);
                }
            }
            CrashLog.i("start write java stack");
            // The whole array is serialized and written in one call, after every thread is
            // collected.
            CrashUtil.writeStr(file, info.toString());
            CrashLog.i("write java stack finish");
        } catch (Exception e) {
            throw new DumpStackException(e);
        }

    }

    /**
     * Times persistenceJavaCrash and logs the elapsed milliseconds.
     */
    private static void handleException(Thread t, Throwable e) {
        CrashLog.i("crash happened, fuck !!!" ,e.getMessage());
        long start = System.currentTimeMillis();
        persistenceJavaCrash(t, e);
        CrashLog.i("dump java crash info cost time: %s", System.currentTimeMillis() - start);
    }

    /**
     * Handler current when init ran. The new handler calls it after its own try/catch, so it still
     * runs when recording throws.
     */
    private static Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    /**
     * Each call starts another helper thread and installs another wrapping handler, whose saved
     * previous handler is the one current at that call.
     */
    public static void init() {
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The helper handles at most one crash: it waits, records the stored crash if
                // there is one, wakes the waiting handler and then ends.
                synchronized (JAVA_COLLECTOR_LOCKER) {
                    try {
                        dumpThreadDied = false;
                        JAVA_COLLECTOR_LOCKER.wait();
                        CrashLog.i("dump thread run");
                        // Both fields stay null if the wait returned without a handoff; the helper
                        // then only notifies and ends.
                        if (crashThread != null && crashException != null) {
                            performHandleException(crashThread, crashException);
                        }
                        JAVA_COLLECTOR_LOCKER.notifyAll();
                        CrashLog.i("dump thread finish");
                    } catch (InterruptedException e) {
                        CrashLog.printErrStackTrace(e);
                        // With the helper gone, the handler records crashes on the crashing
                        // thread.
                        dumpThreadDied = true;
                    }
                }
            }
        }).start();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                try {
                    synchronized (JAVA_COLLECTOR_LOCKER) {

                        if (dumpThreadDied) {
                            performHandleException(thread, throwable);
                        } else {
                            // Publishes the crash and wakes the helper. wait(5000) releases the
                            // lock, and must take it back before returning, while the helper holds
                            // it during the dump.
                            crashThread = thread;
                            crashException = throwable;
                            JAVA_COLLECTOR_LOCKER.notifyAll();
                            try {
                                JAVA_COLLECTOR_LOCKER.wait(5000);
                            } catch (InterruptedException e) {
                                CrashLog.printErrStackTrace(e);
                            }
                            CrashLog.i("finish handle exception");
                        }
                    }
                } catch (Throwable t) {
                    CrashLog.printErrStackTrace(t);
                }

                if (mDefaultExceptionHandler != null) {
                    mDefaultExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        });

    }

    /**
     * Throws on every call; when uncaught, the exception reaches the handler installed by init.
     */
    public static void javaCrash() {
        throw new RuntimeException("this crash is only for test");
    }

    /**
     * A failure inside crash handling is logged and swallowed when CrashHelper.onRifleCrash
     * returns true, otherwise rethrown. The rethrow compiles without a throws clause because the
     * try block throws no checked exceptions, so t can only be unchecked.
     */
    private static void performHandleException(Thread thread, Throwable throwable) {
        try {
            handleException(thread, throwable);
        } catch (Throwable t) {
            CrashLog.i("catch recycle crash");
            CrashLog.printErrStackTrace(t);

            if (!CrashHelper.onRifleCrash(t)) {
                throw t;
            }
        }

    }

    /**
     * Gives RifleHandler a callback that answers from the thread t and throwable e captured here;
     * dumpStack passes no ignore prefix, so every frame is kept.
     */
    public static void persistenceJavaCrash(Thread t, Throwable e) {

        RifleHandler.get().handle(new IRifleHandler() {
            @Override
            public void dumpLogcat(File file) {
                // The == test matches only the exact OutOfMemoryError class, not its subclasses.
                if (Global.strategy.isPrintLogcatForJavaCrash() || e.getClass() == OutOfMemoryError.class) {
                    LogcatUtils.dumpLogcat(file);
                }
            }

            @Override
            public CrashCallback getCrashCallback() {
                // With no strategy the callback is null.
                if (Global.strategy == null){
                    return null;
                }
                return Global.strategy.getCrashCallback();
            }

            @Override
            public void onBasicInfoCollect(BasicInfo basicInfo) {

            }

            @Override
            public void handleError(String msg) {
                CrashLog.e(msg);
            }

            @Override
            public String getStack() {
                // Full printed trace of e, causes included.
                return Log.getStackTraceString(e);
            }

            @Override
            public String getThreadName() {
                return t.getName();
            }

            @Override
            public String getThreadId() {
                return t.getId() + "";
            }

            @Override
            public boolean shortUpload() {
                return true;
            }

            @Override
            public void dumpStack(File dirFile) throws DumpStackException {
                JavaCollector.dumpStack(dirFile, t, e, null);
            }

            @Override
            public int getType() {
                return 1;
            }
        });

    }

}
