/*
 * Maps the script engine's thread adapter onto app executors: plain execution goes to the
 * ThreadUtils pool at level 2 for HIGH priority and 1 otherwise, while tagged work is wrapped in
 * RunnableTask and run or cancelled through TaskManager. cancelTask passes a fresh wrapper, which
 * equals the submitted one when both wrap equal runnables.
 */
package app.offline.lua;

import com.talvetra.mls.adapter.MLSThreadAdapter;

import app.device.task.TaskManager;
import app.device.executor.ThreadUtils;

public class ThreadAdapterImpl implements MLSThreadAdapter {

    @Override
    public void execute(Priority priority, Runnable runnable) {
        ThreadUtils.execute(priority == Priority.HIGH ? 2 : 1, runnable);
    }

    @Override
    public void executeTaskByTag(Object tag, Runnable runnable) {
        TaskManager.executeUserTask(tag, new RunnableTask(runnable));
    }

    @Override
    public void cancelTask(Object tag, Runnable runnable) {
        TaskManager.cancleSpecificTask(tag, new RunnableTask(runnable));
    }

    @Override
    public void cancelTaskByTag(Object tag) {
        TaskManager.cancleAllTasksByTag(tag);
    }

    /**
     * Remembers the thread running the wrapped task so interrupt() can reach it as well.
     */
    public static final class RunnableTask extends TaskManager.Task<Void, Object, Void> {

        public final Runnable wrappedTask;

        public Thread workerThread;

        public RunnableTask(Runnable task) {
            this.wrappedTask = task;
        }

        @Override
        public Void doInBackground(Void... params) throws Exception {
            workerThread = Thread.currentThread();
            wrappedTask.run();
            workerThread = null;
            return null;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o == null) {
                return false;
            }

            if (o instanceof RunnableTask) {
                RunnableTask other = (RunnableTask) o;
                // Two wrappers are equal when their wrapped runnables are equal, or when both are
                // null.
                return !((wrappedTask != null || other.wrappedTask != null) &&
                        !wrappedTask.equals(other.wrappedTask));
            } else {
                return false;
            }
        }

        @Override
        public void interrupt() {
            super.interrupt();

            // The field is read once into a local because doInBackground may clear it
            // concurrently.
            Thread thread = workerThread;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }
}
