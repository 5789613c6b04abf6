/*
 * Shows picture thumbnails in a RecyclerView, each loaded by its guid at the S size level. Tapping
 * one opens a preview screen with every non-null guid and the tapped picture's index among them,
 * plus the stored user. setData swaps the list and the user together and redraws all rows. Each
 * holder is kept out of recycling.
 */
package app.friend.comment.picture

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppNavigator
import com.pelrotia.moremo.biz.friend.bean.FriendMessagePictureBean
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.ItemFriendCommentPictureBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class FriendCommentPictureAdapter(
    private var pictureList: List<FriendMessagePictureBean?>,
    private var userEntity: UserEntity?,
    private val activity: Activity
) :
    RecyclerView.Adapter<FriendCommentPictureAdapter.PictureViewHolder>() {
    /**
     * Replaces both fields and then redraws every row with notifyDataSetChanged, since there is no
     * per-item diffing.
     */
    fun setData(pictureList: List<FriendMessagePictureBean?>, userEntity: UserEntity?) {
        this.pictureList = pictureList
        this.userEntity = userEntity
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pictureList.size
    }

    override fun onBindViewHolder(
        holder: PictureViewHolder,
        position: Int
    ) {
        val bean = pictureList[position]
        ImageLoaderHelper.loadImageWithGuid(bean?.guid, holder.binding.ivPicture, ImageLoaderHelper.LEVEL.S)
        // The listener reads pictureList and userEntity when tapped, not when bound, so it always
        // uses the latest data passed to setData.
        holder.binding.ivPicture.setOnClickListener {
            // Null entries are dropped here, so the clicked position is shifted back by the number
            // of dropped entries before it to match its index in this list.
            val picturePathList = pictureList.mapNotNull { it?.guid }
            // An entry whose guid is null is skipped as well as a null entry. For example, with
            // [A, null, B], tapping position 2 counts one guid before it, giving index 1, which is
            // B in [A, B].
            val previewIndex = pictureList.take(position).count { it?.guid != null }
            AppNavigator.startFriendPicturePreviewActivity(activity, ArrayList(picturePathList), previewIndex, userEntity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PictureViewHolder {
        val binding =
            ItemFriendCommentPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = PictureViewHolder(binding)
        // Bound holders are never reused, so scrolling inflates a new row instead of rebinding an
        // old one.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    class PictureViewHolder(val binding: ItemFriendCommentPictureBinding) : RecyclerView.ViewHolder(binding.root)
}
