/*
 * Holds one intimacy change between two user ids, with a degree defaulting to 0.
 */
package chat.intimate

import android.text.TextUtils
import app.session.AppKit

data class IntimacyChangeEntity(var from: String? = null,
                                var to: String? = null,
                                var degree: Float = 0f){

    /**
     * Returns `to` when `from` equals the current user id, otherwise `from`.
     */
    fun getRemote(): String? {
        return if (TextUtils.equals(AppKit.getAccountManager().getCurrentUserId() , from))
            to else from
    }

}
