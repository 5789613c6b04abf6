/*
 * Hosts a presenter inside a themed dialog and serves as its RequestHost, turning host callbacks
 * into a shared progress dialog and toasts. During construction, the presenter class is obtained
 * from TargetTypeResolver and instantiated by reflection. It is then initialised with this dialog
 * and, when the context is an AppCompatActivity, that activity's lifecycle. showLoading and
 * showProgress open the progress dialog, while onComplete and showError close it through
 * hideProgress.
 */
package com.talvetra.moremo.base.mvp

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import toast.ToastUtils
import app.session.util.ScreenUtils
import app.base.mvp.util.TargetTypeResolver
import app.base.mvp.RequestHost
import app.ui.dialog.LoadingDialog
import com.growingio.android.sdk.autoburry.VdsAgent

open class BaseMVPDialog<Presenter : BasePresenter<*, *>>(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId),
    RequestHost {

    /**
     * Built on first use, even by a first hideProgress call; back presses and outside touches
     * cannot dismiss it, so only hideProgress or a new showProgress closes it.
     */
    private val mProcessDialog: LoadingDialog by lazy {
        LoadingDialog(context, "正在处理").also {
            it.window?.setLayout(
                ScreenUtils.getPixels(190f),
                ScreenUtils.getPixels(50f)
            )
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 可以通过重新赋值改变
     */
    var mPresenter: Presenter? = createPresenter()

    /**
     * Runs after the mPresenter initializer, so the presenter exists here unless resolution
     * failed; with a non-activity context the lifecycle argument is null.
     */
    init {
        mPresenter?.init(this, (context as? AppCompatActivity)?.lifecycle)
    }

    /**
     * 创建Presenter
     */
    @Suppress("UNCHECKED_CAST")
    private fun createPresenter(): Presenter? {
        val classz: Class<Presenter>? = TargetTypeResolver.getTargetTFromObj<Presenter>(
            this,
            BaseMVPDialog::class.java,
            BasePresenter::class.java
        )
        // newInstance needs an accessible no-arg constructor; exceptions other than the two caught
        // ones propagate out of construction.
        if (classz == null) {
            return null
        } else {
            try {
                return classz.newInstance()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }

            return null
        }
    }

    fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    override fun isValid(): Boolean {
        val currentActivity = context as? AppCompatActivity
        return currentActivity == null || !currentActivity.isFinishing && !currentActivity.isDestroyed
    }

    override fun onComplete() {
        hideProgress()
    }

    @CallSuper
    override fun show() {
        // Attributes are copied before show and reapplied after it; with a screen width of 1080
        // and getPixels(30f) returning 90, the width becomes 900.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window?.attributes)
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(30f) * 2
        super.show()
        VdsAgent.showDialog(this)
        window?.attributes = lp
    }

    override fun showError() {
        hideProgress()
    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    fun showProgress(content: String) {
        // Dismissing first makes an already visible dialog show again with the new text.
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setText(content)
        mProcessDialog.show()
    }

    override fun showToast(msg: CharSequence?) {
        msg?.let {
            ToastUtils.show(it)
        }
    }

}
