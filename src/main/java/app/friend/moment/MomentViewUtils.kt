/*
 * Display helpers for friend moments: building the styled comment line, checking whether a moment
 * belongs to the current user, and starting or stopping the strike-up animation layout on an
 * activity's decor view.
 */
package app.friend.moment

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.home.fate.view.StrikeUpAnimPlayLayout
import app.text.SpanUtils
import app.session.AppSession
import app.util3.ResourceUtils
import app.util3.StringUtils

object MomentViewUtils {

/**
 * Builds "name：comment" for type 2 and "name回复toName：comment" otherwise, then hands the
 * index-paired name offsets to SpanUtils.
 */
fun getCommentString(
    name: String, toName: String,
    commentBean: FriendCommentBean, content: String
): SpannableStringBuilder {
    var text: String
    var start: IntArray
    var end: IntArray
    var comment = StringUtils.removeBlanks(content)
    if (commentBean.type == 2) {
        text = String.format("%s：%s", name, comment)
        start = intArrayOf(0)
        end = intArrayOf(name.length)
    } else {
        text = String.format("%s回复%s：%s", name, toName, comment)
        // The reply target starts two characters after the first name, past the two-character
        // connector. With "Ann" and "Bo" the ranges are 0–3 and 5–7.
        start = intArrayOf(0, name.length + 2)
        end = intArrayOf(name.length, name.length + 2 + toName.length)
    }
    return SpanUtils.getColorAndBoldString(text, start, end, ResourceUtils.getColor(R.color.common_text_A4))
}

fun isMyMoment(itemData: FriendMomentResponse.ItemData): Boolean {
    // Gives false for a null userProfile unless the current user id is also null.
    return itemData.userProfile?.userId == AppSession.getAccountManager().getCurrentUserId()
}

fun stopStrikeUpAnim(activity: Activity) {
    var fateAnimView = activity.window.decorView.findViewById<StrikeUpAnimPlayLayout>(R.id.layout_fate)
    // Does nothing when the layout was never added.
    fateAnimView?.stopFateAnim()
}

fun strikeUpAnim(activity: Activity) {
    var fateAnimView = activity.window.decorView.findViewById<StrikeUpAnimPlayLayout>(R.id.layout_fate)
    if (fateAnimView == null) {
        // inflate with attachToRoot true returns the decor view, hence the findViewById. Reusing
        // an existing layout keeps repeated calls from stacking overlays.
        fateAnimView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_fate_anim, activity.window.decorView as ViewGroup, true)
            .findViewById(R.id.layout_fate)
    }
    fateAnimView?.startFateAnim()
}
}
