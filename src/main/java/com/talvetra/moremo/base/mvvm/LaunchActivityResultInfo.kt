package com.talvetra.moremo.base.mvvm

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * A request from a view model to start a page for a result: the page class, its arguments (a map or
 * a Bundle) and the callback that gets the result.
 */
data class LaunchActivityResultInfo(
    val map: Map<String, Any?>? = null,
    val bundle: Bundle? = null,
    val clazz: Class<out Activity>,
    val callback: ActivityResultCallback<ActivityResult>
)
