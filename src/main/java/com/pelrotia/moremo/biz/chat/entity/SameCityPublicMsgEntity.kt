/*
 * Carries one same-city public message whose content is read as JSON for an icon or parsed into
 * goto text for display.
 */
package com.pelrotia.moremo.biz.chat.entity

import android.content.Context
import app.util3.StringUtils
import app.gift.player.MessageUtils
import app.navigation.span.GotoSpan
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class SameCityPublicMsgEntity(
    var time: String? = null,
    var content: String? = null,
    var sendUid: String? = null,
    var receiveUid: String? = null,
    var giftId: String? = null,
    var sendGiftType: Int? = null) : Serializable {

    // Parsed form of content, built on the first call to getTextV2
    private var textV2: CharSequence? = null

    /**
     * Empty content returns empty and a missing icon key also yields empty, but non-JSON content
     * throws.
     */
    @Throws(JSONException::class)
    fun getIcon(): String {
        if (StringUtils.isEmpty(content)) {
            return ""
        }
        return JSONObject(content!!).optString("icon")
    }

    /**
     * Once the cached text is non-empty, later context and callback arguments are ignored; a null
     * or empty parse result is retried on the next call.
     */
    fun getTextV2(context: Context, callback: GotoSpan.GotoInterceptor): CharSequence? {
        if (StringUtils.isEmpty(textV2)) {
            textV2 = MessageUtils.parseGotoText(context, content, callback)
        }
        return textV2
    }
}
