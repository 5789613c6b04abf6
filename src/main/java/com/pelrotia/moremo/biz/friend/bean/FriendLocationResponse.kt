package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

/**
 * Fields are non-null with no defaults, so a deserializer must supply every one.
 */
data class FriendLocationResponse(
    val remain: Boolean,
    val list: List<LocationItem> // POI 对象
) : Serializable {
    data class LocationItem(
        val name: String, // POI 名字
        val sid: String,  // POI 唯一 ID
        val address: String, // POI 地址
    ) : Serializable
}
