/*
 * A single shared observer instance listens for custom chat messages and saves their reply text in
 * the current user's key-value store, under the key defined in SayHiActivity.
 */
package com.pelrotia.moremo.biz.user.sayHi.view

import androidx.lifecycle.Observer
import app.session.AppSession
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent

// 收到类型为 16 的自定义消息时，保存其中的打招呼回复文案
class StrikeUpReplyObserver<T> : Observer<CustomMsgEvent?> {
    companion object {
        val instance = StrikeUpReplyObserver<Any>()
    }

    override fun onChanged(event: CustomMsgEvent?) {
        if (event?.arg1 != 16) {
            return
        }
        // A null event already fails the type check, so only type-16 data is parsed; if the text
        // key is missing, nothing is saved.
        val jsonObject: JSONObject? = JSON.parseObject(event?.data)
        if (jsonObject?.containsKey("text") == true) {
            AppSession.getCurrentUserKVStore()
                .put(SayHiActivity.KEY_NEW_MAN_STRIKE_UP_REPLY, jsonObject.getString("text"))

        }
    }

}
