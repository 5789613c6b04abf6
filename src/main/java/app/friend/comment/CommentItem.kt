/*
 * Renders one reply under a moment as a list row with the author's name, avatar, time and text.
 * The background and divider depend on the row's place in its comment block. The list builder must
 * set isFirst and isLast before binding, because bindData reads them to choose a rounded top,
 * rounded bottom, fully rounded or plain background. Each bind re-installs the avatar click for
 * this item's uid.
 */
package app.friend.comment

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.databinding.ItemSingleCommentBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.friend.footer.BaseFriendItem
import app.navigation.AppNavigator
import app.ui.base.BaseActivity
import app.text.SpanUtils
import app.util3.ResourceUtils
import app.util3.StringUtils

class CommentItem(val commentBean: FriendCommentBean, masterUid: String?, val activity: BaseActivity) :
    BaseFriendItem<CommentItem.CommentViewHolder>() {
    /**
     * Both flags default to false, which gives the plain middle-row background.
     */
    var isFirst: Boolean = false
    var isLast: Boolean = false

    override fun getLayoutRes() = R.layout.item_single_comment

    override fun getViewHolderCreator(): ViewHolderCreator<CommentViewHolder> = CommentViewHolderCreator.instance

    override fun bindData(holder: CommentViewHolder) {
        super.bindData(holder)
        val binding = holder.binding
        binding.tvNickName.text = commentBean.name
        ImageLoaderHelper.loadAvatar(commentBean.avatar, binding.ivAvatar)
        binding.tvReleaseTime.text = commentBean.time
        // Type 2 shows the text as is. Any other type adds the prefix 回复 (reply) and the target
        // name, so toName "Bo" gives 回复Bo：text.
        if (commentBean.type == 2) {
            binding.tvContent.text = commentBean.content
        } else {
            val content = String.format(
                "回复%s：%s", commentBean.toName,
                StringUtils.replaceLineBlanks(
                    commentBean.content
                )
            )
            // The indices 2 and toName.length + 2 bound the name right after the two-character
            // prefix. For "Bo", characters 2 to 4 get the color and bold.
            binding.tvContent.text = SpanUtils.getColorAndBoldString(
                content,
                intArrayOf(2),
                intArrayOf(commentBean.toName.length + 2),
                ResourceUtils.getColor(R.color.common_text_A6)
            )
        }
        // The divider is reset to visible first because holders are reused. A row last bound as
        // the final one would otherwise keep its divider hidden.
        binding.line.visibility = View.VISIBLE
        if (isFirst && isLast) {
            binding.root.background = ResourceUtils.getDrawable(R.drawable.bg_friend_comment)
            binding.line.visibility = View.INVISIBLE
        } else if (isFirst) {
            binding.root.background = ResourceUtils.getDrawable(R.drawable.bg_friend_comment_first)
        } else if (isLast) {
            binding.root.background = ResourceUtils.getDrawable(R.drawable.bg_friend_comment_last)
            binding.line.visibility = View.INVISIBLE
        } else {
            binding.root.background = ResourceUtils.getDrawable(R.color.friend_comment_color_normal)
        }
        bindAvatarClick(holder.binding)
    }

    fun bindAvatarClick(binding: ItemSingleCommentBinding) {
        binding.ivAvatar.setOnClickListener {
            AppNavigator.startProfileActivity(activity, commentBean.uid)
        }
    }

    class CommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemSingleCommentBinding.bind(itemView)
    }
}
