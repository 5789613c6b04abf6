/*
 * Relays Callback2 results to an optional PermissionHelper.ResultCallback. PermissionBridge uses
 * it for single-permission requests that carry requestFromAction.
 */
package app.media.bridge

import app.common.Callback2
import app.permission2.PermissionHelper

class SingleActionCallbackAdapter(private val callback: PermissionHelper.ResultCallback<Int>?) : Callback2<Int> {
    override fun onCall(integer: Int?) {
        callback?.onCall(integer)
    }
}
