package app.device.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs background tasks grouped by a tag, so a screen can cancel all of its tasks at once.
 * User tasks (started by the user's actions) and inner tasks (the app's own work) run on two
 * separate pools; results come back on the main thread.
 */
public class TaskManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService USER_EXECUTOR = Executors.newFixedThreadPool(4);
    private static final ExecutorService INNER_EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Map<Object, List<Task>> TASKS = new ConcurrentHashMap<>();

    public static void executeUserTask(Object tag, Task task) {
        execute(USER_EXECUTOR, tag, task);
    }

    public static void executeInnerTask(Object tag, Task task) {
        execute(INNER_EXECUTOR, tag, task);
    }

    /** Cancels every task started under the tag that has not finished yet. */
    public static void cancleAllTasksByTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Task> tasks = TASKS.remove(tag);
        if (tasks != null) {
            for (Task task : tasks) {
                task.cancel(true);
            }
        }
    }

    /** Cancels the tasks under the tag that equal the given one. */
    public static void cancleSpecificTask(Object tag, Task task) {
        if (tag == null || task == null) {
            return;
        }
        List<Task> tasks = TASKS.get(tag);
        if (tasks == null) {
            return;
        }
        Iterator<Task> it = tasks.iterator();
        while (it.hasNext()) {
            Task t = it.next();
            if (task.equals(t)) {
                t.cancel(true);
                tasks.remove(t);
            }
        }
    }

    private static void execute(ExecutorService executor, Object tag, Task task) {
        if (task == null) {
            return;
        }
        task.tag = tag;
        if (tag != null) {
            List<Task> tasks = TASKS.get(tag);
            if (tasks == null) {
                tasks = new CopyOnWriteArrayList<>();
                List<Task> prev = ((ConcurrentHashMap<Object, List<Task>>) TASKS).putIfAbsent(tag, tasks);
                if (prev != null) {
                    tasks = prev;
                }
            }
            tasks.add(task);
        }
        task.start(executor);
    }

    private static void finished(Task task) {
        if (task.tag == null) {
            return;
        }
        List<Task> tasks = TASKS.get(task.tag);
        if (tasks != null) {
            tasks.remove(task);
            if (tasks.isEmpty()) {
                TASKS.remove(task.tag, tasks);
            }
        }
    }

    /**
     * A unit of background work: onPreExecute on the calling thread, doInBackground on a pool
     * thread, then onPostExecute (which calls onSuccess) or onError on the main thread. Nothing is
     * delivered once the task is cancelled.
     */
    public static abstract class Task<Params, Progress, Result> {
        protected Context context;
        private Object tag;
        private volatile boolean cancelled = false;
        private volatile Future<?> future;
        private Params[] params;

        public Task() {
        }

        public Task(Context context) {
            this.context = context;
        }

        @SafeVarargs
        public Task(Params... params) {
            this.params = params;
        }

        public abstract Result doInBackground(Params... params) throws Exception;

        public void onPreExecute() {
        }

        public void onPostExecute(Result result) {
            onSuccess(result);
        }

        public void onSuccess(Result result) {
        }

        public void onError(Exception e) {
        }

        public void onCancelled() {
        }

        /** Stops the running work: interrupts the pool thread running it. */
        public void interrupt() {
            Future<?> f = future;
            if (f != null) {
                f.cancel(true);
            }
        }

        public boolean cancel(boolean mayInterruptIfRunning) {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            if (mayInterruptIfRunning) {
                interrupt();
            } else if (future != null) {
                future.cancel(false);
            }
            MAIN.post(this::onCancelled);
            return true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @SuppressWarnings("unchecked")
        private Params[] emptyParams() {
            for (Class<?> c = getClass(); c != null && c != Task.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                    Class<?>[] types = m.getParameterTypes();
                    if (!m.isBridge() && m.getName().equals("doInBackground")
                            && types.length == 1 && types[0].isArray()) {
                        return (Params[]) java.lang.reflect.Array.newInstance(types[0].getComponentType(), 0);
                    }
                }
            }
            return (Params[]) new Object[0];
        }

        @SuppressWarnings("unchecked")
        private void start(ExecutorService executor) {
            onPreExecute();
            final Params[] args = params != null ? params : emptyParams();
            future = executor.submit(new Runnable() {
                @Override
                public void run() {
                    Result result;
                    try {
                        result = doInBackground(args);
                    } catch (final Exception e) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                finished(Task.this);
                                if (!cancelled) {
                                    onError(e);
                                }
                            }
                        });
                        return;
                    }
                    final Result r = result;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            finished(Task.this);
                            if (!cancelled) {
                                onPostExecute(r);
                            }
                        }
                    });
                }
            });
        }
    }
}
