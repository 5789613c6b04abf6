package com.galravan.radar.memory.leakcanary;

/**
 * A unit of work a WatchExecutor may run again when it answers RETRY.
 */
public interface Retryable {

    enum Result {
        DONE, RETRY
    }

    Result run();
}
