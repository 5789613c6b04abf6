/*
 * Reads the current user's cached JSON string from the key-value store and parses it into a
 * String-keyed map; a null parse result becomes an empty HashMap.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import app.session.AppKit
import app.session.util.JsonUtils

object CpTipsLoader : () -> HashMap<String, CpInfoEntity> {
    override fun invoke(): HashMap<String, CpInfoEntity> {
        val type = CpTipsTypeToken().type
        return JsonUtils.fromJson(AppKit.getCurrentUserKVStore().getString("cache_key_cp_tips"), type) ?: HashMap()
    }
}
