/*
 * Resolves the order summary for VideoChatOrderInfoActivity and publishes it through orderInfo,
 * which the activity observes. A serialized entity passed in the intent takes priority. Otherwise
 * the order is fetched by room id through the model. If neither is available, or the fetch fails
 * or returns no data, exitDelay is called with a message. loadData runs from initData and again
 * whenever the activity receives a new intent.
 */
package com.pelrotia.moremo.biz.media.vm

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity
import com.pelrotia.moremo.biz.media.model.VideoChatOrderInfoModel
import com.pelrotia.moremo.biz.media.view.VideoChatOrderInfoActivity

import app.util3.StringUtils
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.util3.ResourceUtils

open class VideoChatOrderInfoViewModel : BaseViewModel<VideoChatOrderInfoModel>() {

    companion object {
        var TAG = this::class.java.simpleName
    }

    var roomId: String? = null
    var orderInfo = UiEventLiveData<VideoChatOrderInfoEntity>()

    override fun initData() {
        loadData()
    }

    open fun loadData() {
        roomId = getStringFromIntent(VideoChatOrderInfoActivity.KEY_INTENT_ROOM_ID)
        // as? yields null when the extra is missing or is not this entity type, which moves the
        // lookup on to the room id.
        val orderInfoIntent = getSerializableFromIntent(VideoChatOrderInfoActivity.KEY_INTENT_ROOM_ORDER_INFO) as? VideoChatOrderInfoEntity
        if (orderInfoIntent != null) {
            orderInfo.value = orderInfoIntent
        } else if (!StringUtils.isEmpty(roomId)) {
            subscribe(mModel.getVideoChatOrderByRoomId(roomId!!),
                object : ObserverBase<ApiResponseEntity<VideoChatOrderInfoEntity>>(this) {
                    override fun onRequestFailed(type: Int, code: Int, msg: String?) {
                        exitDelay(msg)
                    }

                    override fun onSuccess(t: ApiResponseEntity<VideoChatOrderInfoEntity>?) {
                        // A response with null data is handled like a failed request.
                        if (t?.data != null) {
                            orderInfo.value = t.data
                        } else {
                            exitDelay("查询失败，请稍后重试")
                        }
                    }
                })
        } else {
            exitDelay(ResourceUtils.getString(R.string.common_error1))
        }
    }

    fun closePage() {
        finish()
    }

}
