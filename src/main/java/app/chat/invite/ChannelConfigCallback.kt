/*
 * Hands the channel config response's data, with the chat config and activity fixed at
 * construction, to the controller's video cost check.
 */
package app.chat.invite

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity

import app.base.mvp.viewmodel.ObserverBase
import app.ui.base.BaseActivity

class ChannelConfigCallback (
    model: BaseViewModel<*>?,
    private val controller: MediaChatController,
    private val entity: SingleChatConfigEntity,
    private val activity: BaseActivity
) : ObserverBase<ApiResponseEntity<VideoChannelConfigEntity>>(model) {

    override fun onSuccess(t: ApiResponseEntity<VideoChannelConfigEntity>?) {
        // Called on every success; a null response or null data reaches the controller as a null
        // config.
        controller.checkVideoCostAndEnter(entity,activity, t?.data)
    }
}
