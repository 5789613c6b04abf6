/*
 * Implements PermissionHelper by delegating every call to PermissionUtils, so checks, rationale
 * dialogs and last-request-time bookkeeping all go through that one utility. Each ResultCallback
 * is wrapped in one of four Callback2 adapters. The adapter is chosen by whether one or several
 * permissions are requested and whether requestFromAction is passed. Each adapter only forwards
 * the Int result and ignores a null callback.
 */
package app.media.bridge

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.permission.PermissionUtils
import app.permission2.PermissionHelper
import app.permission2.PermissionHelper.ResultCallback

class PermissionBridge : PermissionHelper {

    override fun checkPermission(permission: String): Boolean {
        return PermissionUtils.checkPermission(permission)
    }

    override fun checkPermissions(permissions: Array<String>): List<String> {
        return PermissionUtils.checkPermissions(permissions)
    }

    /**
     * The adapter is created even when requestCallback is null, and the result is then dropped.
     */
    override fun requestPermission(launcher: ActivityResultLauncher<String>, permission: String, requestCallback: ResultCallback<Int>?) {
        PermissionUtils.requestPermission(launcher, permission, SingleCallbackAdapter(requestCallback))
    }

    override fun requestPermissions(launcher: ActivityResultLauncher<Array<String>>, permission: Array<String>, requestCallback: ResultCallback<Int>?) {
        PermissionUtils.requestPermissions(launcher, permission, MultiCallbackAdapter(requestCallback))
    }

    override fun showPermissionRationale(context: Context, content: String) {
        PermissionUtils.showPermissionRationale(context, content)
    }

    override fun updateLastRequestTime(permission: String) {
        PermissionUtils.updateLastRequestTime(permission)
    }

    /**
     * This overload passes requestFromAction to PermissionUtils unchanged.
     */
    override fun requestPermission(launcher: ActivityResultLauncher<String>, permission: String, requestCallback: ResultCallback<Int>?, requestFromAction: Boolean) {
        PermissionUtils.requestPermission(launcher, permission, SingleActionCallbackAdapter(requestCallback), requestFromAction)
    }

    override fun requestPermissions(launcher: ActivityResultLauncher<Array<String>>, permission: Array<String>, requestCallback: ResultCallback<Int>?, requestFromAction: Boolean) {
        PermissionUtils.requestPermissions(launcher, permission, MultiActionCallbackAdapter(requestCallback), requestFromAction)
    }

    override fun updateLastRequestTime(results: Map<String, Boolean>) {
        PermissionUtils.updateLastRequestTime(results)
    }
}
