/*
 * Chat list item that renders a "type2" card message. The custom body is decoded once, from UTF-8
 * JSON, into a MessageCardType2Entity at construction. bindData fills a ButterKnife-bound
 * ViewHolder with the title, linked content, an optional action button with its tint and icon, and
 * a side margin. Link and button clicks go to the presenter's handleGotoAction first; the button
 * falls back to ActionFactory when the presenter reports it unhandled. Whether the message was
 * received picks both the layout and which margin is set.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.MessageCardType2Entity
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter
import com.pelrotia.moremo.biz.user.entity.UserEntity

import app.util3.StringUtils
import app.session.util.JsonUtils
import app.session.util.ScreenUtils
import app.recycler.adapter.ItemAdapter as ModelAdapter
import app.gift.player.MessageUtils
import app.chat.message.BaseMessageItem
import app.chat.message.CardMessageItem
import app.util3.ResourceUtils
import app.main.core.common.click.ClickUtils
import app.user.profile.span.ClickableLinkMovementMethod
import app.navigation.action.ActionFactory
import app.navigation.span.GotoSpan
import image.glide.ImageLoader2

class ItemCardType2MessageModel(
    itemMessage: PhotonIMMessage?,
    toUser: UserEntity?,
    var presenter: BaseChatPresenter<*, *>
)
    : CardMessageItem<ItemCardType2MessageModel.ViewHolder, PhotonIMCustomBody>(itemMessage, PhotonIMCustomBody::class.java, toUser) {

    /**
     * Stays null if the JSON yields nothing; bindData then stops after the base binding.
     */
    private var cardEntity: MessageCardType2Entity? = null

    init {
         // The body must be present here; the non-null assertion throws otherwise.
         this.cardEntity = JsonUtils.fromJson(String(body!!.data, Charsets.UTF_8), MessageCardType2Entity::class.java)
    }

    override fun cardSource(): String? {
        return cardEntity?.cardSource
    }

    override fun cardType(): String {
        return "type2"
    }

    override fun getLayoutRes(): Int {
        return if (receive) R.layout.item_chat_message_receiver_card_type2 else R.layout.item_chat_message_send_card_type2
    }

    override fun getViewHolderCreator(): ModelAdapter.ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val entity = cardEntity ?: return

        holder.tvTitle?.text = entity.title
        holder.tvContent?.run {
            // Every link tap in the content is tracked as "content", and the presenter's result is
            // returned to the span as the handled flag.
            text = MessageUtils.parseGotoText(context, entity.content, object : GotoSpan.GotoInterceptor {
                override fun executeGoto(action: String?): Boolean {
                    trackCardClick("content")
                    return presenter.handleGotoAction(action)
                }
            })
            // Without a link movement method the spans inside the text would not receive taps.
            movementMethod = ClickableLinkMovementMethod.getInstance()
        }
        holder.buttonV?.run {
            // With no titleGoto the listener is cleared, so a recycled holder does not keep the
            // previous card's action.
            if (!StringUtils.isEmpty(entity.titleGoto)) {
                setOnClickListener {
                    // Repeated taps that count as fast clicks are dropped before any navigation or
                    // tracking.
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    if (!presenter.handleGotoAction(entity.titleGoto)) {
                        // Runs the goto through ActionFactory only when the presenter did not
                        // handle it.
                        ActionFactory.action(entity.titleGoto, holder.tvTitle?.context).execute()
                    }
                    trackCardClick("btn")
                }
            } else {
                setOnClickListener(null)
            }
        }

        // Defaults to common_text_purp; a btnBgColor such as "#FF8800" replaces it via
        // Color.parseColor.
        var bgColor = ResourceUtils.getColor(R.color.common_text_purp)
        if (!StringUtils.isEmpty(entity.btnBgColor)) {
            bgColor = Color.parseColor(entity.btnBgColor)
        }
        holder.buttonV?.run {
            // mutate gives this button its own drawable state before tinting, and SRC_IN keeps the
            // drawable's shape while painting it in bgColor.
            background?.mutate()?.run {
                colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
            }
        }
        if (!StringUtils.isEmpty(entity.btnIcon)) {
            ImageLoader2.load(holder.ivIcon, entity.btnIcon)
        }
        val lp: ViewGroup.LayoutParams? = holder.cardV?.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // Received cards get an end margin and sent cards a start margin, both sized from
            // receive_message_right_margin.
            if (receive) {
                lp.marginEnd = ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin)
            } else {
                lp.marginStart = ScreenUtils.getDimensionPixelSize(R.dimen.receive_message_right_margin)
            }
        }
    }

    class ViewHolder(view: View): BaseMessageItem.BaseMessageViewHolder(view) {

        @JvmField
        @BindView(R.id.tv_title)
        var tvTitle: TextView? = null

        @JvmField
        @BindView(R.id.tv_desc)
        var tvContent: TextView? = null

        @JvmField
        @BindView(R.id.iv_icon)
        var ivIcon: ImageView? = null

        @JvmField
        @BindView(R.id.ll_button)
        var buttonV: View? = null

        @JvmField
        @BindView(R.id.ll_card)
        var cardV: View? = null

        init {
            // Binds every annotated view from itemView as soon as the holder is created.
            ButterKnife.bind(this, itemView!!)
        }
    }

    /**
     * Supplies the adapter with a ViewHolder for each inflated card view.
     */
    class ViewHolderCreator: ModelAdapter.ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }
}
