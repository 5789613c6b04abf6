/*
 * Hosts a view model inside a bottom-sheet dialog and turns the view model's UI-change events into
 * dialog actions: showing or hiding a loading indicator, dismissing, setting a result, and
 * launching activities. When the view is created, initViewModel obtains the view model, hands it
 * the lifecycle and arguments, subscribes to its events and calls onInit; only then do the
 * initView, initListener, initData and initEvent hooks run. mViewModel is lateinit and is set
 * before any observer or hook touches it. A single result launcher shares one pending callback
 * slot, which every launch with a callback overwrites.
 */
package com.pelrotia.moremo.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import toast.ToastUtils
import app.session.AppSession
import app.session.util.ScreenUtils
import app.base.mvp.RequestHost
import app.base.mvp.PageContract
import app.base.mvp.viewmodel.BundleValueReader
import app.base.mvp.viewmodel.IntentFactory
import app.ui.dialog.LoadingDialog
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.base.mvvm.LaunchActivityResultInfo
import java.lang.reflect.ParameterizedType

@Suppress("LeakingThis")
open class MDDBottomSheetMVVMDialog<VB : ViewBinding, VM : BaseViewModel<out PageContract>> :
    MDDBottomSheetViewBindingDialog<VB>(), RequestHost,
    BundleValueReader {
    open fun initView() {}
    open fun initListener() {}
    open fun initData() {}

    /**
     * Both null and false leave the dialog non-cancelable, and a null content keeps whatever text
     * the dialog last showed.
     */
    open fun showLoadingDialog(content: String?, canCancel: Boolean?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setOnDismissListener(null)
        if (canCancel == null) {
            mProcessDialog.setCancelable(false)
        } else if (canCancel) {
            mProcessDialog.setCancelable(true)
            // Only a cancelable dialog gets the dismiss listener, so closing it by back press
            // stops the consuming task.
            mProcessDialog.setOnDismissListener { mViewModel.cancelConsumingTask() }
        } else {
            mProcessDialog.setCancelable(false)
        }
        if (content != null) {
            mProcessDialog.setText(content)
        }
        mProcessDialog.show()
    }

    open fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    // Resolves the VM type argument of the generic superclass, falling back to BaseViewModel
    @Suppress("UNCHECKED_CAST")
    fun initViewModel(
        viewModelStoreOwner: ViewModelStoreOwner
    ): VM {
        // For a subclass declared as X : MDDBottomSheetMVVMDialog<XBinding, XViewModel>, index 1
        // yields XViewModel. If the direct superclass is not parameterized, or that argument is
        // not a plain Class (for example a type variable), the chain yields null and BaseViewModel
        // is used.
        val cls =
            (this.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(1).let {
                it as? Class<out ViewModel>
            } ?: BaseViewModel::class.java
        // The provider is keyed by the given store owner, so repeated calls for the same owner
        // return the same instance rather than a new one.
        return ViewModelProvider(viewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory(
            AppSession.getContext() as Application
        )).get(cls) as VM
    }

    /**
     * Lazy, because the fragment's context is only available once attached; the dialog is created
     * on first use and sized with ScreenUtils.getPixels.
     */
    val mProcessDialog: LoadingDialog by lazy {
        LoadingDialog(context, "正在处理")
            .apply {
                window?.setLayout(ScreenUtils.getPixels(190f), ScreenUtils.getPixels(50f))
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
    }

    lateinit var mViewModel: VM

    private var mPendingResultCallback: ActivityResultCallback<ActivityResult>? = null

    /**
     * A result with no pending callback is dropped.
     */
    private val mResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = mPendingResultCallback
            // The slot is cleared before invoking, so each callback runs at most once even if the
            // callback starts another launch.
            mPendingResultCallback = null
            callback?.onActivityResult(result)
        }

    @CallSuper
    open fun initViewModel() {
        mViewModel =
            initViewModel(
                this
            )
        lifecycle.addObserver(mViewModel)
        // The fragment arguments are assigned before onInit so the view model can read them during
        // initialization.
        mViewModel.mBundle = bundle
        // Observers are registered before onInit so events posted during onInit are delivered.
        initUiChangeLiveData()
        mViewModel.onInit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the init hooks, since they may use mViewModel.
        initViewModel()
        this.initInternal()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError() {
    }

    override fun showLoading() {
        // Loading requested through RequestHost is always non-cancelable, so back press cannot
        // stop the task.
        showLoadingDialog("正在处理", false)
    }

    override fun onComplete() {
        hideProgress()
    }

    override fun showToast(msg: CharSequence?) {
        msg?.let { ToastUtils.show(it) }
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    fun startActivity(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        clearTask: Boolean = false
    ) {
        val intent = IntentFactory.getIntentByMapOrBundle(activity, clz, map, bundle)
        // Assigning flags replaces any flags the intent factory may have set rather than adding to
        // them.
        if (clearTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    fun initUiChangeLiveData() {
        // The event fields are observed through safe calls, so an event left uninitialized here
        // would be skipped silently.
        mViewModel.mUiChangeLiveData.initStartAndFinishEvent()
        mViewModel.mUiChangeLiveData.initLoadingDialogEvent()
        mViewModel.mUiChangeLiveData.showLoadingDialogEvent?.observe(this) {
            showLoadingDialog(it?.first, it?.second)
        }
        mViewModel.mUiChangeLiveData.dismissLoadingDialogEvent?.observe(this) {
            hideProgress()
        }
        mViewModel.mUiChangeLiveData.finishPageEvent?.observe(this) {
            dismiss()
        }
        // The result goes to the host activity; only this dialog is dismissed, and the activity
        // stays open.
        mViewModel.mUiChangeLiveData.finishPageEventWithResult?.observe(this) {
            if (it != null) {
                activity?.setResult(it.first, it.second)
            }
            dismiss()
        }
        mViewModel.mUiChangeLiveData.startActivityByNameEvent?.observe(this) {
            // Intentionally ignored
        }
        mViewModel.mUiChangeLiveData.startActivityEvent?.observe(this) {
            startActivity(it)
        }
        mViewModel.mUiChangeLiveData.startActivityClearTaskEvent?.observe(this) {
            startActivity(it, null, null, true)
        }
        mViewModel.mUiChangeLiveData.startActivityWithMapEvent?.observe(this) {
            startActivity(it?.first, it?.second, null, false)
        }
        mViewModel.mUiChangeLiveData.startActivityEventWithBundle?.observe(this) {
            startActivity(it?.first, null, it?.second, false)
        }
        // These three result events differ only in which extras are passed (none, bundle or map);
        // a null value is ignored, and a null callback falls back to a plain start.
        mViewModel.mUiChangeLiveData.startActivityForResultEvent?.observe(this) { value: LaunchActivityResultInfo? ->
            if (value != null) {
                startActivityForResult(value.clazz, null, null, value.callback)
            }
        }
        mViewModel.mUiChangeLiveData.startActivityForResultEventWithBundle?.observe(this) { value: LaunchActivityResultInfo? ->
            if (value != null) {
                startActivityForResult(value.clazz, null, value.bundle, value.callback)
            }
        }
        mViewModel.mUiChangeLiveData.startActivityForResultEventWithMap?.observe(this) { value: LaunchActivityResultInfo? ->
            if (value != null) {
                startActivityForResult(value.clazz, value.map, null, value.callback)
            }
        }
    }

    /**
     * Reports false when the dialog is detached or its activity is finishing or destroyed.
     */
    override fun isValid(): Boolean {
        val activity = activity ?: return false
        return !(activity.isFinishing || activity.isDestroyed)
    }

    fun startActivityForResult(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        callback: ActivityResultCallback<ActivityResult>? = null
    ) {
        // Without a callback the activity is started normally and its result is not delivered
        // here.
        if (callback == null) {
            startActivity(clz, map, bundle)
        } else {
            // One launcher is registered at construction, as the fragment library requires;
            // the callback of the latest launch receives the result.
            mPendingResultCallback = callback
            mResultLauncher.launch(
                IntentFactory.getIntentByMapOrBundle(
                    activity, clz, map, bundle
                )
            )
        }
    }

    open fun initEvent() {}
    /**
     * Hooks run in a fixed order, so listeners set in initListener are in place before initData
     * and initEvent run.
     */
    private fun initInternal() {
        initView()
        initListener()
        initData()
        initEvent()
    }
}
