/*
 * Serializable gift pairing data; every field except startTime is nullable.
 */
package com.pelrotia.moremo.biz.chat.entity

import com.pelrotia.moremo.biz.user.entity.UserEntity
import java.io.Serializable

data class CpInfoEntity(
    var gid: String?,
    var cpGiftId: String?,
    var giftId: String?,
    var image: String?,
    var startTime: Long,
    var sender: UserEntity?
) : Serializable
