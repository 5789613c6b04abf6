/*
 * Pairs a background's thumbnail and original paths and matches either against another path or
 * background.
 */
package chatroom.bg.entity

import android.text.TextUtils

data class ChatRoomBgEntity(
    var thumb: String? = null,
    var origin: String? = null
) {
    /**
     * TextUtils.equals treats two nulls as equal, so a null img matches when thumb or origin is
     * null.
     */
    fun selected(img: String?): Boolean {
        return TextUtils.equals(img, thumb) || TextUtils.equals(img, origin)
    }

    fun selected(bg: ChatRoomBgEntity?): Boolean {
        return selected(bg?.thumb) || selected(bg?.origin)
    }
}
