/*
 * Passes cancel events to a listener held only weakly; once it is collected, or if null was given,
 * the events are dropped.
 */
package app.ui.popup

import android.content.DialogInterface

import java.lang.ref.WeakReference

internal class WeakCancelListener(delegate: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
    private val delegateRef: WeakReference<DialogInterface.OnCancelListener> = WeakReference(delegate)

    override fun onCancel(dialog: DialogInterface) {
        delegateRef.get()?.onCancel(dialog)
    }
}
