/*
 * Passes dismiss events to a listener held only weakly, so this wrapper does not keep it alive;
 * once it is collected, or if null was given, the events are dropped.
 */
package app.ui.popup

import android.content.DialogInterface

import java.lang.ref.WeakReference

internal class WeakDismissListener(delegate: DialogInterface.OnDismissListener?) :
    DialogInterface.OnDismissListener {
    private val delegateRef: WeakReference<DialogInterface.OnDismissListener?> =
        WeakReference<DialogInterface.OnDismissListener?>(delegate)

    override fun onDismiss(dialog: DialogInterface) {
        delegateRef.get()?.onDismiss(dialog)
    }
}
