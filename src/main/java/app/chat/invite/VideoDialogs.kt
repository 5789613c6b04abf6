/*
 * Builds and shows the two CommonDialog prompts of the video chat flow: a reminder of the call
 * price, and a notice that intimacy with the remote user is too low, whose button opens an
 * intimacy guide. Both functions fill a CommonDialogParam and then show a dialog on the given
 * activity.
 */
package app.chat.invite

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.widget.intimacy.IntimacyGuideDialog
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog

import app.util3.ResourceUtils
import app.ui.base.BaseActivity
import app.user.profile.ProfileManager

fun showRemindVideoCostDialog(
    info: VideoChannelConfigEntity.VideoChannelPriceInfo?,
    activity: BaseActivity,
    onClickListener: View.OnClickListener
) {
    // Returns without showing anything when there is no price info or the activity is no longer
    // valid.
    if (info == null) {
        return
    }
    if (!activity.isValid()) {
        return
    }
    val param = CommonDialogParam()
    param.run {
        title = info.text
        subTitle = info.desc
        confirmStr = ResourceUtils.getString(R.string.common_know)
        cancelStr = ResourceUtils.getString(R.string.common_cancel)
        // The this. prefix is required, because inside run the bare name resolves to the function
        // parameter, which shadows the param's own property.
        this.onClickListener = onClickListener
    }
    CommonDialog(activity).apply {
        setDialogParam(param)
        show()
    }
}

fun showVideoIntimateLowDialog(
    entity: SingleChatConfigEntity,
    configEntity: VideoChannelConfigEntity,
    activity: BaseActivity
) {
    val intimacy = configEntity.intimacy
    val param = CommonDialogParam()
    param.roundImage = true
    val userCache: UserEntity = ProfileManager.of().getUser(entity.remoteUid)
    param.imageUrl = userCache.avatarUrl
    // Title and subtitle put the present and threshold intimacy values into %s; a present of 20
    // gives 当前亲密度20℃.
    param.title = String.format("当前亲密度%s℃", intimacy.present)
    param.subTitle = String.format("双方亲密度达到%s℃可解锁音视频通话", intimacy.threshold)
    param.confirmStr = "如何提升亲密度？"
    param.onClickListener = object : View.OnClickListener {
        @Instrumented
        override fun onClick(view: View) {
            VdsAgent.onClick(this, view)
            // The guide dialog reuses param.imageUrl, read when the button is clicked, so it shows
            // the same avatar as this dialog.
            IntimacyGuideDialog(activity).run {
                setData(param.imageUrl, 100)
                show()
            }
        }
    }
    val dialog: IBaseDialog = CommonDialog(activity)
    dialog.setDialogParam(param)
    dialog.show()
}
