/*
 * These are callbacks the chat-room screen implements to redraw parts of the room and react to
 * room events. Most update methods carry no data, so the implementer reads the state itself, while
 * the list, message, gift, tip and volume callbacks pass their payload directly.
 */
package app.chatroom.im

import com.talvetra.mediacore.audio.AudioVolumeWeight
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo

interface ChatRoomView {

    fun updateMicroStatus(microNum: Int? = null)
    fun updateRoomBg()
    fun updateRoomHotNum()
    fun updateRoomMemberCount()
    fun updateFrontAudienceList(userInfoList: List<ChatRoomUserInfo>, op: Int)
    fun updateSelfMicroPhoneStatus()
    fun updateFollowMaster(isFollow: Boolean)
    fun exitRoom()
    fun receiveChatRoomMsg(msg: ChatRoomPartMessage)
    fun receiveGiftEvent(entity: GiftMessageEntity)
    fun refreshCPTip(tipInfo: CpInfoEntity?)
    fun refreshRoomPage()
    fun onAudioVolumeIndication(speakers: Array<AudioVolumeWeight>?, totalVolume: Int)
}
