/*
 * Dialog fragment base whose show and showNow do nothing once the manager has saved its state.
 */
package com.talvetra.moremo.base

import com.growingio.android.sdk.autoburry.VdsAgent

open class BaseDialogFragment : androidx.fragment.app.DialogFragment() {

    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
        // Runs only after super.show returns; showNow has no such call.
        VdsAgent.showDialogFragment(this, manager, tag)
    }

    override fun showNow(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            return
        }
        super.showNow(manager, tag)
    }
}
