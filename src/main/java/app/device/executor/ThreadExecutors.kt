/*
 * Single access point to the app's named thread executors and the main-thread RxJava scheduler.
 * Each executor property reads ExecutorConfig.instance anew on every access, so it returns
 * whatever executor the config holds at that moment. Only the main scheduler provider is fixed,
 * and it is created lazily on first use.
 */
package app.device.executor

import app.framework.executor.SchedulerProvider
import app.framework.executor.ThreadExecutor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

internal object ThreadExecutors {

    private val mainLazy = lazy { MainScheduler }

    private object MainScheduler : SchedulerProvider {
        /**
         * Delegates to AndroidSchedulers, so work observed on this scheduler runs on the Android
         * main looper.
         */
        override fun getScheduler(): Scheduler {
            return AndroidSchedulers.mainThread()
        }
    }


    val inner: ThreadExecutor get() = ExecutorConfig.instance.getInnerExecutorInfo().threadExecutor

    val message: ThreadExecutor get() = ExecutorConfig.instance.getMessageExecutorInfo().threadExecutor

    val local: ThreadExecutor get() = ExecutorConfig.instance.getLocalExecutorInfo().threadExecutor

    val statistics: ThreadExecutor get() = ExecutorConfig.instance.getStatisticsExecutorInfo().threadExecutor

    val user: ThreadExecutor get() = ExecutorConfig.instance.getUserExecutorInfo().threadExecutor

    val isolated: ThreadExecutor get() = ExecutorConfig.instance.getIsolatedExecutorInfo().threadExecutor

    val main: SchedulerProvider get() = mainLazy.value


}
