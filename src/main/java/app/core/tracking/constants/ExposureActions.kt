package app.core.tracking.constants

import stats.event.BaseEvent

/**
 * Actions named in click and exposure events of the recommended-call window.
 */
object ExposureActions {
    @JvmField
    val VIDEO_WINDOW_SHOW = BaseEvent.ActionNode("video_window_show")

    @JvmField
    val VIDEO_WINDOW_LISTEN = BaseEvent.ActionNode("video_window_listen")

    @JvmField
    val VIDEO_WINDOW_CLOSE = BaseEvent.ActionNode("video_window_close")
}
