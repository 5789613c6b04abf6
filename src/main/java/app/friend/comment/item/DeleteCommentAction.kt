/*
 * Deletes a comment when it is chosen in a multi-choice dialog. It sends the delete request
 * through the host's subscription, closes the dialog straight away, and calls back once the server
 * confirms.
 */
package app.friend.comment.item

import android.view.View
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.repository.FriendDetailRepository
import app.dialog.multichoice.MultiChoiceDialog
import app.base.mvp.loading.ApiObserver

class DeleteCommentAction(
    private val dialog: MultiChoiceDialog,
    private val host: FriendMomentModel,
    private val bean: FriendCommentBean,
    private val onDeleted: () -> Unit
) : (Int, View) -> Unit {
    /**
     * Both arguments are ignored, so any choice routed here deletes. The dialog is dismissed
     * before the response arrives, and onDeleted runs only from onSuccess, so a failed request
     * never calls it.
     */
    override fun invoke(p1: Int, p2: View) {
        val repository = FriendDetailRepository()
        host.subscribe(repository.deleteComment(bean.mid, bean.cid), object : ApiObserver<ApiResponseEntity<String>>(null) {
            override fun onSuccess(t: ApiResponseEntity<String>) {
                onDeleted()
            }
        })
        dialog.dismiss()

    }

}
