/*
 * Lifecycle observer that releases the given UnreadReminderHelper when its owner reaches
 * onDestroy, tying the helper's cleanup to that lifecycle.
 */
package com.pelrotia.moremo.biz.home.unreadreminder.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lib.app.core.biz.home.unreadreminder.helper.UnreadReminderHelper

class UnreadReminderDialogInitListenerClosure4(val helper: UnreadReminderHelper) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        helper.release()
    }
}
