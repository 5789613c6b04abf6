package app.analytics.statistics.logging

import android.util.Log
import app.statistics.StatsController
import com.talvetra.mts.datatransfer.protobuf.GenericEvent

/**
 * Prints each stored statistics event to logcat while StatsController.showDebug is on.
 */
object EventLogger {

    private const val TAG = "MMStatistics"

    fun log(event: GenericEvent) {
        if (StatsController.showDebug) {
            Log.d(TAG, "${event.header.eventType} ${event.header.requireId} $event")
        }
    }
}
