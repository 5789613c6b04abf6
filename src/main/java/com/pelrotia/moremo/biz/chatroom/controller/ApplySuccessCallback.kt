/*
 * Observer for API calls with no data payload, where a successful response only shows a fixed
 * success toast.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import toast.ToastUtils
import app.base.mvp.loading.ApiObserver

class ApplySuccessCallback : ApiObserver<ApiResponseNonDataWareEntity>() {

    override fun onSuccess(result: ApiResponseNonDataWareEntity) {
        ToastUtils.show("申请成功")
    }
}
