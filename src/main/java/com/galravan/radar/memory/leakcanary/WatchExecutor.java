/*
 * Strategy for running a Retryable; the NONE instance drops every task without running it.
 */
package com.galravan.radar.memory.leakcanary;

public interface WatchExecutor {
    void execute(Retryable retryable);

    WatchExecutor NONE = new WatchExecutor() {
        public void execute(Retryable retryable) {
        }
    };
}
