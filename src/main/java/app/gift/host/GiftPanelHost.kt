package app.gift.host

import android.content.Context
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel

/**
 * Supplies what a gift panel needs from its screen; the three extra-info maps pass string
 * key-value pairs to sending, recharge and gift-list requests.
 */
interface GiftPanelHost {
    val context: Context
    val giftChatWith: String
    val giftReceiverId: String
    val panelContainer: V3GiftPanel
    val giftExtraInfo: Map<String, String>
    val chatRechargeExtraInfo: Map<String, String>
    val giftListExtraInfo: Map<String, String>

    fun selectGiftReceiver()
}
