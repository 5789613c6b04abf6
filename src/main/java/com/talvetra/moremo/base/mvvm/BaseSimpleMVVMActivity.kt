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
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.mvp.PageContract
import app.base.mvp.util.TargetTypeResolver
import app.base.mvp.viewmodel.IntentFactory
import app.base.mvp.viewmodel.IntentValueReader
import app.session.AppSession
import com.talvetra.moremo.base.activity.BaseSimpleActivity

/**
 * An activity with a ViewBinding and a ViewModel: the ViewModel follows the activity's lifecycle and
 * its UI events (loading dialog, page starts, finish) are carried out here.
 */
open class BaseSimpleMVVMActivity<Binding : ViewBinding, VM : BaseViewModel<out PageContract>> :
    BaseSimpleActivity<Binding>(), IntentValueReader {

    lateinit var mViewModel: VM

    private var resultCallback: ActivityResultCallback<ActivityResult>? = null

    // Registered before the activity starts, as the Activity Result API requires.
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = resultCallback
            resultCallback = null
            callback?.onActivityResult(result)
        }

    override fun getArgumentsIntent(): Intent? = intent

    /**
     * The ViewModel exists before any observer is attached; onInit runs last so events it posts
     * reach registered observers.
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
            initStartAndFinishEvent()
            initLoadingDialogEvent()
            initStartActivityForResultEvent()
            showLoadingDialogEvent?.observe(this@BaseSimpleMVVMActivity) {
                showLoadingDialog(it?.first, it?.second)
            }
            dismissLoadingDialogEvent?.observe(this@BaseSimpleMVVMActivity) {
                hideProgress()
            }
            cancelLoadingDialogEvent?.observe(this@BaseSimpleMVVMActivity) {
                if (mProcessDialog.isShowing) {
                    mProcessDialog.cancel()
                }
            }
            finishPageEvent?.observe(this@BaseSimpleMVVMActivity) {
                finish()
            }
            finishPageEventWithResult?.observe(this@BaseSimpleMVVMActivity) {
                it?.apply {
                    setResult(first, second)
                }
                finish()
            }
            startActivityByNameEvent?.observe(this@BaseSimpleMVVMActivity) {
                startActivityByName(it)
            }
            startActivityEvent?.observe(this@BaseSimpleMVVMActivity) {
                startActivity(it)
            }
            startActivityClearTaskEvent?.observe(this@BaseSimpleMVVMActivity) {
                startActivity(it, clearTask = true)
            }
            startActivityWithMapEvent?.observe(this@BaseSimpleMVVMActivity) {
                startActivity(it?.first, it?.second)
            }
            startActivityEventWithBundle?.observe(this@BaseSimpleMVVMActivity) {
                startActivity(it?.first, null, it?.second)
            }
            startActivityForResultEvent?.observe(this@BaseSimpleMVVMActivity) {
                it?.apply {
                    startActivityForResult(clazz, null, null, callback)
                }
            }
            startActivityForResultEventWithBundle?.observe(this@BaseSimpleMVVMActivity) {
                it?.apply {
                    startActivityForResult(clazz, null, bundle, callback)
                }
            }
            startActivityForResultEventWithMap?.observe(this@BaseSimpleMVVMActivity) {
                it?.apply {
                    startActivityForResult(clazz, map, null, callback)
                }
            }
        }
    }

    @CallSuper
    open fun initViewModel() {
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(AppSession.getContext() as Application)
        ).get(
            (TargetTypeResolver.getTargetTFromObj<VM>(
                this,
                BaseSimpleMVVMActivity::class.java,
                BaseViewModel::class.java
            ) ?: BaseViewModel::class.java) as Class<VM>
        )
        mViewModel.mIntent = intent
        mViewModel.mBundle = intent?.extras
        lifecycle.addObserver(mViewModel)
    }

    open fun initViewObservable() {
    }

    open fun startActivityByName(name: String?) {
        if (name.isNullOrEmpty()) {
            return
        }
        startActivity(Intent().setClassName(this, name))
    }

    open fun showLoadingDialog(content: String?, canCancel: Boolean?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        if (canCancel == true) {
            mProcessDialog.setCancelable(true)
            mProcessDialog.setOnDismissListener {
                mViewModel.cancelConsumingTask()
            }
        } else {
            mProcessDialog.setCancelable(false)
            mProcessDialog.setOnDismissListener(null)
        }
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
        val intent = IntentFactory.getIntentByMapOrBundle(this, clz, map, bundle)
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
            resultCallback = callback
            resultLauncher.launch(IntentFactory.getIntentByMapOrBundle(this, clz, map, bundle))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mViewModel.isInitialized) {
            lifecycle.removeObserver(mViewModel)
        }
    }
}
