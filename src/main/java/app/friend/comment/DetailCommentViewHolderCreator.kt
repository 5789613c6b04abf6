/*
 * Creates DetailCommentViewHolder instances from inflated views, and its one static instance,
 * exposed as a Java field, is the creator every DetailCommentItem returns.
 */
package app.friend.comment

import android.view.View
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class DetailCommentViewHolderCreator<VH : BaseViewHolder> : ViewHolderCreator<DetailCommentItem.DetailCommentViewHolder> {

    companion object {
        @JvmField
        val instance = DetailCommentViewHolderCreator<BaseViewHolder>()
    }

    override fun create(view: View): DetailCommentItem.DetailCommentViewHolder {
        return DetailCommentItem.DetailCommentViewHolder(view)
    }
}
