/*
 * Builds the holder for one comment row by binding the inflated view to the generated comment-list
 * binding, so that lookups happen once per holder.
 */
package app.friend.comment.item

import android.view.View
import com.pelrotia.moremo.databinding.ItemFriendCommentListBinding
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

object CommentHolderFactory :
    ViewHolderCreator<FriendMomentModel.CommentViewHolder> {
    override fun create(view: View): FriendMomentModel.CommentViewHolder {
        return FriendMomentModel.CommentViewHolder(ItemFriendCommentListBinding.bind(view))
    }
}
