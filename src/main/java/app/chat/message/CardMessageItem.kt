/*
 * Turns a card-style chat message into a list item that reports analytics for it. Subclasses
 * supply the card's source and type through cardSource() and cardType(). bindData reports a show
 * event on each bind, and trackCardClick reports a click for a given position. Each report goes
 * out twice: once through StasticsUtils.track with GIOParams, and once as a submitted ClickEvent
 * or ExposureEvent under the chat page and message-card action, with the same keys in both.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMBaseBody
import com.talvetra.mmstatistics.event.ExposureEvent
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.util3.ResourceUtils
import stats.event.ClickEvent
import app.statistics.constants.ActionConstants
import app.statistics.constants.PageConstants

/**
 * 卡片附件
 */

abstract class CardMessageItem<VH : BaseMessageItem.BaseMessageViewHolder, Body : PhotonIMBaseBody?>(var itemMessage: PhotonIMMessage?, var clazz: Class<Body>, var toUser: UserEntity?) : BaseMessageItem<VH, Body?>(itemMessage, clazz ,toUser) {

    /**
     * Read at every report under the key activity_id and passed through ResourceUtils.checkValue,
     * since it may return null.
     */
    abstract fun cardSource(): String?
    abstract fun cardType(): String

    /**
     * Not called in this class. position goes into both click reports under the key position,
     * which the show reports do not carry.
     */
    fun trackCardClick(position:  String) {
        StasticsUtils.track("msg_card_click",
                GIOParams()
                        .put("activity_id", ResourceUtils.checkValue(cardSource()))
                        .put("card_type", ResourceUtils.checkValue(cardType()))
                        .put("position", ResourceUtils.checkValue(position))
                        .put("chat_type", message.chatType.toString())
                        .put("chat_with", message.chatWith))

        ClickEvent.create()
                .page(PageConstants.CHAT)
                .action(ActionConstants.MESSAGE_CARD)
                .putExtra("activity_id", ResourceUtils.checkValue(cardSource()))
                .putExtra("card_type", ResourceUtils.checkValue(cardType()))
                .putExtra("position", ResourceUtils.checkValue(position))
                .putExtra("chat_type", message.chatType.toString())
                .putExtra("chat_with", message.chatWith)
                .submit()
    }

    /**
     * The base binding runs first. Both show reports then fire on every call, so each rebind of
     * the same item is counted again.
     */
    override fun bindData(holder: VH) {
        super.bindData(holder)


        StasticsUtils.track("msg_card_show",
                GIOParams()
                        .put("activity_id", ResourceUtils.checkValue(cardSource()))
                        .put("card_type", ResourceUtils.checkValue(cardType()))
                        .put("chat_type", message.chatType.toString())
                        .put("chat_with", message.chatWith))

        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(PageConstants.CHAT)
                .action(ActionConstants.MESSAGE_CARD)
                .putExtra("activity_id", ResourceUtils.checkValue(cardSource()))
                .putExtra("card_type", ResourceUtils.checkValue(cardType()))
                .putExtra("chat_type", message.chatType.toString())
                .putExtra("chat_with", message.chatWith)
                .submit()
    }
}
