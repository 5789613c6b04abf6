/*
 * Pairs a room user with a mic seat number, both nullable.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import java.io.Serializable

data class ChatRoomListUserInfo(var userInfo: ChatRoomUserInfo? = null, var micSeatNum: Int? = null): Serializable
