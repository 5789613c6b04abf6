/*
 * Describes one profile media item: mediaType, which fastjson maps to the JSON name viewType, with
 * nullable image and video entities and an optional description.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import com.pelrotia.moremo.biz.user.entity.MediaVideoEntity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class CommonMediaBean constructor(
    @JSONField(name = "viewType")
    var mediaType: Int = 0,
    var imageEntity: MediaImageBean? = null,
    var videoEntity: MediaVideoEntity? = null,
    var desc: String? = null
) : Serializable {
    data class MediaImageBean(
        val imageUrl: String? = null
    ) : Serializable
}
