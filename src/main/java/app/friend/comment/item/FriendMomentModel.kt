/*
 * Binds one friend-feed moment into a recycler item: post text, media, up to three reply rows,
 * click handlers and tracking events. bindData is the entry point. It clears mCompositeDisposable,
 * copies the holder's binding into the shared `binding` field, then runs bindContent, bindMedia,
 * bindCommentList (which calls bindReplies) and initListener in that order, and finally sends two
 * tracking events. The other methods read `binding` and `itemData`, so they can only run after
 * bindData has set the field. unbind and detachedFromWindow both go through releaseHolder to stop
 * the animation and release the strike-up view.
 */
package app.friend.comment.item

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.widget.StrikeUpView
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.widget.FriendCommentPictureView
import com.pelrotia.moremo.databinding.ItemFriendCommentListBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.util3.StringUtils
import app.dialog.multichoice.MultiChoiceDialog
import app.samecity.UserUtils
import app.navigation.AppNavigator
import app.friend.moment.MomentActions
import app.friend.moment.MomentViewUtils
import app.fate.MomentConstants
import app.friend.publish.condition.ReplyDialog
import app.friend.footer.BaseFriendItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.statistics.constants.ActionConstants
import app.statistics.constants.PageConstants

class FriendMomentModel(var itemData: FriendMomentResponse.ItemData, val index: Int, val activity: BaseSimpleActivity<*>) :
    BaseFriendItem<FriendMomentModel.CommentViewHolder>() {

    /**
     * Set on every bindData call. Reading it before the first bind throws, because it is lateinit.
     */
    lateinit var binding: ItemFriendCommentListBinding

    /**
     * Stops the animation through the model's own `binding` field, but releases strikeUp through
     * the binding of the holder that is passed in.
     */
    fun releaseHolder(holder: CommentViewHolder) {
        // 销毁播放
        binding.layoutContent.svgaView.stopAnimation()
        holder.binding.layoutContent.strikeUp.release()
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CommentViewHolder> {
        return CommentHolderFactory
    }


    /**
     * Works out how far the bottom of `view` sits below the screen y reported by the reply dialog.
     * Example: the view's top is at 1200, its height is 60 and replyYOffset is 1000, so 260 is
     * posted on "comment_reply_offset". If the bottom is at or above that y, nothing is posted.
     */
    fun postReplyOffset(view: View, replyYOffset: Int) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (location[1] + view.height > replyYOffset) {
            val offset = location[1] + view.height - replyYOffset
            LiveEventBus.get("comment_reply_offset", Int::class.java).post(offset)
        }
    }

    /**
     * A count of 4 or more shows the "共N条评论" label. A count of 1 to 3 hides only the label. A
     * count of 0 or less hides the whole comment block and returns before bindReplies runs.
     */
    fun bindCommentList() {
        binding.llComments.visibility = View.VISIBLE
        val list: MutableList<FriendCommentBean>?
        when (itemData.commentCount) {
            in 4..Int.MAX_VALUE -> {
                binding.tvCommentNum.visibility = View.VISIBLE
                binding.tvCommentNum.text = String.format("共%d条评论", itemData.commentCount)
            }
            in 1..3 -> {
                binding.tvCommentNum.visibility = View.GONE
            }
            else -> {
                binding.llComments.visibility = View.GONE
                return
            }
        }

        // Null entries are dropped before binding. A null list hides all reply rows.
        list = itemData.commentList?.list?.filterNotNull()?.toMutableList()
        bindReplies(list ?: mutableListOf())
    }


    /**
     * Runs on every bind and replaces the previous listeners. The lambdas read `itemData` when
     * they are clicked, not when they are set.
     */
    fun initListener() {
        binding.layoutContent.root.setOnClickListener {
            AppNavigator.startDetailMomentActivityWithData(activity, itemData)
        }
        binding.layoutContent.userAvatar.setOnClickListener {
            AppNavigator.startProfileActivity(activity, itemData.userProfile?.userId)
        }

        // Writes the chosen status back into itemData, so that bindContent restores it through
        // setDefaultStatus when the item is rebound.
        binding.layoutContent.strikeUp.setStatusChangeListener {
            itemData.userProfile?.isStriked = ( it == StrikeUpView.StrikeUpStatus.toChat )
        }

        binding.layoutContent.ivLike.setOnClickListener {
            MomentActions.clickLikeMoment(itemData, binding.layoutContent, mCompositeDisposable)
        }
        binding.layoutContent.tvToComment.setOnClickListener {
            ReplyDialog(activity).apply {
                setHint("评论")
                // The reply goes to the moment author's id. It uses the same mCompositeDisposable
                // that bindData clears on each rebind.
                setOnSendMsgCallback { msg ->
                    MomentActions.sendReplyMsg(2, itemData, msg, itemData.userProfile?.userId, activity, mCompositeDisposable, null)
                }
                // Each y position the dialog reports is checked against the comment button, so the
                // list can be shifted when the input would cover that button.
                setOnLocationChangedListener { y ->
                    postReplyOffset(this@FriendMomentModel.binding.layoutContent.tvToComment, y)
                }
                show()
            }
        }

        binding.tvCommentNum.setOnClickListener {
            AppNavigator.startDetailMomentActivityWithData(activity, itemData)
        }

        binding.layoutContent.tvShowDetail.setOnClickListener {
            AppNavigator.startDetailMomentActivityWithData(activity, itemData)
        }
    }


    /**
     * Walks the three fixed rows with a counter. Row i shows dataList[i], or is hidden when the
     * list is shorter. Example: with 2 comments, rows 0 and 1 are visible and row 2 is gone.
     * Entries after the third are never shown.
     */
    fun bindReplies(dataList: MutableList<FriendCommentBean>) {
        // 最多展示3条评论，所以一定是第0条，1条，2条
        val replyViews: List<TextView> = listOf(binding.tvReplay0, binding.tvReplay1, binding.tvReplay2)

        var index = 0
        replyViews.forEach { tvReplay ->
            if (index >= dataList.size) {
                tvReplay.visibility = View.GONE
            } else {
                tvReplay.visibility = View.VISIBLE
                val comment = dataList[index]

                val spannableStr = MomentViewUtils.getCommentString(comment.name, comment.toName, comment, comment.content)
                tvReplay.text = spannableStr
                tvReplay.setOnClickListener(ReplyClickListener(this, comment, tvReplay))
                // Returns true, so the long press is consumed even when showCommentMenu exits
                // without opening a dialog. After a deletion succeeds, the comment's mid is posted
                // on "EVENT_FRIEND_UPDATE".
                tvReplay.setOnLongClickListener {
                    showCommentMenu(comment) {
                        LiveEventBus.get<String>("EVENT_FRIEND_UPDATE").post(comment.mid)
                    }
                    true
                }
            }
            index++
        }
    }


    fun bindMedia() {
        // Reuses an existing picture view when it is the first child, so rebinding does not
        // rebuild it. No branch handles a mediaType other than 1 or 0, so the container is left as
        // it was.
        val child =binding.layoutContent.boxMediaContent.getChildAt(0)
        when (itemData.mediaType) {
            1 -> {
                if (child !is FriendCommentPictureView) {
                    binding.layoutContent.boxMediaContent.removeAllViews()
                    val contentImageView= FriendCommentPictureView(activity)
                    binding.layoutContent.boxMediaContent.addView(contentImageView)
                    contentImageView.initView(itemData.imageList, itemData.giftId,itemData.userProfile)
                } else {
                    child.initView(itemData.imageList, itemData.giftId,itemData.userProfile)
                }
            }
            0 -> {
                binding.layoutContent.boxMediaContent.removeAllViews()
            }
        }
    }

    fun bindContent() {
        val itemBinding = binding.layoutContent

        itemBinding.userAvatar.fillUser(itemData.userProfile)
        itemBinding.userNameLabels.setUserData(itemData.userProfile)
        itemBinding.userSimpleInfo.setData(itemData.userProfile?.userDescInfo)
        itemBinding.strikeUp.isVisible = !MomentViewUtils.isMyMoment(itemData)
        itemBinding.ivLike.setImageResource(if (itemData.liked) R.mipmap.ic_friend_comment_liked else R.mipmap.ic_friend_comment_not_like)
        // The length check runs first. A post longer than 150 characters is cut to 150 characters
        // plus "...", whatever its line count. Otherwise a post with more than three lines keeps
        // its first three. Example: "a\nb\nc\nd" splits into 4 parts and becomes "a\nb\nc", with
        // the detail link shown.
        val content = itemData.content.split("\n")
        if (itemData.content.length > 150) {
            itemBinding.tvContent.text = itemData.content.substring(0, 150) + "..."
            itemBinding.tvShowDetail.visibility = View.VISIBLE
        } else if (content.size > 3) {
            itemBinding.tvContent.text = content[0] + "\n" + content[1] + "\n" + content[2]
            itemBinding.tvShowDetail.visibility = View.VISIBLE
        } else {
            itemBinding.tvContent.text = itemData.content
            itemBinding.tvShowDetail.visibility = View.GONE
        }

        // Shows the time alone when the location is empty. Otherwise it shows "time · location".
        if (StringUtils.isEmpty(itemData.location)) {
            itemBinding.tvReleaseDateLocation.text = itemData.time
        } else {
            itemBinding.tvReleaseDateLocation.text = String.format("%s · %s", itemData.time, itemData.location)
        }

        // A count of zero shows the action label instead of the number.
        itemBinding.tvLikeCount.text = if (itemData.likeCount > 0) itemData.likeCount.toString() else "点赞"
        itemBinding.tvToComment.text = if (itemData.commentCount > 0) itemData.commentCount.toString() else "评论"

        itemBinding.strikeUp.setDefaultStatus(if (itemData.userProfile?.isStriked == true) StrikeUpView.StrikeUpStatus.toChat else StrikeUpView.StrikeUpStatus.canStrikeUp)
        itemBinding.strikeUp.setStrikeUpParams(activity, MomentConstants.STRIKE_UP_TYPE_FEED, itemData.userProfile?.userId)
    }

    fun showCommentMenu(commentBean: FriendCommentBean, sucCall: () -> Unit) {
        // The menu opens only when the current user wrote the comment or owns the moment. For
        // anyone else the call returns with no dialog.
        if (!UserUtils.isMySelf(commentBean.uid) && !UserUtils.isMySelf(itemData.userProfile?.userId)) {
            return
        }


        MultiChoiceDialog(activity).apply {
            addChoice("删除评论")
            // The listener gets the dialog, this model, the comment and the success callback. The
            // callback runs only when the deletion completes.
            setOnChoiceListener(DeleteCommentAction(this@apply, this@FriendMomentModel, commentBean, sucCall))
        }.show()
    }


    override fun bindData(holder: CommentViewHolder) {
        super.bindData(holder)
        // Clears the tasks left from the previous binding before new listeners add their own.
        mCompositeDisposable.clear()
        binding = holder.binding
        bindContent()
        bindMedia()
        bindCommentList()
        initListener()

        // The value "0" is sent only when imageList is non-null and empty. A null list sends "1".
        // The exposure event below builds the same value with `!= false`.
        StasticsUtils.track("feed_view", GIOParams()
            .put("feed_photo", if (itemData.imageList?.isEmpty() == true) "0" else "1")
            .put("feed_charge", itemData.giftId).put("feed_user_id", itemData.userProfile?.userId).put("feed_id", itemData.mid))

        ExposureEvent.create(ExposureEvent.Type.Normal).page(PageConstants.FRIEND_FEED).action(ActionConstants.FEED_CONTENT)
            .putExtra("feed_user_id", itemData.userProfile?.userId)
            .putExtra("feed_id", itemData.mid)
            .putExtra("feed_photo", if (itemData.imageList?.isNotEmpty() != false) "1" else "0")
            .putExtra("index", index).submit()
    }

    /**
     * Both detach and unbind call releaseHolder, so it can run twice for the same holder.
     */
    override fun detachedFromWindow(holder: CommentViewHolder) {
        super.detachedFromWindow(holder)
        releaseHolder(holder)
    }

    override fun unbind(holder: CommentViewHolder) {
        super.unbind(holder)
        releaseHolder(holder)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_comment_list
    }

    /**
     * Keeps the generated binding, which bindData copies into the model's `binding` field.
     */
    class CommentViewHolder(val binding: ItemFriendCommentListBinding) : BaseViewHolder(binding.root)
}
