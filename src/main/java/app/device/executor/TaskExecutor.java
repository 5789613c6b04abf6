package app.device.executor;

/**
 * Runs work on the background pool of a type; the pools are those of {@link ThreadUtils}.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(int type, Runnable runnable) {
        ThreadUtils.execute(type, runnable);
    }
}
