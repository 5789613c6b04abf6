/*
 * Top-level helpers that pick executors, report coroutine failures on the main dispatcher, and
 * pass cleanup and account-switch calls on to TaskExecutor. Executor type -1 maps to a lazily
 * built isolated pool, and any other type is handed to TaskExecutor.
 */
package app.device.executor

import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Type -1 selects the shared isolated executor.
internal fun getExecutor(executorType: Int): ScheduledExecutorService =
    if (executorType != -1) TaskExecutor._getExecutor(executorType) else defaultExecutor


fun newJob(): Job = Job()

infix fun <T> Deferred<T?>.onError(block: suspend (Throwable) -> Unit): Deferred<T?> =
    apply {
        // Runs block on Dispatchers.Main only when a failure remains; after a normal completion it
        // is null and nothing is called.
        invokeOnCompletion {
            var e: Throwable? = it
            // Unless the job itself was cancelled, a CancellationException is unwrapped to its cause.
            if (!isCancelled) {
                if (e is CancellationException) {
                    e = e.cause
                }
            }
            if (e != null) {
                GlobalScope.launch(Dispatchers.Main) {
                    block(e)
                }
            }
        }
    }

fun whenNeedClean() {
    TaskExecutor.clean(2)
}

fun whenSwitchAccount() {
    TaskExecutor.switchAccount()
}

private val defaultExecutor: ScheduledExecutorService by lazy {
    // With core size 0, a 10-second keep-alive and core timeout enabled, idle threads end, and
    // tasks wait in an unbounded queue.
    IsolatedExecutor(
        "MMEIsolate",
        0,
        2,
        10L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable?>(),
        IsolatedThreadFactory(),
        DiscardPolicy
    ).apply {
        allowCoreThreadTimeOut(true)
    }
}
