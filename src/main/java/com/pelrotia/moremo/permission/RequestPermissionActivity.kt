/*
 * Runs one permission request in a transient activity and reports the outcome by posting (scene,
 * code) to EVENT_PERMISSION_REQUEST_RESULT before finishing. onCreate reads scene, model and
 * requestFromAction from the intent, then branches to the single or multiple request path. Each
 * path builds a launcher whose callback maps the system answer to RESULT_CODE_SUCCESS or
 * RESULT_CODE_REFUSE. Every exit, including invalid input, goes through finishWithResult.
 */
package com.pelrotia.moremo.permission

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.common.Callback2.ResultCallback
import app.permission.PermissionUtils
import app.ui.base.BaseActivity
import app.util3.StringUtils
import com.growingio.android.sdk.utils.CollectionsUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 汇总权限申请行为并在申请回调时关闭当前页面
 */
class RequestPermissionActivity : BaseActivity() {

    /**
     * 请求场景暗号
     */
    private var scene: String? = null

    /**
     * 请求类型，1单个权限，2多个权限
     */
    private var model = 0

    /**
     * 权限
     */
    private var permission: String? = null

    /**
     * 权限数组
     */
    private var permissions: Array<String>? = null

    /**
     * 请求是否来自action
     */
    private var requestFromAction = true

    override fun onCreate(savedInstanceState: Bundle?) {
        //Android 8.0 上不锁定屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Orientation is set before super.onCreate so the activity starts in portrait; API 26
            // (O) is left unlocked.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        scene = intent.getStringExtra(INTENT_KEY_SCENE)
        if (StringUtils.isEmpty(scene)) {
            // With no scene, finishWithResult posts nothing, so no waiting callback is notified
            // and the page just closes.
            finishWithResult(ERROR_CODE_SCENE_INVALID)
            return
        }
        // model defaults to 0, which falls to the else branch and reports ERROR_CODE_MODEL_INVALID
        // (-10).
        model = intent.getIntExtra(INTENT_KEY_MODEL, model)
        requestFromAction = intent.getBooleanExtra(INTENT_KEY_FROM_ACTION, requestFromAction)
        when (model) {
            HASHCODE_SINGLE -> requestSinglePermission()
            HASHCODE_MULTIPLE -> requestMultiplePermissions()
            else -> {
                finishWithResult(ERROR_CODE_MODEL_INVALID)
            }
        }
    }

    /**
     * 申请单个权限
     */
    private fun requestSinglePermission() {
        permission = intent.getStringExtra(INTENT_KEY_PERMISSION)
        if (StringUtils.isEmpty(permission)) {
            finishWithResult(ERROR_CODE_PARAMS_INVALID)
            return
        }
        // The launcher answers with whether the permission was granted; the ResultCallback passes
        // any code PermissionUtils reports straight to finishWithResult.
        PermissionUtils.requestPermission(PermissionUtils.getSinglePermissionLauncher(this, ActivityResultCallback<Boolean> {
            if (it) {
                finishWithResult(RESULT_CODE_SUCCESS)
            } else {
                finishWithResult(RESULT_CODE_REFUSE)
                // The request time is recorded only on refusal.
                PermissionUtils.updateLastRequestTime(permission)
            }
        }), permission, object : ResultCallback<Int> {
            override fun onCall(t: Int?) {
                finishWithResult(t!!)
            }
        }, requestFromAction)
    }

    /**
     * 申请多个权限
     */
    private fun requestMultiplePermissions() {
        permissions = intent.getStringArrayExtra(INTENT_KEY_PERMISSION)
        if (permissions == null || permissions!!.size <= 0) {
            finishWithResult(ERROR_CODE_PARAMS_INVALID)
            return
        }
        PermissionUtils.requestPermissions(PermissionUtils.getMultiplePermissionsLauncher(this, ActivityResultCallback {
            // Success is judged by re-checking all requested permissions rather than by the result
            // map; e.g. one of three still denied gives RESULT_CODE_REFUSE (-1).
            if (CollectionsUtil.isEmpty(PermissionUtils.checkPermissions(permissions))) {
                finishWithResult(RESULT_CODE_SUCCESS)
            } else {
                finishWithResult(RESULT_CODE_REFUSE)
                // The launcher's result is passed on to record the request time.
                PermissionUtils.updateLastRequestTime(it)
            }
        }), permissions, object : ResultCallback<Int> {
            override fun onCall(t: Int?) {
                finishWithResult(t!!)
            }
        }, requestFromAction)
    }

    /**
     * 返回权限申请结果并关闭页面
     * @param code 申请结果
     */
    private fun finishWithResult(code: Int) {
        // MDDPermissionManager observes this channel and resolves its callback by scene; e.g. a
        // refused request for scene "camera" posts ("camera", -1).
        if (!StringUtils.isEmpty(scene)) {
            LiveEventBus.get(EVENT_PERMISSION_REQUEST_RESULT, Pair::class.java).post(scene to code)
        }
        // finish is called whether or not an event was posted.
        finish()
    }

    companion object {
        const val EVENT_PERMISSION_REQUEST_RESULT = "EVENT_PERMISSION_REQUEST_RESULT"
        const val INTENT_KEY_SCENE = "INTENT_KEY_SCENE"
        const val INTENT_KEY_MODEL = "INTENT_KEY_MODEL"
        const val INTENT_KEY_PERMISSION = "INTENT_KEY_PERMISSION"
        const val INTENT_KEY_FROM_ACTION = "INTENT_KEY_FROM_ACTION"
        /**
         * Values of INTENT_KEY_MODEL: 1 reads a single permission string and 2 reads a string
         * array, both under INTENT_KEY_PERMISSION.
         */
        const val HASHCODE_SINGLE = 1
        const val HASHCODE_MULTIPLE = 2
        /**
         * Result codes: 0 means granted, -1 refused, and the negative error codes below mark a bad
         * model, missing permissions or a missing scene.
         */
        const val RESULT_CODE_SUCCESS = 0
        const val RESULT_CODE_REFUSE = -1
        const val ERROR_CODE_MODEL_INVALID = -10
        const val ERROR_CODE_PARAMS_INVALID = -11
        const val ERROR_CODE_SCENE_INVALID = -12
    }

}
