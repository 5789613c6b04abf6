/*
 * Handles tasks that a pool refuses by logging one error line and dropping them. The task is not
 * run and the submitter gets no exception.
 */
package com.galravan.photon.push.util;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectedHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        MDLog.e("MoPush-", "PhotonThreadFactory -> rejectedExecution");
    }
}
