/*
 * A base fragment that builds a ViewBinding, creates its view model once the view exists, and
 * turns the view model's UI-change LiveData events into loading dialogs, page finishes and
 * activity launches. onCreateView sets the binding, then onViewCreated runs a fixed chain of setup
 * hooks: view model creation and lifecycle registration, view setup, event wiring, observers, data
 * and listeners. Launches that expect a result go through one launcher registered when the
 * fragment is constructed, plus a single pending-callback slot that the launcher's result handler
 * consumes. Teardown unregisters the view model and, after the view is destroyed, nulls the
 * binding field by reflection on a coroutine.
 */
package com.talvetra.moremo.base.mvvm.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.core.framework.mvvm.view.IntentRouter
import lib.core.framework.mvvm.view.MvvmView
import lib.core.framework.mvvm.view.listener.DialogDismissListener
import lib.core.framework.util.DensityUtil
import app.ui.dialog.LoadingDialog

abstract class BaseViewBindingFragment<V : ViewBinding, VM : BaseViewModel<out BaseModel>> : Fragment(),
    MvvmView<V, VM> {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var mBinding: V
    /**
     * Assigned in initViewAndViewModel, so it can be used only from onViewCreated onward;
     * onDestroy also reads it.
     */
    lateinit var mViewModel: VM

    /**
     * Holds the callback for the launch in flight; a second launch before a result arrives
     * replaces it, so only the latest callback runs.
     */
    private var pendingResultCallback: ActivityResultCallback<ActivityResult>? = null

    /**
     * registerForActivityResult has to be called while the fragment is being created, which is why
     * the launcher is a property initializer and not built per launch.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val cb = pendingResultCallback
        // The slot is cleared before the callback runs, so one result fires it once, and a
        // callback that starts another launch can set a new one without it being wiped afterward.
        pendingResultCallback = null
        cb?.onActivityResult(result)
    }

    /**
     * Built on first use with the host activity, so it must not be touched before the fragment is
     * attached; 190 by 50 are converted to pixels by DensityUtil for the window size.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            activity,
            "\u6b63\u5728\u5904\u7406"
        ).apply {
            window?.setLayout(
                DensityUtil.getPixels(190F),
                DensityUtil.getPixels(50F)
            )
            // Not cancelable by default; the show event below can turn that on for a single
            // request.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    open fun hideProgress() {
        val dialog = loadingDialog
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Final so subclasses cannot drop this wiring; every observer uses viewLifecycleOwner, so it
     * must run after the view exists, which onViewCreated ensures.
     */
    final override fun initUiChangeLiveData() {
        with(mViewModel.mUiChangeLiveData) {
            initStartAndFinishEvent()
            initLoadingDialogEvent()
            // Each event here is observed through a safe call, so an event whose holder is null is
            // simply not observed.
            showLoadingDialogEvent?.observe(
                viewLifecycleOwner,
                Observer {
                    val text = it?.first
                    val cancelAble = it?.second
                    // The pair gives optional text first and the cancel flag second; a dialog
                    // still showing is dismissed and its old dismiss listener dropped so a
                    // previous listener does not fire for this showing.
                    val loadingDialog = loadingDialog
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                    loadingDialog.setOnDismissListener(null)
                    // null and false both give a non-cancelable dialog; only true makes it
                    // cancelable and attaches a DialogDismissListener that carries that flag.
                    when (cancelAble) {
                        null -> {
                            loadingDialog.setCancelable(false)
                        }
                        false -> {
                            loadingDialog.setCancelable(false)

                        }
                        else -> {
                            loadingDialog.setCancelable(true)
                            loadingDialog.setOnDismissListener(
                                DialogDismissListener(this@BaseViewBindingFragment, cancel = cancelAble)
                            )
                        }
                    }
                    // With null text the dialog keeps whatever text it last had.
                    text?.let {
                        loadingDialog.setText(it)
                    }
                    loadingDialog.show()
                }
            )

            dismissLoadingDialogEvent?.observe(
                viewLifecycleOwner
            ) {
                hideProgress()
            }

            finishPageEvent?.observe(
                viewLifecycleOwner
            ) {
                activity?.finish()
            }
            finishPageEventWithResult?.observe(
                viewLifecycleOwner
            ) {
                // A null payload still finishes the activity, only without setting a result code
                // or data.
                it?.let { finishPageEventWithResult ->
                    activity?.setResult(finishPageEventWithResult.first, finishPageEventWithResult.second)
                }
                activity?.finish()
            }
            startActivityByNameEvent?.observe(
                viewLifecycleOwner
            ) {
                onStartActivityByName()
            }
            startActivityEvent?.observe(
                viewLifecycleOwner,
            ) {
                startActivity(clz = it)
            }
            startActivityClearTaskEvent?.observe(
                viewLifecycleOwner,
            ) {
                startActivity(clz = it, clearTask = true)
            }
            startActivityWithMapEvent?.observe(
                viewLifecycleOwner
            ) {
                startActivity(clz = it?.first, map = it?.second)
            }
            startActivityEventWithBundle?.observe(
                viewLifecycleOwner
            ) {
                startActivity(clz = it?.first, bundle = it?.second)
            }
            startActivityForResultEvent?.observe(
                viewLifecycleOwner
            ) {
                // The callback is passed through, so a null callback falls back to a plain start
                // with no result handling.
                it?.let { startResultInfo ->
                    startActivityForResult(startResultInfo.clazz, null, null, startResultInfo.callback)
                }
            }
            startActivityForResultEventWithBundle?.observe(
                viewLifecycleOwner
            ) {
                it?.let { startResultInfo ->
                    startActivityForResult(startResultInfo.clazz, null, startResultInfo.bundle, startResultInfo.callback)
                }
            }
            startActivityForResultEventWithMap?.observe(
                viewLifecycleOwner
            ) {
                it?.let { startResultInfo ->
                    startActivityForResult(startResultInfo.clazz, startResultInfo.map, null, startResultInfo.callback)
                }
            }
        }
    }

    @CallSuper
    override fun initViewAndViewModel() {
        mViewModel = initViewModel(
            this
        )
        // Registered as a lifecycle observer so the view model follows this fragment's lifecycle;
        // onDestroy removes it.
        lifecycle.addObserver(mViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = initBinding(inflater, container)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the view model added in initViewAndViewModel, then passes this fragment to
        // removeLiveDataBus.
        lifecycle.removeObserver(mViewModel)
        removeLiveDataBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference through reflection so the view hierarchy is not retained
        GlobalScope.launch {
            // Walks up from the runtime subclass because getDeclaredField finds only fields
            // declared on that exact class; the field lives on BaseViewBindingFragment, so only
            // that step of the walk sets it.
            var clz: Class<*>? = this@BaseViewBindingFragment.javaClass
            while (clz != null) {
                if (clz == BaseViewBindingFragment::class.java) {
                    try {
                        clz.getDeclaredField("mBinding").let {
                            it.isAccessible = true
                            it.set(this@BaseViewBindingFragment, null)
                        }
                    } catch (e: Exception) {
                    }
                }
                clz = clz.superclass
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model must exist before initUiChangeLiveData and subclass
        // observers read it, and the binding from onCreateView is already set when initView runs.
        initViewAndViewModel()
        initView()
        initUiChangeLiveData()
        initViewObservable()
        initData()
        initListener()
    }

    fun startActivity(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        clearTask: Boolean = false
    ) {
        val intent = IntentRouter.IntentRouterHelper.getIntentByMapOrBundle(
            activity,
            clz,
            map,
            bundle
        )
        if (clearTask) {
            // Clearing the task and starting a new one leaves the started activity as the only one
            // in its task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    fun startActivityForResult(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        callback: ActivityResultCallback<ActivityResult>? = null
    ) {
        // Without a callback nothing would receive the result, so a plain start is used.
        if (callback == null) {
            startActivity(clz, map, bundle)
        } else {
            // Each call reuses the launcher registered at construction with this call's callback.
            pendingResultCallback = callback
            val mLanch = resultLauncher
            val intent =
                IntentRouter.IntentRouterHelper.getIntentByMapOrBundle(activity, clz, map, bundle)
            mLanch.launch(intent)
        }

    }

    /**
     * Hook run for startActivityByNameEvent; it does nothing unless a subclass overrides it.
     */
    open fun onStartActivityByName() {}

    abstract override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): V

}
