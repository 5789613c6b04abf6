/*
 * Declares what a host must supply: context, the chat-with and receiver ids, panel container,
 * three extra-info maps, and a receiver-selection action.
 */
package app.gift.host

import android.content.Context
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel

interface GiftPanelHost {
    fun getContext(): Context?
    fun getGiftChatWith(): String?
    fun getGiftReceiverId(): String?
    fun getPanelContainer(): V3GiftPanel?
    fun getGiftExtraInfo(): Map<String, String?>?
    fun getChatRechargeExtraInfo(): Map<String, String>?
    fun getGiftListExtraInfo(): Map<String, String?>?

    fun selectGiftReceiver()
}
