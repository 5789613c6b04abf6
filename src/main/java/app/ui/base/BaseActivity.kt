/*
 * Provides a base activity that tracks at most one dialog, a foreground flag and status-bar
 * styling. onCreate applies setStatusBar right after super.onCreate, then stores this in mContext
 * and activity. onResume and onPause toggle the flag that isForeground reads. showDialog and
 * closeDialog share the single dialog field under the instance lock, and onDestroy cancels
 * whatever is still showing. For page-view reporting it returns its simple class name and no
 * extras.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.mmutil.log.Log4Android

import app.window.MultiWindowHelper

import app.device.DeviceInfo
import app.util3.StringUtils
import app.device.executor.HandlerHelper
import toast.ToastUtils
import app.res2.ResIdsSmall
import stats.event.BaseEvent.PageNode
import app.util3.StatusBarUtils

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), PVEvent.PageHelper {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var activity: BaseActivity? = null
    @JvmField
    var mContext: Context? = null
    @JvmField
    val TAG: String = javaClass.simpleName
    private var mIsForeground = false
    private var dialog: Dialog? = null
    /**
     * Combines the class name with the instance hash code, so two instances of the same activity
     * class give different tags.
     */
    val taskTag: Any
        get() = javaClass.name + hashCode()

    /**
     * Runs from onCreate before mContext is set; subclasses override it to replace the white
     * status bar, which is applied only on Lollipop and later.
     */
    open fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarColor(this, resources.getColor(ResIdsSmall.white))
            StatusBarUtils.showLightStatusBar(false, this)
        }

    }

    /**
     * The previous dialog is closed first so only the newest one is tracked. The field is set even
     * when the activity is finishing and nothing gets shown.
     */
    @Synchronized
    fun showDialog(dialog: Dialog) {
        closeDialog()
        this.dialog = dialog
        try {
            if (!isFinishing) {
                dialog.show()
                VdsAgent.showDialog(dialog)
            }
        } catch (ignore: Throwable) {

        }

    }

    @Synchronized
    fun closeDialog() {
        try {
            // The field is cleared only when the dialog was showing and the activity is not
            // finishing; otherwise the reference stays until onDestroy.
            if (dialog != null && dialog!!.isShowing && !isFinishing) {
                dialog?.dismiss()
                dialog = null
            }
        } catch (e: Throwable) {
            Log4Android.getInstance().e(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar()
        mContext = this
        activity = this
    }

    override fun onDestroy() {
        if (dialog != null) {
            val dlg = dialog
            // Cancels rather than dismisses a dialog that is still showing, and does this before
            // super.onDestroy.
            if (dlg!!.isShowing) {
                dlg.cancel()
            }
            dialog = null
        }
        super.onDestroy()


    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

    fun isDialogShowing(): Boolean {
        return dialog != null && dialog!!.isShowing && !isFinishing
    }

    /**
     * The toast appears only for non-empty text; finish is posted 400 ms later under this class's
     * TAG.
     */
    fun exitDelay(toast: String?) {
        if (StringUtils.isEmpty(toast).not()) {
            ToastUtils.show(toast)
        }
        HandlerHelper.postDelayed(TAG, Runnable { finish() }, 400L)
    }

    open fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    fun isValid(): Boolean {
        return !(isFinishing || isDestroyed)
    }


    fun isForeground(): Boolean {
        return mIsForeground
    }

    override fun onResume() {
        super.onResume()
        mIsForeground = true
    }

    override fun onPause() {
        super.onPause()
        mIsForeground = false
    }

    override fun getPVPage(): PageNode {
        return PageNode(javaClass.simpleName, null, null)
    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun getPVExtra(): Map<String, String>? {
        return null
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        MultiWindowHelper.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    fun setStatusBarTheme(isWhiteText: Boolean) {
        // With isWhiteText true, the light-status-bar flag is cleared from the current bits, so
        // icons draw light; false sets the flag for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.let {
                val decorView = it.decorView
                val vis = decorView.systemUiVisibility
                decorView.systemUiVisibility = if (isWhiteText) vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else (vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
        // Runs on every API level, unlike the flag change above.
        setupStatusBarForOtherSystem(isWhiteText)
    }

    fun setupStatusBarForOtherSystem(isWhiteText: Boolean) {
        // The MIUI dark mode setting is the inverse of isWhiteText.
        if (isWhiteText) {
            DeviceInfo.setMiuiStatusBarDarkMode(this, false)
        } else {
            DeviceInfo.setMiuiStatusBarDarkMode(this, true)
        }
    }
}
