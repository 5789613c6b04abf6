/*
 * Callbacks a video engine reports through: members joining or leaving, engine errors, added video
 * surfaces and soon-expiring tokens.
 */
package app.chat.invite

import android.view.SurfaceView

interface VideoEngineListener {

    fun onMemberJoin(isSelf: Boolean, uid: Long)
    fun onEngineError()

    fun onMemberLeave(isSelf: Boolean, uid: Long, reason: Int)

    fun onVideoChannelAdded(userId: Long, surfaceView: SurfaceView?, width: Int, height: Int)

    fun onTokenPrivilegeWillExpire()
}
