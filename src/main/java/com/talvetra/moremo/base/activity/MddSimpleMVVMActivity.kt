/*
 * Base activity that builds its ViewModel from the subclass's second type argument, gives it the
 * launching intent and extras, and turns the ViewModel's UI event LiveData into activity actions.
 * initInternal runs a fixed sequence: the ViewModel is created first, the subclass hooks and the
 * UI event observers are registered, and mViewModel.init() runs last. Events posted by the
 * ViewModel reach the observers and are mapped to the loading dialog, finishing, or one of the
 * startActivity and startActivityForResult helpers. The long tail of bundle and intent getters
 * each forward to the default of the named interface.
 */
package com.talvetra.moremo.base.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.base.mvvm.LaunchActivityResultInfo
import app.kit.base.AppContextHolder
import app.kit.base.page.launch.ActivityResultProvider
import app.kit.base.page.launch.BundleArgsProvider
import app.kit.base.page.launch.IntentArgsProvider
import app.kit.base.page.launch.IntentRouter
import java.io.Serializable
import java.lang.reflect.ParameterizedType

/**
 * Needed because the type argument is cast to Class<VM> and the provider's result to VM, and
 * neither cast can be checked at runtime after erasure.
 */
@Suppress("UNCHECKED_CAST")
open class MddSimpleMVVMActivity<Binding : ViewBinding, VM : BaseViewModel<out BaseModel>> :
    MddSimpleActivity<Binding>(), ActivityResultProvider, IntentArgsProvider, BundleArgsProvider {

    /**
     * Assigned only in initViewModel(), so reading it before initInternal has run throws
     * UninitializedPropertyAccessException. The observers, the subclass hooks and the dialog
     * dismiss listener all depend on it.
     */
    lateinit var mViewModel: VM

    /**
     * 根据泛型参数创建 ViewModel
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
        // Reads the type arguments from the runtime class's direct superclass. For example, class
        // X : MddSimpleMVVMActivity<XBinding, XViewModel>() gives actualTypeArguments[1] =
        // XViewModel. If the concrete class sits below a non-generic intermediate class,
        // genericSuperclass is a plain Class and the fallback applies. The same happens if index 1
        // is a type variable.
        val argument = (this.javaClass.genericSuperclass as? ParameterizedType)
            ?.run { actualTypeArguments[1] as? Class<VM> }
            ?: BaseViewModel::class.java
        // get returns the instance already held in this owner's ViewModelStore for that class, if
        // one exists. Otherwise the AndroidViewModelFactory creates one, passing it the
        // Application taken from AppContextHolder.
        return ViewModelProvider(
            viewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory(AppContextHolder.context as Application)
        ).get(argument) as VM
    }

    /**
     * Hook for subclass observers; initInternal calls it after the built-in UI event observers are
     * registered and before initData.
     */
    open fun initViewObservable() {}

    /**
     * The order matters. The ViewModel must exist before initView and the other hooks, since they
     * and the observers read mViewModel. mViewModel.init() runs only after every hook, so the
     * ViewModel starts once the page's observers and listeners are in place.
     */
    @Throws(IllegalAccessException::class)
    override fun initInternal() {

        // Calls the open, no-argument overload, so subclass overrides of it take effect here.
        initViewModel()//创建ViewModel
        initView()
        initUiChangeLiveData() //注册 UI 事件
        initViewObservable()
        initData()
        initListener()
        initEvent()

        mViewModel.init()
    }


    /**
     * Overrides must call super, otherwise mViewModel is never assigned and initUiChangeLiveData
     * fails on first access.
     */
    @CallSuper
    @Throws(IllegalAccessException::class)
    open fun initViewModel() {
        mViewModel = initViewModel(this)//创建ViewModel
        // Intent and extras are injected before the ViewModel is added as a lifecycle observer, so
        // its lifecycle callbacks can already read them.
        mViewModel.mIntent = getArgumentsIntent()//每个Model都注入Intent
        mViewModel.mBundle = getBundle()
        // The ViewModel is added as a lifecycle observer of this activity, so it receives this
        // activity's lifecycle events.
        lifecycle.addObserver(mViewModel)
    }


    override fun getArgumentsIntent(): Intent = intent

    /**
     * Returns null when the launching intent carries no extras, so mBundle may be null.
     */
    override fun getBundle(): Bundle? = intent.extras

    //注册 UI 事件.
    private fun initUiChangeLiveData() {
        // These calls prepare the event holders before they are observed. Each observe below uses
        // a safe call, so an event still null after them is silently left unobserved.
        mViewModel.mUiChangeLiveData.initStartAndFinishEvent()
        mViewModel.mUiChangeLiveData.initStartActivityForResultEvent()
        mViewModel.mUiChangeLiveData.initLoadingDialogEvent()

        // Every observer uses this activity as lifecycle owner, so values arrive only while it is
        // at least started, and the observers are removed on destroy.
        mViewModel.mUiChangeLiveData.showLoadingDialogEvent?.observe(this, object : Observer<Pair<String?, Boolean?>?> {
            override fun onChanged(value: Pair<String?, Boolean?>?) {
                showLoadingDialog(value?.first, value?.second)
            }
        })

        mViewModel.mUiChangeLiveData.dismissLoadingDialogEvent?.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                hideProgress()
            }
        })

        mViewModel.mUiChangeLiveData.finishPageEvent?.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                finish()
            }
        })

        // A null pair still finishes the page, only without setting a result code or data.
        mViewModel.mUiChangeLiveData.finishPageEventWithResult?.observe(this, object : Observer<Pair<Int, Intent?>?> {
            override fun onChanged(value: Pair<Int, Intent?>?) {
                if (value != null) {
                    setResult(value.first, value.second)
                }
                finish()
            }
        })

        // Forwarded to startActivityByName, which does nothing unless a subclass overrides it.
        mViewModel.mUiChangeLiveData.startActivityByNameEvent?.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                startActivityByName(value)
            }
        })

        mViewModel.mUiChangeLiveData.startActivityEvent?.observe(this, object : Observer<Class<out Activity>?> {
            override fun onChanged(value: Class<out Activity>?) {
                startActivity(value)
            }
        })

        mViewModel.mUiChangeLiveData.startActivityClearTaskEvent?.observe(this, object : Observer<Class<out Activity>?> {
            override fun onChanged(value: Class<out Activity>?) {
                // Starts the target with the clear-task flags, so it becomes the root of a fresh
                // task.
                startActivity(value, clearTask = true)
            }
        })

        mViewModel.mUiChangeLiveData.startActivityWithMapEvent?.observe(this, object : Observer<Pair<Class<out Activity>, Map<String, *>?>?> {
            override fun onChanged(value: Pair<Class<out Activity>, Map<String, *>?>?) {
                startActivity(value?.first, value?.second)
            }
        })

        mViewModel.mUiChangeLiveData.startActivityEventWithBundle?.observe(this, object : Observer<Pair<Class<out Activity>, Bundle?>?> {
            override fun onChanged(value: Pair<Class<out Activity>, Bundle?>?) {
                startActivity(value?.first, bundle = value?.second)
            }
        })

        // A null info is ignored here, unlike the finish events. Without a callback in the info,
        // startActivityForResult falls back to a plain start.
        mViewModel.mUiChangeLiveData.startActivityForResultEvent?.observe(this, object : Observer<LaunchActivityResultInfo?> {
            override fun onChanged(value: LaunchActivityResultInfo?) {
                if (value != null) {
                    startActivityForResult(value.clazz, callback = value.callback)
                }
            }
        })

        mViewModel.mUiChangeLiveData.startActivityForResultEventWithBundle?.observe(this, object : Observer<LaunchActivityResultInfo?> {
            override fun onChanged(value: LaunchActivityResultInfo?) {
                if (value != null) {
                    startActivityForResult(value.clazz, bundle = value.bundle, callback = value.callback)
                }
            }
        })

        mViewModel.mUiChangeLiveData.startActivityForResultEventWithMap?.observe(this, object : Observer<LaunchActivityResultInfo?> {
            override fun onChanged(value: LaunchActivityResultInfo?) {
                if (value != null) {
                    startActivityForResult(value.clazz, map = value.map, callback = value.callback)
                }
            }
        })
    }


    /**
     * 通过名称跳转页面，默认不做处理，由子类实现
     */

    open fun startActivityByName(name: String?) {

    }

    /**
     * 跳转页面
     *
     * @param clz 页面Class
     */
    fun startActivity(clz: Class<out Activity>?, map: Map<String, *>? = null, bundle: Bundle? = null, clearTask: Boolean = false) {
        // With both map and bundle left null by default, the intent is built only from the target
        // class.
        val intent = IntentRouter.getIntentByMapOrBundle(this, clz, map, bundle)
        if (clearTask) {
            // Assigning flags replaces any flags already on the built intent instead of adding to
            // them. NEW_TASK together with CLEAR_TASK finishes the activities in the target's task
            // before it starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    fun startActivityForResult(clz: Class<out Activity>?, map: Map<String, *>? = null, bundle: Bundle? = null, callback: ActivityResultCallback<ActivityResult>? = null) {
        // Without a callback nobody would receive the result, so a plain start is used and the
        // result is dropped.
        if (callback == null) {
            startActivity(clz, map, bundle)
        } else {
            // Each call registers a new launcher for the StartActivityForResult contract in the
            // activity's result registry, launches it at once with the built intent, and
            // unregisters it once the result arrives.
            var launcher: ActivityResultLauncher<Intent>? = null
            // A random UUID in the key keeps overlapping launches from sharing a registry entry.
            // This register overload takes no LifecycleOwner, so it may be called after onCreate.
            // Its entry is also not removed automatically, which is why the callback unregisters
            // it. launcher is a nullable var so the lambda can refer to it before the assignment
            // completes.
            launcher = activityResultRegistry.register(
                "startActivityForResult#" + java.util.UUID.randomUUID().toString(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                // The result is forwarded only after unregistering, so the caller's callback runs
                // with the registry entry already removed.
                callback.onActivityResult(result)
            }
            // Launched at once with the same map/bundle handling as startActivity.
            launcher.launch(IntentRouter.getIntentByMapOrBundle(this, clz, map, bundle))
        }
    }

    /**
     * Reuses the single mProcessDialog inherited from the superclass instead of creating a new
     * dialog for each request.
     */
    open fun showLoadingDialog(content: String?, canCancel: Boolean?) {
        // A showing dialog is closed first, so the cancelable flag, listener and text below are
        // applied to a fresh show.
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        // Only an explicit true makes the dialog cancelable; false and null both lead to the
        // non-cancelable branch.
        if (canCancel == true) {
            mProcessDialog.setCancelable(true)
            // 对话框关闭时取消耗时任务
            mProcessDialog.setOnDismissListener { mViewModel.cancelConsumingTask() }
        } else {
            mProcessDialog.setCancelable(false)
            // Clears any listener left by an earlier cancelable show, so dismissing this dialog
            // does not cancel the ViewModel's task.
            mProcessDialog.setOnDismissListener(null)
        }
        // When content is null, the text set by the previous call stays on the dialog.
        if (content != null) {
            mProcessDialog.setText(content)
        }
        mProcessDialog.show()
    }

    /**
     * Explicitly selects ActivityResultProvider's default implementation with super<...>. The
     * three result overrides add no behaviour of their own.
     */
    override fun onActivityResult(requestCode: Int, intent: Intent) =
        super<ActivityResultProvider>.onActivityResult(requestCode, intent)

    override fun onActivityResultOk(intent: Intent) =
        super<ActivityResultProvider>.onActivityResultOk(intent)

    override fun onActivityResultCanceled(intent: Intent) =
        super<ActivityResultProvider>.onActivityResultCanceled(intent)

    /**
     * Every bundle getter from here on forwards to BundleArgsProvider's default with the same key
     * and default value. Whatever that default reads from also decides what these getters return.
     */
    override fun getBooleanFromBundle(key: String?, def: Boolean) =
        super<BundleArgsProvider>.getBooleanFromBundle(key, def)

    override fun getIntFromBundle(key: String?, def: Int): Int =
        super<BundleArgsProvider>.getIntFromBundle(key, def)

    override fun getShortFromBundle(key: String?, def: Short): Short =
        super<BundleArgsProvider>.getShortFromBundle(key, def)

    override fun getLongFromBundle(key: String?, def: Long): Long =
        super<BundleArgsProvider>.getLongFromBundle(key, def)

    override fun getByteFromBundle(key: String?, def: Byte): Byte =
        super<BundleArgsProvider>.getByteFromBundle(key, def)

    override fun getCharFromBundle(key: String?, def: Char): Char =
        super<BundleArgsProvider>.getCharFromBundle(key, def)

    override fun getFloatFromBundle(key: String?, def: Float): Float =
        super<BundleArgsProvider>.getFloatFromBundle(key, def)

    override fun getDoubleFromBundle(key: String?, def: Double): Double =
        super<BundleArgsProvider>.getDoubleFromBundle(key, def)

    override fun getCharSequenceFromBundle(key: String?, def: CharSequence?): CharSequence? =
        super<BundleArgsProvider>.getCharSequenceFromBundle(key, def)

    override fun getStringFromBundle(key: String?, def: String?): String? =
        super<BundleArgsProvider>.getStringFromBundle(key, def)

    override fun getBundleFromBundle(key: String?): Bundle? =
        super<BundleArgsProvider>.getBundleFromBundle(key)

    override fun getStringArrayListFromBundle(key: String?): ArrayList<String>? =
        super<BundleArgsProvider>.getStringArrayListFromBundle(key)

    override fun getByteArrayFromBundle(key: String?): ByteArray? =
        super<BundleArgsProvider>.getByteArrayFromBundle(key)

    override fun getShortArrayFromBundle(key: String?): ShortArray? =
        super<BundleArgsProvider>.getShortArrayFromBundle(key)

    override fun getCharArrayFromBundle(key: String?): CharArray? =
        super<BundleArgsProvider>.getCharArrayFromBundle(key)

    override fun getLongArrayFromBundle(key: String?): LongArray? =
        super<BundleArgsProvider>.getLongArrayFromBundle(key)

    override fun getFloatArrayFromBundle(key: String?): FloatArray? =
        super<BundleArgsProvider>.getFloatArrayFromBundle(key)

    override fun getDoubleArrayFromBundle(key: String?): DoubleArray? =
        super<BundleArgsProvider>.getDoubleArrayFromBundle(key)

    override fun getBooleanArrayFromBundle(key: String?): BooleanArray? =
        super<BundleArgsProvider>.getBooleanArrayFromBundle(key)

    override fun getCharSequenceArrayFromBundle(key: String?): Array<CharSequence>? =
        super<BundleArgsProvider>.getCharSequenceArrayFromBundle(key)

    override fun getIntArrayFromBundle(key: String?): IntArray? =
        super<BundleArgsProvider>.getIntArrayFromBundle(key)

    override fun getIntegerArrayListFromBundle(key: String?): ArrayList<Int>? =
        super<BundleArgsProvider>.getIntegerArrayListFromBundle(key)

    override fun getStringArrayFromBundle(key: String?): Array<String>? =
        super<BundleArgsProvider>.getStringArrayFromBundle(key)

    override fun getSerializableFromBundle(key: String?): Serializable? =
        super<BundleArgsProvider>.getSerializableFromBundle(key)

    /**
     * The type parameter T is passed through to the interface default, so the caller's expected
     * type decides T, with no check in this class.
     */
    override fun <T : Parcelable?> getParcelableArrayListFromBundle(key: String?): ArrayList<T>? =
        super<BundleArgsProvider>.getParcelableArrayListFromBundle(key)

    override fun <T : Parcelable?> getParcelableFromBundle(key: String?): T? =
        super<BundleArgsProvider>.getParcelableFromBundle(key)

    override fun getParcelableArrayFromBundle(key: String?): Array<Parcelable?>? =
        super<BundleArgsProvider>.getParcelableArrayFromBundle(key)

    override fun <T : Parcelable?> getSparseParcelableArrayFromBundle(key: String?): SparseArray<T>? =
        super<BundleArgsProvider>.getSparseParcelableArrayFromBundle(key)

    override fun getSizeFromBundle(key: String?): Size? =
        super<BundleArgsProvider>.getSizeFromBundle(key)

    override fun getSizeFFromBundle(key: String?): SizeF? =
        super<BundleArgsProvider>.getSizeFFromBundle(key)

    override fun getBinderFromBundle(key: String?): IBinder? =
        super<BundleArgsProvider>.getBinderFromBundle(key)

    /**
     * The intent getters from here on forward to IntentArgsProvider's defaults in the same way.
     * The primitive getters take a fallback value, while the string and object getters return null
     * when absent.
     */
    override fun getExtrasFromIntent(): Bundle? =
        super<IntentArgsProvider>.getExtrasFromIntent()

    override fun getBooleanFromIntent(key: String?, def: Boolean): Boolean =
        super<IntentArgsProvider>.getBooleanFromIntent(key, def)

    override fun getIntFromIntent(key: String?, def: Int): Int =
        super<IntentArgsProvider>.getIntFromIntent(key, def)

    override fun getShortFromIntent(key: String?, def: Short): Short =
        super<IntentArgsProvider>.getShortFromIntent(key, def)

    override fun getLongFromIntent(key: String?, def: Long): Long =
        super<IntentArgsProvider>.getLongFromIntent(key, def)

    override fun getByteFromIntent(key: String?, def: Byte): Byte =
        super<IntentArgsProvider>.getByteFromIntent(key, def)

    override fun getCharFromIntent(key: String?, def: Char): Char =
        super<IntentArgsProvider>.getCharFromIntent(key, def)

    override fun getFloatFromIntent(key: String?, def: Float): Float =
        super<IntentArgsProvider>.getFloatFromIntent(key, def)

    override fun getDoubleFromIntent(key: String?, def: Double): Double =
        super<IntentArgsProvider>.getDoubleFromIntent(key, def)

    override fun getCharSequenceFromIntent(key: String?): CharSequence? =
        super<IntentArgsProvider>.getCharSequenceFromIntent(key)

    override fun getStringFromIntent(key: String?): String? =
        super<IntentArgsProvider>.getStringFromIntent(key)

    override fun getStringArrayListFromIntent(key: String?): ArrayList<String>? =
        super<IntentArgsProvider>.getStringArrayListFromIntent(key)

    override fun getByteArrayFromIntent(key: String?): ByteArray? =
        super<IntentArgsProvider>.getByteArrayFromIntent(key)

    override fun getShortArrayFromIntent(key: String?): ShortArray? =
        super<IntentArgsProvider>.getShortArrayFromIntent(key)

    override fun getCharArrayFromIntent(key: String?): CharArray? =
        super<IntentArgsProvider>.getCharArrayFromIntent(key)

    override fun getLongArrayFromIntent(key: String?): LongArray? =
        super<IntentArgsProvider>.getLongArrayFromIntent(key)

    override fun getFloatArrayFromIntent(key: String?): FloatArray? =
        super<IntentArgsProvider>.getFloatArrayFromIntent(key)

    override fun getDoubleArrayFromIntent(key: String?): DoubleArray? =
        super<IntentArgsProvider>.getDoubleArrayFromIntent(key)

    override fun getBooleanArrayFromIntent(key: String?): BooleanArray? =
        super<IntentArgsProvider>.getBooleanArrayFromIntent(key)

    override fun getCharSequenceArrayFromIntent(key: String?): Array<CharSequence>? =
        super<IntentArgsProvider>.getCharSequenceArrayFromIntent(key)

    override fun getIntArrayFromIntent(key: String?): IntArray? =
        super<IntentArgsProvider>.getIntArrayFromIntent(key)

    override fun getIntegerArrayListFromIntent(key: String?): ArrayList<Int>? =
        super<IntentArgsProvider>.getIntegerArrayListFromIntent(key)

    override fun getSerializableFromIntent(key: String?): Serializable? =
        super<IntentArgsProvider>.getSerializableFromIntent(key)

    override fun <T : Parcelable?> getParcelableFromIntent(key: String?): T? =
        super<IntentArgsProvider>.getParcelableFromIntent(key)

    override fun getParcelableArrayFromIntent(key: String?): Array<Parcelable?>? =
        super<IntentArgsProvider>.getParcelableArrayFromIntent(key)

    /**
     * Forwards like the others, but returns a List rather than the Array returned by
     * getParcelableArrayFromIntent.
     */
    override fun <T : Parcelable?> getParcelableArrayFromIntent2(key: String?): List<T>? =
        super<IntentArgsProvider>.getParcelableArrayFromIntent2(key)

    override fun <T : Parcelable?> getParcelableArrayListFromIntent(key: String?): ArrayList<T>? =
        super<IntentArgsProvider>.getParcelableArrayListFromIntent(key)

}
