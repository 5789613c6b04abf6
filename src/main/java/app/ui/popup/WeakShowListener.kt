/*
 * Passes show events to a listener held only weakly; once it is collected, or if null was given,
 * the events are dropped.
 */
package app.ui.popup

import android.content.DialogInterface

import java.lang.ref.WeakReference

internal class WeakShowListener(delegate: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
    private val delegateRef: WeakReference<DialogInterface.OnShowListener?> = WeakReference(delegate)

    override fun onShow(dialog: DialogInterface) {
        delegateRef.get()?.onShow(dialog)
    }
}
