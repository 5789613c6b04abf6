/*
 * Opens a reply dialog for a tapped comment, with a hint that names the comment's author. Sending
 * hands the message, the author's uid, the host's moment data, its activity and its disposables to
 * MomentActions.sendReplyMsg. Offsets reported by the dialog go to the host together with the
 * tapped TextView.
 */
package app.friend.comment.item

import android.view.View
import android.widget.TextView
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import app.friend.moment.MomentActions
import app.friend.publish.condition.ReplyDialog

class ReplyClickListener(
    private val host: FriendMomentModel,
    private val bean: FriendCommentBean,
    private val textView: TextView
) : View.OnClickListener {


    override fun onClick(v: View?) {
        ReplyDialog(host.activity).apply {
            setHint("回复 ${bean.name}:")
            // Each send starts its own request. The dialog is not told the result.
            setOnSendMsgCallback { msg ->
                MomentActions.sendReplyMsg(
                    3,
                    host.itemData,
                    msg,
                    bean.uid,
                    host.activity,
                    host.mCompositeDisposable,
                    null
                )
            }
            // The tapped TextView lets the host line up its offset against the comment that opened
            // the dialog.
            setOnLocationChangedListener { offset ->
                host.postReplyOffset(textView, offset)
            }
        }.show()
    }
}
