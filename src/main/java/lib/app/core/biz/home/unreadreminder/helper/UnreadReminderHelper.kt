package lib.app.core.biz.home.unreadreminder.helper

import android.os.SystemClock
import androidx.lifecycle.Observer
import app.chat.event.ChatEventInfo
import app.util5.AsyncExecutor
import com.galravan.photon.im.PhotonIMSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.home.main.HomeContract
import com.pelrotia.moremo.biz.home.main.presenter.LoadSessionsTask
import com.pelrotia.moremo.biz.home.unreadreminder.entity.UnreadReminderConfigEntity
import java.util.concurrent.Callable

/**
 * The home screen's unread-message reminder, run by the home config's messageRemindConfig: when
 * the config comes and on each session change, the first sessions are looked at, and a single chat
 * with unread messages is handed to the view (showUnreadReminder) when the view can show it. It
 * reminds at most limit times, no sooner than interval seconds after the last reminder, and only
 * within duration seconds of the start. release() stops it.
 */
class UnreadReminderHelper(
    private val view: HomeContract.View,
    private val config: UnreadReminderConfigEntity
) {

    private val startTime = SystemClock.elapsedRealtime()
    private var lastShownTime = 0L
    private var shownCount = 0
    private var released = false
    private val sessionObserver = Observer<ChatEventInfo> { check() }

    fun start() {
        LiveEventBus.get(ChatEventInfo.EVENT_DATA_CHANGE, ChatEventInfo::class.java).observeForever(sessionObserver)
        check()
    }

    fun release() {
        released = true
        LiveEventBus.get(ChatEventInfo.EVENT_DATA_CHANGE, ChatEventInfo::class.java).removeObserver(sessionObserver)
    }

    private fun check() {
        if (!canRemind()) {
            return
        }
        AsyncExecutor.asyncDo(Callable<List<PhotonIMSession>> { LoadSessionsTask.call().orEmpty() }) { sessions ->
            val unread = sessions.firstOrNull { it.chatType == 1 && it.unreadCount > 0 }
            if (unread != null && canRemind()) {
                shownCount++
                lastShownTime = SystemClock.elapsedRealtime()
                view.showUnreadReminder(unread.chatWith)
            }
        }
    }

    private fun canRemind(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return !released && shownCount < config.limit
                && now - startTime <= config.duration * 1000L
                && (shownCount == 0 || now - lastShownTime >= config.interval * 1000L)
                && view.canShowUnreadReminder()
    }
}
