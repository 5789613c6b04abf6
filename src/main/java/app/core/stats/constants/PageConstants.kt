package app.core.stats.constants

import stats.event.BaseEvent

/**
 * Pages named in task and exposure events.
 */
object PageConstants {
    @JvmField
    val CHAT_ROOM = BaseEvent.PageNode("chat_room")

    @JvmField
    val VIDEO_WINDOW = BaseEvent.PageNode("video_window")
}
