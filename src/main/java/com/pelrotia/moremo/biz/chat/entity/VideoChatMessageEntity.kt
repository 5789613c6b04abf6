/*
 * Holds a video chat message's type, icon, text and red-point value.
 */
package com.pelrotia.moremo.biz.chat.entity

import java.io.Serializable

/**
 * redPoint defaults to 0; the other three must be passed but may be null.
 */
data class VideoChatMessageEntity(var chatType: Int?, var icon: String?, var text: String?, var redPoint: Int? = 0) : Serializable
