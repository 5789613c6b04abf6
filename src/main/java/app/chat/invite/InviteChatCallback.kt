/*
 * Handles the reply to a media chat invite. On success it starts the chat from the returned room
 * config, stores the video image list on the shared MediaChatController and logs an analytics
 * event. On error it resets the controller's chat status.
 */
package app.chat.invite

import com.talvetra.mmdns.MomoMainThreadExecutor
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.enitity.InviteChatResponse
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

import app.base.mvp.viewmodel.ObserverBase
import app.ui.base.BaseActivity

class InviteChatCallback(
    model: BaseViewModel<*>?,
    private val controller: MediaChatController,
    entity: SingleChatConfigEntity,
    private val activity: BaseActivity
): ObserverBase<ApiResponseEntity<InviteChatResponse>>(model) {
    override fun onError(errorType: Int, errorCode: Int, msg: String?) {
        super.onError(errorType, errorCode, msg)
        controller.chatStatus = 0
        // this error code opens the recharge dialog shortly after
        if(errorCode == 430019){
            // Posts the shared RechargeDialogTask object instead of showing the dialog inline.
            MomoMainThreadExecutor.postDelayed("", RechargeDialogTask,500)
        }
    }

    override fun onSuccess(t: ApiResponseEntity<InviteChatResponse>?) {
        // Nothing happens unless the response, its data and the room config are all non-null.
        t?.data?.roomConfigEntity?.let {
            controller.startChat(it,activity)
            // Assigned after startChat returns, so anything startChat reads from videoImageList
            // synchronously still sees the previous list.
            controller.videoImageList = t.data?.videoImageList
            StasticsUtils.track("chat_media_invite", GIOParams()
                .put("media_type", it.chatType.toString())
                .put("source", controller.source)
            )
        }
    }


}
