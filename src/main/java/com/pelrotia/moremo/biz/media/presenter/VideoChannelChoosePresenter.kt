/*
 * Loads the video channel configuration for one remote user and reports the outcome to the view.
 * setParams must run first, because it reads the remote id from the page arguments.
 * getChannelConfig then stops early on a missing id, or subscribes to the repository call. On
 * success it keeps the result in config and passes it to the view; otherwise it tells the view the
 * config is invalid.
 */
package com.pelrotia.moremo.biz.media.presenter

import android.os.Bundle
import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.loading.ApiObserver
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.contract.VideoChatContract
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import com.pelrotia.moremo.biz.media.repository.VideoChannelChooseRepository

class VideoChannelChoosePresenter : VideoChatContract.IVideoChannelChoosePresenter<VideoChannelChooseRepository, VideoChatContract.VideoChanelChooseView>() {

    var remoteId: String? = null
    var config: VideoChannelConfigEntity? = null

    override fun getChannelConfig() {

        if (StringUtils.isEmpty(remoteId)) {
            ToastUtils.show("参数错误")
            if (isViewValid) {
                mView.onInvalidConfig()
            }
            return
        }

        // The non-null assertion holds because the empty check above has already returned for null
        // or empty ids.
        subscribe(mRepository.getChannelConfig(this.remoteId!!), object : ApiObserver<ApiResponseEntity<VideoChannelConfigEntity>>(mView, true) {
            override fun onSuccess(t: ApiResponseEntity<VideoChannelConfigEntity>?) {
                t?.data?.let {
                    if (isViewValid) {
                        config = it
                        mView.onChannelConfig(it)
                    }
                } ?: run {
                    if (isViewValid) {
                        mView.onInvalidConfig()
                    }
                }
            }

            override fun onErrorMessage(msg: String?) {
                if (isViewValid) {
                    mView.onInvalidConfig()
                }
            }

        })
    }

    /**
     * A null bundle or a missing key leaves remoteId unchanged.
     */
    fun setParams(arguments: Bundle?) {
        arguments?.run {
            remoteId = getString("key_remote_id")
        }
    }
}
