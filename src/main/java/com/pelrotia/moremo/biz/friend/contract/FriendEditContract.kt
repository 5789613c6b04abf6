/*
 * Declares the MVP contract for publishing a moment with text, optional picked media and a
 * location. The repository returns the created moment as an ApiObservable.
 */
package com.pelrotia.moremo.biz.friend.contract

import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import app.base.mvp.PageContract
import app.base.mvp.RequestHost
import reactive.core.ApiObservable

object FriendEditContract {

    abstract class Presenter<Repository : PageContract> : BasePresenter<Repository, View>() {

        /**
         * Receives only the location text. The implementation must supply the lat and lng that the
         * repository also needs.
         */
        abstract fun publishMoment(content: String, medias: List<LocalMedia>?, location: String)

    }

    interface Repository : PageContract {

        override fun onCleared()
        fun publishMoment(
            content: String,
            medias: List<LocalMedia>?,
            lat: Float,
            lng: Float,
            location: String
        ): ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>>

    }

    /**
     * Adds nothing to RequestHost.
     */
    interface View : RequestHost

}
