/*
 * Base fragment that gets a view model for its generic VM type, runs its setup steps in a fixed
 * order, and then turns the view model's UI-change events into actions. Those events show or hide
 * the loading dialog, finish the host activity, or start other activities. A start may go through
 * a single result launcher, which holds one pending callback at a time. When the view is
 * destroyed, a background coroutine uses reflection to set a field named mBinding to null.
 */
package com.talvetra.moremo.base.mvvm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import app.session.AppSession
import app.base.mvp.PageContract
import app.base.mvp.viewmodel.BundleValueReader
import app.base.mvp.viewmodel.IntentFactory
import app.base.mvp.util.TargetTypeResolver
import com.talvetra.moremo.base.fragment.BaseSimpleFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseSimpleMVVMFragment<Binding : ViewBinding, VM : BaseViewModel<out PageContract>> :
    BaseSimpleFragment<Binding>(), BundleValueReader {

    lateinit var mViewModel: VM
    private var mPendingResultCallback: ActivityResultCallback<ActivityResult>? = null
    /**
     * The launcher is registered in a field initializer, which runs while the fragment is
     * constructed and so before it is created, as registerForActivityResult requires.
     */
    private val mResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = mPendingResultCallback
            // The pending callback is cleared before it runs, so each result reaches it once, and
            // a callback that starts a new request can store its own callback.
            mPendingResultCallback = null
            callback?.onActivityResult(result)
        }
    override fun getBundle(): Bundle? = arguments

    /**
     * mViewModel is assigned first because every later step reads it; onInit runs last, after the
     * event observers are attached.
     */
    override fun initInternal() {
        initViewModel()
        initView()
        initUiChangeLiveData()
        initViewObservable()
        initData()
        initListener()
        initEvent()
        mViewModel.onInit()
    }

    fun initUiChangeLiveData() {
        mViewModel.mUiChangeLiveData.apply {
            // These two calls run before the observers below, which use ?. and skip any event left
            // null.
            initStartAndFinishEvent()
            initLoadingDialogEvent()
            // Each event is observed with the fragment's view as owner, so delivery stops once
            // the view is destroyed.
            showLoadingDialogEvent?.observe(viewLifecycleOwner) {
                showLoadingDialog(it?.first, it?.second)
            }
            dismissLoadingDialogEvent?.observe(viewLifecycleOwner) {
                hideProgress()
            }
            finishPageEvent?.observe(viewLifecycleOwner) {
                activity?.finish()
            }
            finishPageEventWithResult?.observe(viewLifecycleOwner) {
                it?.apply {
                    // first is the result code and second is the optional data intent, both set
                    // before the activity finishes.
                    activity?.setResult(it.first, second)
                }
                activity?.finish()
            }
            startActivityByNameEvent?.observe(viewLifecycleOwner) {
                startActivityByName(it)
            }
            startActivityEvent?.observe(viewLifecycleOwner) {
                startActivity(it)
            }
            startActivityClearTaskEvent?.observe(viewLifecycleOwner) {
                startActivity(it, clearTask = true)
            }
            startActivityWithMapEvent?.observe(viewLifecycleOwner) {
                startActivity(it?.first, it?.second)
            }
            startActivityEventWithBundle?.observe(viewLifecycleOwner) {
                startActivity(it?.first, null, it?.second)
            }
            startActivityForResultEvent?.observe(viewLifecycleOwner) {
                it?.apply {
                    // If callback is null, startActivityForResult falls back to a plain start and
                    // no result is delivered.
                    startActivityForResult(clazz, null, null, callback)
                }
            }
            startActivityForResultEventWithBundle?.observe(viewLifecycleOwner) {
                it?.apply {
                    startActivityForResult(clazz, null, bundle, callback)
                }
            }
            startActivityForResultEventWithMap?.observe(viewLifecycleOwner) {
                it?.apply {
                    startActivityForResult(clazz, map, null, callback)
                }
            }
        }
    }

    @CallSuper
    open fun initViewModel() {
        // The fragment is the store owner, so the view model is scoped to this fragment and
        // survives configuration changes.
        mViewModel = initViewModel(this)
        mViewModel.mBundle = getBundle()
        // The view model observes this fragment's lifecycle until onDestroy removes it.
        lifecycle.addObserver(mViewModel)
    }

    fun initViewObservable() {
    }

    open fun startActivityByName(name: String?) {}

    open fun showLoadingDialog(content: String?, canCancel: Boolean?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        // The old listener is cleared so a non-cancelable dialog never keeps an earlier cancel
        // handler.
        mProcessDialog.setOnDismissListener(null)
        // Only true makes the dialog cancelable and wires dismissal to cancelConsumingTask; false
        // or null leaves it non-cancelable.
        canCancel?.let {
            if (it) {
                mProcessDialog.apply {
                    setCancelable(true)
                    setOnDismissListener {
                        mViewModel.cancelConsumingTask()
                    }
                }
            } else
                mProcessDialog.setCancelable(false)
        } ?: run {
            mProcessDialog.setCancelable(false)
        }
        // A null content leaves the dialog's previous text in place.
        content?.let {
            mProcessDialog.setText(it)
        }
        mProcessDialog.show()
    }

    fun startActivity(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        clearTask: Boolean = false
    ) {
        val intent = IntentFactory.getIntentByMapOrBundle(activity, clz, map, bundle)
        // The flags are assigned, not combined, so any flags IntentFactory set are replaced by
        // exactly NEW_TASK and CLEAR_TASK.
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun startActivityForResult(
        clz: Class<out Activity>?,
        map: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        callback: ActivityResultCallback<ActivityResult>? = null
    ) {
        if (callback == null) {
            startActivity(clz, map, bundle)
        } else {
            // Any earlier pending callback is overwritten, so if two requests overlap, only the
            // last callback receives a result.
            mPendingResultCallback = callback
            mResultLauncher.launch(IntentFactory.getIntentByMapOrBundle(activity, clz, map, bundle))
        }
    }

    /**
     * Resolves the concrete VM class from this class's generic argument and falls back to
     * BaseViewModel when none is found; the provider returns the existing instance for the same
     * owner and class.
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
        // 通过TargetTypeResolver获取VM的实际泛型类，取不到时使用BaseViewModel
        return ViewModelProvider(
            viewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory(AppSession.getContext() as Application)
        )
            .get(
                (TargetTypeResolver.getTargetTFromObj(
                    this,
                    BaseSimpleMVVMFragment::class.java,
                    BaseViewModel::class.java
                ) ?: BaseViewModel::class.java) as Class<VM>
            )
    }

    fun removeLiveDataBus(owner: LifecycleOwner) {}

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mViewModel)
        // removeLiveDataBus is an empty hook here; subclasses may override it.
        removeLiveDataBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loop walks from the runtime class up through its superclasses and acts only on
        // BaseSimpleMVVMFragment, where it looks up a declared field named mBinding; any exception
        // from the lookup or the set is ignored.
        GlobalScope.launch {
            // 通过反射释放ViewBinding引用
            var clazz: Class<*>? = this@BaseSimpleMVVMFragment::class.java
            while (clazz != null) {
                if (clazz == BaseSimpleMVVMFragment::class.java) {
                    try {
                        val field = clazz.getDeclaredField("mBinding")
                        field.isAccessible = true
                        field.set(this@BaseSimpleMVVMFragment, null)
                    } catch (ex: Exception) {

                    }
                }
                clazz = clazz.superclass
            }
        }
    }
}
