/*
 * On a successful response, it serializes the intimates-count payload to JSON and stores it in the
 * current user's key-value store under a fixed key. A null response or null data leaves the stored
 * value as it was.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import app.session.AppSession
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver
import app.session.util.JsonUtils
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.entity.IntimatesCountEntity

class IntimateCountCallback(host: RequestHost?) : ApiObserver<ApiResponseEntity<IntimatesCountEntity>>(host) {
    override fun onSuccess(t: ApiResponseEntity<IntimatesCountEntity>?) {
        t?.getData()?.let {
            AppSession.getCurrentUserKVStore()
                .put("KEY_CACHE_INTIMATE_LIST_COUNT_INFO", JsonUtils.toJson(it))
        }
    }

    // Failures are ignored; the previously cached count stays in place.
    override fun onError(errorType: Int, errorCode: Int, msg: String?) {
    }

}
