package app.core.tracking.constants

import stats.event.BaseEvent

/**
 * Actions named in task events of the recommended-call window.
 */
object TaskActions {
    @JvmField
    val VIDEO_WINDOW_QUIT = BaseEvent.ActionNode("video_window_quit")
}
