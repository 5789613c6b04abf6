/*
 * Rejection handler that drops any task a ThreadPoolExecutor refuses, without running it, logging
 * or throwing.
 */
package app.device.executor

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal object DiscardPolicy : RejectedExecutionHandler {
    override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
        // Rejected tasks are silently dropped.
    }
}
