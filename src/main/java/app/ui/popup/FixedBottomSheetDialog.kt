/*
 * Dialog shown as a bottom sheet whose peek height and window height both take the fixedHeight
 * passed at construction, applied in onCreate. Its dismiss, cancel and show listeners are wrapped
 * so it holds them only weakly.
 */
package app.ui.popup

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.attributes.StyledDialog

class FixedBottomSheetDialog(
    context: Context,
    theme: Int,
    private val fixedHeight: Int
) : StyledDialog(context, theme) {
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // If nothing else references the listener, it can be collected, and after that dismiss
        // events are silently skipped.
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }

    fun setMaxHeight(maxHeight: Int) {
        // A non-positive height leaves the window size and gravity unchanged.
        if (maxHeight <= 0) return
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, maxHeight)
        window?.setGravity(Gravity.BOTTOM)
    }

    fun setSheetPeekHeight(peekHeight: Int) {
        if (peekHeight <= 0) return
        behavior.peekHeight = peekHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSheetPeekHeight(fixedHeight)
        setMaxHeight(fixedHeight)
    }
}
