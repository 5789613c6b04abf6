/*
 * Holds picture extension data: a Float ratio that defaults to 1f.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class FriendPictureExtBean : Serializable {
    var ratio = 1f
}
