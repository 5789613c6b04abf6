/*
 * Refers to one moment picture by guid and ext; every field defaults to empty.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class FriendMessagePictureBean : Serializable {
    var guid = ""
    var ext = ""
    var fuzzyGuid = ""                  // 模糊图片的guid
}
