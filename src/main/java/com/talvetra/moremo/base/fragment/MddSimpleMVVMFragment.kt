/*
 * A base fragment that pairs a view-binding fragment with a ViewModel whose class comes from its
 * second generic argument. It turns the ViewModel's UI-change LiveData events into loading
 * dialogs, activity launches and page finishes. initInternal sets things up in a fixed order: it
 * creates the ViewModel and registers it as a lifecycle observer, attaches the observers on
 * mUiChangeLiveData, and only then calls mViewModel.init. Launches that carry a result callback
 * share one registered launcher, whose callback field each launch overwrites. On view destruction,
 * a background coroutine clears the inherited binding field through reflection.
 */
package com.talvetra.moremo.base.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.base.mvvm.LaunchActivityResultInfo
import com.talvetra.moremo.base.mvvm.view.BaseViewBindingFragment
import h.k.u.AppContextHolder
import h.k.u.d.l.BundleArgsProvider
import h.k.u.d.l.IntentRouter
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class MddSimpleMVVMFragment<Binding : ViewBinding, VM : BaseViewModel<out BaseModel>> :
    MddSimpleFragment<Binding>(), BundleArgsProvider {

    lateinit var mViewModel: VM

    /**
     * Holds only the latest callback, so if a second result launch starts before the first
     * returns, the earlier result reaches the newer callback.
     */
    private var mResultCallback: ActivityResultCallback<ActivityResult?>? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created, not on demand inside a launch.
     */
    private val mResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            mResultCallback?.onActivityResult(result)
        }

    override fun getBundle(): Bundle? = arguments

    /**
     * Every later step reads mViewModel, so initViewModel must come first; mViewModel.init runs
     * last, after all UI-change observers are attached, so events it posts are observed.
     */
    override fun initInternal() {
        initViewModel()
        initView()
        initUiChangeLiveData()
        initViewObservable()
        initData()
        initListener()
        initEvent()
        mViewModel.init()
    }

    @CallSuper
    open fun initViewModel() {
        // Passing this as the store owner scopes the ViewModel to this fragment, not to its
        // activity.
        mViewModel = initViewModel(this)
        // Removed again in onDestroy; without the removal, the ViewModel stays registered on the
        // fragment's lifecycle.
        lifecycle.addObserver(mViewModel)
    }

    /**
     * A null canCancel is treated like false; only true makes the dialog cancelable and calls
     * cancelConsumingTask on dismissal; a null content keeps whatever text the dialog already
     * shows.
     */
    open fun showLoadingDialog(content: String?, canCancel: Boolean?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        // Clearing the previous listener means a non-cancelable showing does not inherit a
        // cancelConsumingTask listener from an earlier cancelable one.
        mProcessDialog.setOnDismissListener(null)
        canCancel?.let {
            if (canCancel) {
                mProcessDialog.setCancelable(true)
                mProcessDialog.setOnDismissListener { mViewModel.cancelConsumingTask() }
            } else {
                mProcessDialog.setCancelable(false)
            }
        } ?: let {
            mProcessDialog.setCancelable(false)
        }
        content?.let {
            mProcessDialog.text = content
        }


        mProcessDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mViewModel)
        removeLiveDataBus(this)
    }

    fun removeLiveDataBus(owner: LifecycleOwner) {

    }

    fun initUiChangeLiveData() {
        // The init calls come first; any event field still null afterwards is skipped by the
        // ?.observe calls below, so its events are never handled.
        mViewModel.mUiChangeLiveData.initStartAndFinishEvent()
        mViewModel.mUiChangeLiveData.initLoadingDialogEvent()
        // Observers are bound to this fragment's view, so events are delivered only while it is at
        // least started.
        mViewModel.mUiChangeLiveData.showLoadingDialogEvent?.observe(viewLifecycleOwner,
            object : Observer<Pair<String?, Boolean?>> {
                override fun onChanged(pair: Pair<String?, Boolean?>?) {
                    showLoadingDialog(pair?.first, pair?.second)
                }
            })
        mViewModel.mUiChangeLiveData.dismissLoadingDialogEvent?.observe(viewLifecycleOwner,
            object : Observer<Any> {
                override fun onChanged(value: Any?) {
                    hideProgress()
                }
            })

        mViewModel.mUiChangeLiveData.finishPageEvent?.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(value: Any?) {
                activity?.finish()
            }
        })

        mViewModel.mUiChangeLiveData.finishPageEventWithResult?.observe(viewLifecycleOwner, object : Observer<Pair<Int,Intent?>> {
            override fun onChanged(pair: Pair<Int,Intent?>?) {
                // A null pair skips setResult, but the activity is still finished.
                pair?.apply {
                    activity?.setResult(this.first,this.second)
                }
                activity?.finish()
            }
        })
        mViewModel.mUiChangeLiveData.startActivityByNameEvent?.observe(viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(it: String?) {
                    startActivityByName(it)
                }
            })
        mViewModel.mUiChangeLiveData.startActivityEvent?.observe(viewLifecycleOwner,
            object : Observer<Class<out Activity?>?> {
                override fun onChanged(clz: Class<out Activity?>?) {
                    startActivity(clz)
                }
            })

        mViewModel.mUiChangeLiveData.startActivityClearTaskEvent?.observe(viewLifecycleOwner,
            object : Observer<Class<out Activity?>?> {
                override fun onChanged(clz: Class<out Activity?>?) {
                    // clearTask adds FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK, so the
                    // target starts in a fresh task with the old activities removed.
                    startActivity(clz, clearTask = true)
                }
            })


        mViewModel.mUiChangeLiveData.startActivityWithMapEvent?.observe(viewLifecycleOwner,
            object : Observer<Pair<Class<out Activity?>?, Map<String?, Any?>?>?> {
                override fun onChanged(pair: Pair<Class<out Activity?>?, Map<String?, Any?>?>?) {
                    startActivity(pair?.first, pair?.second)
                }
            })

        mViewModel.mUiChangeLiveData.startActivityEventWithBundle?.observe(viewLifecycleOwner,
            object : Observer<Pair<Class<out Activity?>?, Bundle?>?> {
                override fun onChanged(pair: Pair<Class<out Activity?>?, Bundle?>?) {
                    startActivity(pair?.first, bundle = pair?.second)
                }
            })

        mViewModel.mUiChangeLiveData.startActivityForResultEvent?.observe(viewLifecycleOwner,
            object : Observer<LaunchActivityResultInfo?> {
                override fun onChanged(it: LaunchActivityResultInfo?) {
                    it?.let {
                        // The three result events differ only in what they pass: none, the bundle,
                        // or the map; a null info object launches nothing.
                        startActivityForResult(it.clazz, null, null, it.callback)
                    }
                }
            })

        mViewModel.mUiChangeLiveData.startActivityForResultEventWithBundle?.observe(viewLifecycleOwner,
            object : Observer<LaunchActivityResultInfo?> {
                override fun onChanged(it: LaunchActivityResultInfo?) {
                    it?.let {
                        startActivityForResult(it.clazz, null, it.bundle, it.callback)
                    }
                }
            })

        mViewModel.mUiChangeLiveData.startActivityForResultEventWithMap?.observe(viewLifecycleOwner,
            object : Observer<LaunchActivityResultInfo?> {
                override fun onChanged(it: LaunchActivityResultInfo?) {
                    it?.let {
                        startActivityForResult(it.clazz, it.map, null, it.callback)
                    }
                }
            })
    }

    fun startActivity(clz: Class<out Activity?>?, map: Map<String?, Any?>? = null, bundle: Bundle? = null, clearTask: Boolean = false) {
        val intent = IntentRouter.getIntentByMapOrBundle(activity, clz, map, bundle)
        if (clearTask) {
            // Assigning flags replaces any flags IntentRouter already put on the intent rather
            // than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    fun startActivityForResult(
        clz: Class<out Activity?>?,
        map: Map<String?, Any?>? = null,
        bundle: Bundle? = null,
        callback: ActivityResultCallback<ActivityResult?>? = null
    ) {
        // Without a callback, the launch falls back to a plain startActivity and no result is
        // delivered.
        if (callback == null) {
            startActivity(clz, map, bundle)
        } else {
            // The shared launcher runs StartActivityForResult. The callback receives
            // the ActivityResult of this launch.
            mResultCallback = callback
            mResultLauncher.launch(IntentRouter.getIntentByMapOrBundle(activity, clz, map, bundle))
        }
    }

    /**
     * Open hook for named launches; the default ignores the name.
     */
    open fun startActivityByName(it: String?) {
        //do nothing
    }

    fun initViewObservable() {

    }

    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
        // The second type argument of the subclass declares the ViewModel class
        val type: Type? = javaClass.genericSuperclass
        // genericSuperclass looks only one level up. For class Foo :
        // MddSimpleMVVMFragment<FooBinding, FooVM>(), index 1 yields FooVM. A further subclass of
        // Foo that is not parameterized, or a type argument that is not a plain Class, falls back
        // to BaseViewModel.
        val modelClass: Class<VM> = (type as? ParameterizedType)?.actualTypeArguments?.get(1)
            ?.let { it as? Class<VM> }
            ?: (BaseViewModel::class.java as Class<VM>)
        // AndroidViewModelFactory is built from the global application context, so ViewModel
        // classes with an Application constructor can be created.
        return ViewModelProvider(
            viewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory(AppContextHolder.getContext() as Application)
        ).get(modelClass)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clear the binding held by BaseViewBindingFragment via reflection
        GlobalScope.launch {
            // The walk starts at the runtime class and climbs to Object, clearing mBinding only on
            // BaseViewBindingFragment; the field lookup skips private fields declared in other
            // classes.
            var mClass: Class<*> = this@MddSimpleMVVMFragment.javaClass
            while (true) {
                if (mClass == BaseViewBindingFragment::class.java) {
                    try {
                        val field: Field = mClass.getDeclaredField("mBinding")
                        field.isAccessible = true
                        field.set(this@MddSimpleMVVMFragment, null)
                    } catch (e: Exception) {

                    }
                }
                val superTmp = mClass.superclass
                if (superTmp != null) {
                    mClass = superTmp
                } else {
                    // superclass is null only above Object, which ends the walk.
                    break
                }
            }
        }
    }
}
