package app.core.stats.constants

import stats.event.BaseEvent

/**
 * Actions named in task and exposure events.
 */
object ActionConstants {
    @JvmField
    val SEND_MESSAGE = BaseEvent.ActionNode("send_message")
}
