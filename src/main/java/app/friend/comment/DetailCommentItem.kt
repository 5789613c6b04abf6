/*
 * Binds the header of a moment detail screen: the author's avatar, labels and info, the strike-up
 * button, the text, the time with an optional location, the like and comment counts, and any
 * attached pictures. bindData fills the content, then the media, keeps the binding for later count
 * updates, and installs the click handlers last. Deleting the moment from the more menu broadcasts
 * its mid and closes the screen, and a like broadcasts an update event. Detaching and unbinding
 * both stop the animation view and release the strike-up view.
 */
package app.friend.comment

import android.view.View
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.widget.StrikeUpView
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.widget.FriendCommentPictureView
import com.pelrotia.moremo.databinding.ItemDetailCommentContentBinding
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.util3.StringUtils
import app.fate.MomentConstants
import app.friend.footer.BaseFriendItem
import app.friend.moment.MomentActions
import app.friend.moment.MomentViewUtils
import app.navigation.AppNavigator

class DetailCommentItem(val itemData: FriendMomentResponse.ItemData,
                        val activity: BaseSimpleActivity<*>
) :
    BaseFriendItem<DetailCommentItem.DetailCommentViewHolder>() {
    /**
     * Stays null until the first bind, and addCommentCount writes through it to refresh the count
     * without a full rebind.
     */
    var binding: ItemDetailCommentContentBinding? = null


    override fun getLayoutRes() = R.layout.item_detail_comment_content

    override fun getViewHolderCreator(): ViewHolderCreator<DetailCommentViewHolder> = DetailCommentViewHolderCreator.instance

    fun releaseViews(holder: DetailCommentViewHolder) {
        holder.binding.svgaView.stopAnimation()
        holder.binding.strikeUp.release()
    }

    fun bindMedia(holder: DetailCommentViewHolder) {
        // Any mediaType other than 1 or 0 leaves the container as it is.
        when (itemData.mediaType) {
            1 -> {//图片
                // The container is cleared before adding so a reused holder never shows the
                // previous moment's pictures.
                holder.binding.boxMediaContent.removeAllViews()
                val view = FriendCommentPictureView(activity)
                holder.binding.boxMediaContent.addView(view)
                view.initView(itemData.imageList, itemData.giftId, itemData.userProfile)
            }
            0 -> {//无媒体
                holder.binding.boxMediaContent.removeAllViews()
            }
        }
    }

    fun bindContent(holder: DetailCommentViewHolder) {
        val binding = holder.binding
        binding.userAvatar.fillUser(itemData.userProfile)
        binding.userNameLabels.setUserData(itemData.userProfile)

        binding.ivLike.setImageResource(if (itemData.liked) R.mipmap.ic_friend_comment_liked else R.mipmap.ic_friend_comment_not_like)

        //初始化用户基本信息
        binding.userSimpleInfo.setData(itemData.userProfile?.userDescInfo)

        // The strike-up button is hidden on the user's own moment, and a null isStriked counts as
        // not yet struck up.
        binding.strikeUp.visibility = if (MomentViewUtils.isMyMoment(itemData)) View.GONE else View.VISIBLE
        binding.strikeUp.setDefaultStatus(
            if (itemData.userProfile?.isStriked == true) StrikeUpView.StrikeUpStatus.toChat
            else StrikeUpView.StrikeUpStatus.canStrikeUp)
        binding.strikeUp.setStrikeUpParams(
            activity,
            MomentConstants.MOMENT_DETAIL,
            itemData.userProfile?.userId
        )

        //填充文案
        binding.tvContent.text = itemData.content
        // With no location the line shows only the time; otherwise it reads time · location.
        if (StringUtils.isEmpty(itemData.location)) {
            binding.tvReleaseDateLocation.text = itemData.time
        } else {
            binding.tvReleaseDateLocation.text = String.format("%s · %s", itemData.time, itemData.location)
        }

        //点赞数、评论数
        binding.tvLikeCount.text = if (itemData.likeCount > 0) itemData.likeCount.toString() else "点赞"
        // A count of zero or below shows the label 点赞 (like) or 评论 (comment) instead of a number.
        binding.tvToComment.text = if (itemData.commentCount > 0) itemData.commentCount.toString() else "评论"
    }

    override fun bindData(holder: DetailCommentViewHolder) {
        super.bindData(holder)

        bindContent(holder)
        bindMedia(holder)
        binding = holder.binding
        bindListeners(holder.binding)
    }

    /**
     * Views are released here and in unbind so the animation stops however the row leaves the
     * list.
     */
    override fun detachedFromWindow(holder: DetailCommentViewHolder) {
        super.detachedFromWindow(holder)
        releaseViews(holder)
    }

    override fun unbind(holder: DetailCommentViewHolder) {
        super.unbind(holder)
        releaseViews(holder)
    }

    fun bindListeners(binding: ItemDetailCommentContentBinding) {
        binding.ivMomentMore.setOnClickListener {
            MomentActions.setMomentMoreAction(
                activity, itemData,
                binding.boxMediaContent,
                mCompositeDisposable
            ) {
                // The mid is posted before finish so listeners on DELETE_MOMENT_ID can drop this
                // moment.
                LiveEventBus.get<String>("DELETE_MOMENT_ID").post(itemData.mid)
                activity.finish()
            }
        }

        binding.userAvatar.setOnClickListener {
            AppNavigator.startProfileActivity(activity, itemData.userProfile?.userId)
        }

        binding.ivLike.setOnClickListener {
            MomentActions.clickLikeMoment(itemData, binding, mCompositeDisposable) {
                LiveEventBus.get<String>("EVENT_FRIEND_UPDATE").post(itemData.mid)
            }
        }

        binding.strikeUp.setStatusChangeListener {
            // Keeps the model in step with the button, so a later bind restores the same status
            // through setDefaultStatus.
            itemData.userProfile?.isStriked = it == StrikeUpView.StrikeUpStatus.toChat
        }
    }

    /**
     * Raises the stored count and, if a binding is held, shows the new number. For example, 0
     * becomes 1 and the label 评论 turns into 1. If no binding is held, the change appears at the
     * next bind.
     */
    fun addCommentCount() {
        itemData.commentCount++
        binding?.tvToComment?.let {
            it.text = itemData.commentCount.toString()
        }
    }

    class DetailCommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemDetailCommentContentBinding.bind(itemView)
    }

}
