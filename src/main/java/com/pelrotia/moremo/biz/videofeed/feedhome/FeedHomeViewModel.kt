/*
 * Runs the publish flow and the task reward reporting for the feed home. A pre-check reply yields
 * the allowed video length, which either opens the publish screen or, if the user has not yet seen
 * the notice, is posted to showDescDialog so the fragment can show it first. Completing a task
 * sends the task type to the server and, on success, stores it as the app's discount status.
 */
package com.pelrotia.moremo.biz.videofeed.feedhome

import android.os.Bundle
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.videofeed.publish.VideoPublishActivity
import app.home.config.HomeConfigManager as AppConfigManager
import app.session.AppKit
import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import org.json.JSONObject

class FeedHomeViewModel : BaseViewModel<FeedHomeModel>() {
    var showDescDialog = UiEventLiveData<Int>()

    fun publishPreCheck() {
        subscribe(mModel.publishPreCheck(), object : ObserverBase<ApiResponseEntity<String>>(this, true) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                // A reply without data ends the flow here, so neither the notice nor the publish
                // screen opens.
                t?.data ?: return
                var timeLimit = 60
                try {
                    // Falls back to 60 seconds when the field is absent or the data does not parse
                    // as a JSON object.
                    timeLimit = JSONObject(t.data).optInt("publisVedioLengthLimit", 60)
                } catch (e: Exception) {
                }
                val userSession = AppKit.getCurrentUserKVStore()
                val isShownFirst = userSession.getBoolean("KEY_SHOWN_FIRST_PUBLISH_VIDEO", false)
                if (!isShownFirst) {
                    showDescDialog.value = timeLimit
                } else {
                    gotoPublish(timeLimit)
                }
            }
        })
    }

    fun gotoPublish(timeLimit: Int) {
        val param = Bundle()
        param.putInt("KEY_VIDEO_TIME_LIMIT", timeLimit)
        startActivity(VideoPublishActivity::class.java, param)
    }

    fun notifyTaskDone(type: Int) {
        subscribe(mModel.getRedEnvelope(type), object : ObserverBase<ApiResponseEntity<String>>(this, false) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                val configManager = AppConfigManager.getInstance()
                // Saved before the data check, so a reply with empty data still updates the stored
                // status.
                configManager.getAppConfig().videoDiscountStatus = type
                if (StringUtils.isEmpty(t?.data)) {
                    return
                }
                try {
                    ToastUtils.show(JSONObject(t?.data ?: "").optString("toast"))
                } catch (e: Exception) {
                }
            }
        })
    }
}
