/*
 * Routes runtime-permission requests through RequestPermissionActivity and hands each result back
 * to the caller's callback, keyed by a scene string. A request returns at once on empty input or
 * already granted permissions. Otherwise the callback is stored in callbacks and the activity is
 * launched. The activity posts a (scene, code) pair on the EVENT_PERMISSION_REQUEST_RESULT
 * channel, which the singleton's forever observer matches to the stored callback, calls once and
 * removes. A callback also leaves the map when its activity is destroyed.
 */
package com.pelrotia.moremo.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.Callback2.ResultCallback
import app.navigation.AppNavigator
import app.permission.PermissionUtils
import app.util3.StringUtils
import com.growingio.android.sdk.utils.CollectionsUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.permission.RequestPermissionActivity.Companion.ERROR_CODE_PARAMS_INVALID
import com.pelrotia.moremo.permission.RequestPermissionActivity.Companion.ERROR_CODE_SCENE_INVALID
import com.pelrotia.moremo.permission.RequestPermissionActivity.Companion.EVENT_PERMISSION_REQUEST_RESULT
import com.pelrotia.moremo.permission.RequestPermissionActivity.Companion.RESULT_CODE_SUCCESS
import java.util.HashMap

class MDDPermissionManager private constructor() {

    companion object {
        /**
         * One shared instance is created on first access of INSTANCE under a lock, so the bus
         * observer below is registered once per process.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MDDPermissionManager()
        }
        val INSTANCE: MDDPermissionManager by lazyInstance
        var TAG = javaClass.simpleName
    }

    init {
        // observeForever has no matching removal, which fits a process-wide singleton; results for
        // scenes with no stored callback are ignored.
        LiveEventBus.get(EVENT_PERMISSION_REQUEST_RESULT, Pair::class.java).observeForever(object : Observer<Pair<*, *>> {
            override fun onChanged(t: Pair<*, *>) {
                val scene = t.first?.toString() ?: return
                callbacks[scene]?.run {
                    // The code is passed as an Int, or as null when the second value is not an
                    // Int; the entry is then removed so each stored callback fires at most once.
                    onCall(t.second as? Int?)
                    callbacks.remove(scene)
                }
            }
        })
    }

    private val callbacks: HashMap<String, ResultCallback<in Int>> by lazy {
        HashMap<String, ResultCallback<in Int>>()
    }

    private fun registerCallback(scene: String?, activity: AppCompatActivity, callback: ResultCallback<in Int>) {
        // Storing under an existing scene replaces the earlier callback, so concurrent requests
        // need distinct scenes.
        callbacks[scene!!] = callback
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removes whatever is stored under the scene when the requesting activity is
                // destroyed, so a result that arrives later is dropped.
                callbacks.remove(scene)
                super.onDestroy(owner)
            }
        })
    }

    /**
     * These overloads default requestFromAction to true.
     */
    fun requestPermission(activity: AppCompatActivity?, scene: String?, permission: String?, callback: ResultCallback<in Int>?) =
            requestPermission(activity, scene, permission, callback, true)

    fun requestPermissions(activity: AppCompatActivity?, scene: String?, permissions: Array<String>?, callback: ResultCallback<in Int>?) =
            requestPermissions(activity, scene, permissions, callback, true)

    fun requestPermission(activity: AppCompatActivity?, scene: String?, permission: String?, callback: ResultCallback<in Int>?, requestFromAction: Boolean) {
        if (StringUtils.isEmpty(permission)) {
            callback?.onCall(ERROR_CODE_PARAMS_INVALID)
            return
        }
        if (PermissionUtils.checkPermission(permission)) {
            callback?.onCall(RESULT_CODE_SUCCESS)
            return
        }
        // With a null callback nothing is registered and the activity is not launched; a missing
        // scene or activity reports ERROR_CODE_SCENE_INVALID (-12).
        if (!StringUtils.isEmpty(scene) && activity != null) {
            callback?.run {
                registerCallback(scene, activity, callback)
                AppNavigator.startSinglePermissionRequestActivity(activity, scene, permission, requestFromAction)
            }
        } else {
            callback?.onCall(ERROR_CODE_SCENE_INVALID)
        }
    }

    fun requestPermissions(activity: AppCompatActivity?, scene: String?, permissions: Array<String>?, callback: ResultCallback<in Int>?, requestFromAction: Boolean) {
        if (permissions == null || permissions.isEmpty()) {
            callback?.onCall(ERROR_CODE_PARAMS_INVALID)
            return
        }
        // An empty result is treated as all permissions granted and reported as
        // RESULT_CODE_SUCCESS (0) without launching anything.
        val unchecked = PermissionUtils.checkPermissions(permissions)
        if (CollectionsUtil.isEmpty(unchecked)) {
            callback?.onCall(RESULT_CODE_SUCCESS)
            return
        }
        if (!StringUtils.isEmpty(scene) && activity != null) {
            callback?.run {
                registerCallback(scene, activity, callback)
                AppNavigator.startMultiplePermissionRequestActivity(activity, scene, permissions, requestFromAction)
            }
        } else {
            callback?.onCall(ERROR_CODE_SCENE_INVALID)
        }
    }

}
