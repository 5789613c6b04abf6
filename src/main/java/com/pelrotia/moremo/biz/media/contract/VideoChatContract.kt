/*
 * Groups the view, repository and presenter types for choosing a video chat channel. The
 * repository fetches a channel config for a remote id, and the view receives it through its
 * callbacks.
 */
package com.pelrotia.moremo.biz.media.contract

import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import app.base.mvp.RequestHost
import app.base.mvp.PageContract
import reactive.core.ApiObservable

interface VideoChatContract {

    /**
     * Re-declares several RequestHost members next to the channel-specific callbacks for a config,
     * an invalid config and a chosen channel.
     */
    interface VideoChanelChooseView : RequestHost {
        override fun isValid(): Boolean

        fun onChannelConfig(config: VideoChannelConfigEntity)

        override fun onComplete()

        fun onInvalidConfig()

        override fun showError()

        override fun showLoading()

        override fun showToast(message: CharSequence?)

        fun startVideoChat(channel: String)
    }

    interface IVideoChannelChooseRepository : PageContract {
        override fun onCleared()

        /**
         * Emits the API response that wraps the config for remoteId.
         */
        fun getChannelConfig(remoteId: String): ApiObservable<ApiResponseEntity<VideoChannelConfigEntity>>
    }

    abstract class IVideoChannelChoosePresenter<Repository : PageContract, View : RequestHost> :
        BasePresenter<Repository, View>() {
        /**
         * Takes no parameters, so an implementation has to hold the remote id itself.
         */
        abstract fun getChannelConfig()
    }
}
