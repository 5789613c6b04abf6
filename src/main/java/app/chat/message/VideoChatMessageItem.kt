/*
 * Shows a custom-body chat message as a video-chat card with text, an icon and an unread dot. The
 * message body's bytes are decoded once, at construction, from UTF-8 JSON into a
 * VideoChatMessageEntity, and bindData reads that parsed entity on every bind. The layout depends
 * on whether the message was received or sent. One shared creator object builds the view holder,
 * which looks up the views.
 */
package app.chat.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.VideoChatMessageEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import app.session.util.JsonUtils
import image.glide.ImageLoader2
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class VideoChatMessageItem(var itemMessage: PhotonIMMessage?, var toUser: UserEntity?) :
    BaseMessageItem<VideoChatMessageItem.VideoChatViewHolder, PhotonIMCustomBody>(
        itemMessage,
        PhotonIMCustomBody::class.java, toUser
    ) {

    var videoChatInfo: VideoChatMessageEntity? = null

    /**
     * Runs after the base class is constructed, so body can already be read here.
     */
    init {
        val bodyData = body.data
        videoChatInfo = JsonUtils.fromJson(String(bodyData, Charsets.UTF_8), VideoChatMessageEntity::class.java)
    }

    override fun getLayoutRes(): Int =
         if (receive) R.layout.item_chat_message_receiver_video_chat else R.layout.item_chat_message_send_video_chat

    override fun getViewHolderCreator(): ViewHolderCreator<VideoChatViewHolder> =
         VideoChatViewHolderCreator

    override fun bindData(holder: VideoChatViewHolder) {
        super.bindData(holder)
        // With no parsed info, only the base binding is applied and the video views are left as
        // they are.
        val info = videoChatInfo ?: return
        holder.tvContent?.text = info.text


        ImageLoader2.load(holder.iconIv, info.icon)

        // A null redPoint counts as 0. A count of 3 shows the dot, while 0 or null hides it with
        // GONE, so it takes no space.
        holder.unReadPointV?.visibility =
            if ((info.redPoint ?: 0) > 0) View.VISIBLE else View.GONE
    }


    /**
     * Fields are nullable and bindData writes through safe calls, so a layout lacking one of these
     * ids still binds.
     */
    class VideoChatViewHolder(view: View) : BaseMessageItem.BaseMessageViewHolder(view) {

        var tvContent: TextView?
        var iconIv: ImageView?

        var contentRoot: View?
        var unReadPointV: View?

        init {
            tvContent = itemView.findViewById(R.id.message_tv_layouttextview)
            iconIv = itemView.findViewById(R.id.iv_video_chat)
            contentRoot = itemView.findViewById(R.id.message_layout_messagecontainer)
            unReadPointV = itemView.findViewById(R.id.v_audio_unread)
        }
    }

    object VideoChatViewHolderCreator :
        ViewHolderCreator<VideoChatViewHolder> {

        override fun create(view: View): VideoChatViewHolder {
            return VideoChatViewHolder(view)
        }
    }
}
