package com.talvetra.mls.adapter;

/**
 * Where the Lua engine runs its background work: the host app hands it its own pools.
 */
public interface MLSThreadAdapter {
    enum Priority {
        LOW, NORMAL, HIGH
    }

    void execute(Priority priority, Runnable runnable);

    /** Runs the runnable as a task that can be cancelled by its tag. */
    void executeTaskByTag(Object tag, Runnable runnable);

    void cancelTask(Object tag, Runnable runnable);

    void cancelTaskByTag(Object tag);
}
