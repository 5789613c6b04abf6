/*
 * Callbacks for voice-session events: speaker volumes, engine errors, and members joining or
 * leaving, with a flag marking the current user.
 */
package app.chatroom.im

import com.talvetra.mediacore.audio.AudioVolumeWeight

/**
 * Description: 语音通信状态监听
 */
interface VoiceEventListener {

    fun onAudioVolumeIndication(speakers: Array<out AudioVolumeWeight?>?, totalVolume: Int)

    fun onEngineError()

    fun onMemberJoin(isSelf: Boolean, uid: Long)

    fun onMemberLeave(isSelf: Boolean, uid: Long, reason: Int)
}
