/*
 * Handles the chat settlement info response. On success it opens the order info screen with the
 * returned data, and when the request finishes it ends the chat with the end type given at
 * construction.
 */
package app.chat.invite

import app.util6.AppContext
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity
import app.navigation.AppNavigator

class VideoOrderInfoCallback(host: RequestHost?,private val controller: MediaChatController,private val endType: Int): ApiObserver<ApiResponseEntity<VideoChatOrderInfoEntity>>(host) {

    override fun onFinish() {
        controller.endChat(endType)
    }

    override fun onSuccess(resp: ApiResponseEntity<VideoChatOrderInfoEntity>?) {
        val data = resp?.data
        // No screen opens when the data is null; the application context is passed rather than an
        // activity.
        if (data != null) {
            AppNavigator.startVideoChatOrderInfoActivity(
                AppContext.getContext(),
                data
            )

        }
    }

}
