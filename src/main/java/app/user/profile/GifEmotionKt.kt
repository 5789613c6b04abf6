/*
 * Two helpers for chat emoji messages, both of which parse an emote tag with ChatEmoteSpan. One
 * chooses between a static image and the animated expanded emoji for a message; the other sizes an
 * MGifImageView from the tag's display dimensions.
 */
@file:JvmName("GifEmotionKt")

package app.user.profile

import android.widget.ImageView
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.widget.emotion.MGifImageView
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.ChatEmoteSpan
import app.chat.emotion.EmotionUtils
import app.chat.widget.emotion.EmojiGifLoader
import app.util3.StringUtils
import app.gift.player.MessageUtils
import image.glide.ImageLoader2 as ImageLoader

fun loadGifDrawable(message: PhotonIMMessage?, view: ImageView?, callback : EmojiGifLoader.GifLoadCallback?) {
        message?.apply {
            (body as PhotonIMCustomBody).data.let {
                val emote = ChatEmoteSpan(String(it))

                val showLibera = emote.libera

                // 是否可以显示拓展emoji
                val ifPlayExpand = message.let {
                    emote.isExpand && MessageUtils.isGIFExtendPlayed(message)
                }

                // 拓展表情已播放过时直接加载表情图片
                if (ifPlayExpand) {
                    ImageLoader.load(
                        view,
                        EmotionUtils.getEmotionImageUrl(
                            showLibera,
                            emote.name,
                            false
                        )
                    )
                } else {
                    EmojiGifLoader.loadGifImage(emote.expand, view, showLibera, callback)
                }
            }
        }
}

fun updateGifImage(tag : String, gifImageView: MGifImageView) {

    if (StringUtils.isEmpty(tag)) {
        return
    }

    val emojiSpan = ChatEmoteSpan(tag)
    val libera = emojiSpan.libera
    gifImageView.setTag(R.id.tag_item, libera)

    var bubbleWidth = emojiSpan.displayWidth
    var bubbleHeight = emojiSpan.displayHeight
    // 没有宽高时使用默认尺寸
    if (bubbleWidth < 1 || bubbleHeight < 1) {
        bubbleWidth = 340
        bubbleHeight = 340
    }

    val layoutParams = gifImageView.layoutParams

    // The size is only written into existing layout params, while the tag is set either way.
    if (layoutParams != null) {
        layoutParams.height = bubbleHeight
        layoutParams.width = bubbleWidth
    }
}
