/*
 * Creates CommentViewHolder instances from inflated views, and its one static instance, exposed as
 * a Java field, is the creator every CommentItem returns.
 */
package app.friend.comment

import android.view.View
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class CommentViewHolderCreator<VH : BaseViewHolder> : ViewHolderCreator<CommentItem.CommentViewHolder> {

    companion object {
        @JvmField
        val instance = CommentViewHolderCreator<BaseViewHolder>()
    }

    override fun create(view: View): CommentItem.CommentViewHolder {
        return CommentItem.CommentViewHolder(view)
    }
}
