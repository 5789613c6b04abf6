/*
 * Publishes a friend moment. The presenter reads the cached user location and passes the content,
 * media, coordinates and location text to the repository. Its callback then broadcasts the created
 * item, records a statistics event and closes the screen.
 */
package com.pelrotia.moremo.biz.friend.presenter

import android.app.Activity
import app.location.UserLocationCache
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendEditContract
import com.pelrotia.moremo.biz.friend.repository.FriendEditRepository
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

class FriendEditPresenter : FriendEditContract.Presenter<FriendEditRepository>() {

    override fun publishMoment(content: String, medias: List<LocalMedia>?, location: String) {
        // Nothing is published while the user's location is unknown.
        val userLocationInfo = UserLocationCache.getCurrUserLocationInfo()
        if (userLocationInfo != null) {
            // The callback is built with showLoading set to true and bound to the current view.
            subscribe(
                mRepository.publishMoment(
                    content,
                    medias,
                    userLocationInfo.lat.toFloat(),
                    userLocationInfo.lon.toFloat(),
                    location
                ),
                PublishMomentCallback(mView, true, this, content, medias, location)
            )
        }
    }

    class PublishMomentCallback(
        view: RequestHost, showLoading: Boolean,
        private val presenter: FriendEditPresenter,
        content: String,
        private val medias: List<LocalMedia>?,
        location: String
    ) : ApiObserver<ApiResponseEntity<FriendMomentResponse.ItemData>>(view, showLoading) {

        /**
         * The view must be an Activity, because after broadcasting and tracking it is cast and
         * finished.
         */
        override fun onSuccess(t: ApiResponseEntity<FriendMomentResponse.ItemData>?) {
            // The posted item is null when the response or its data is missing.
            LiveEventBus.get<FriendMomentResponse.ItemData>("EVENT_LOCAL_MOMENT").post(t?.data)
            // feed_photo is "0" only for a non-null empty list, so a null list reports "1".
            // feed_charge falls back to 0 when the data or giftId is missing.
            StasticsUtils.track(
                "feed_publish",
                GIOParams().put("feed_photo", if (medias != null && medias.isEmpty()) "0" else "1")
                    .put("feed_charge", t?.data?.giftId ?: 0)
                    .put("feed_id", t?.data?.mid)
            )
            (presenter.mView as Activity).finish()
        }
    }
}
