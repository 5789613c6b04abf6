/*
 * Property delegate that looks up a ScheduledExecutorService by its type number through
 * getExecutor on every read, caching nothing.
 */
package app.device.executor

import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KProperty

internal class ExecutorDelegate(private val executorType: Int) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ScheduledExecutorService {
        return getExecutor(executorType)
    }
}
