/*
 * Base fragment that resolves its ViewBinding by reflection in onCreateView, falling back to
 * inflating getLayoutResourceId. onViewCreated then calls init and initInternal's four hooks in
 * order. The class implements RequestHost with a lazily built loading dialog and toasts. Rx work
 * from subscribe is tied to the view and cleared in onDestroyView.
 */
package com.talvetra.moremo.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.mvp.RequestHost
import app.session.util.ScreenUtils
import app.base.mvp.util.TargetTypeResolver
import toast.ToastUtils
import app.ui.dialog.LoadingDialog
import com.galravan.mdlog.MDLog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

open class BaseSimpleFragment <V : ViewBinding> : BaseFragment(), RequestHost {
    /**
     * Set only when reflective inflation succeeds; check ::mBinding.isInitialized before use.
     */
    lateinit var mBinding: V
    /**
     * clear in onDestroyView keeps it reusable for the next view.
     */
    val mCompositeDisposable by lazy {
        CompositeDisposable()
    }
    var mRootView: View? = null

    /**
     * Uses the fragment's context at first access. Even hideProgress builds the dialog, since
     * checking isShowing forces the lazy value.
     */
    val mProcessDialog: LoadingDialog by lazy {
        LoadingDialog(context, "正在处理").also { dlg ->
            dlg.window?.setLayout(ScreenUtils.getPixels(190.0f), ScreenUtils.getPixels(50.0f))
            dlg.setCancelable(false)
            dlg.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //ViewBinding
        TargetTypeResolver.getTargetTFromObj(
            this,
            BaseSimpleFragment::class.java,
            ViewBinding::class.java
        )?.let {
            for (method in it.methods) {
                // Three-argument inflate with attachToParent false; the fragment attaches the
                // returned root.
                if ("inflate" == method.name && method.parameterTypes.size == 3) {
                    mBinding = method
                        .invoke(it, inflater, container, false) as V
                    break
                }
            }
        }
            ?: run {
                // Only logs, and only when no positive layout id exists either.
                if (getLayoutResourceId() <= 0) {
                    MDLog.e(
                        javaClass.simpleName,
                        "--------- 未检测到布局绑定设置：mBinding | getLayoutRes() ---------"
                    )
                }
            }

        // Binding first, layout id second. If both are absent mRootView stays null, so
        // onViewCreated and every init hook never run.
        if (::mBinding.isInitialized) {
            mRootView = mBinding.root
        }else if (getLayoutResourceId() > 0) {
            mRootView = inflater.inflate(getLayoutResourceId(), container, false)
        }
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable.clear()
    }

    open fun getLayoutResourceId(): Int = -1

    open fun init() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ScreenUtils.isFullScreen()) {
            onFullScreen()
        }
        // Runs on every view creation, so a recreated view repeats these hooks, unlike
        // BaseFragment's one-time onLazyInit.
        init()
        initInternal()
    }

    fun onFullScreen() {
    }

    open fun initInternal() {
        initView()
        initListener()
        initData()
        initEvent()
    }

    open fun initView() {}
    open fun initListener() {}
    open fun initData() {}
    open fun initEvent() {}

    /**
     * Valid only while attached to an activity that is neither finishing nor destroyed; a detached
     * fragment returns false.
     */
    override fun isValid(): Boolean {
        return activity?.let {
            !it.isFinishing && !it.isDestroyed
        } ?: false
    }

    /**
     * Leaves the dialog as it is; only onComplete or hideProgress dismisses it.
     */
    override fun showError() {

    }

    override fun showLoading() {
        showProgress()
    }

    open fun showProgress() {
        showProgress("处理中...")
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    override fun onComplete() {
        hideProgress()
    }

    open fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    /**
     * Subscribes on io and delivers on the main thread. The subscriber is tracked so onDestroyView
     * disposes it.
     */
    fun <T> subscribe(observable: Flowable<T>, observer: DisposableSubscriber<T>): DisposableSubscriber<*> {
        val subscriber = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
        mCompositeDisposable.add(subscriber)
        return subscriber
    }

    /**
     * Disposes without removing from mCompositeDisposable; a null argument is ignored.
     */
    fun unsubscribe(disposable: Disposable?) {
        disposable?.dispose()
    }


    /**
     * Dismisses before re-showing, so new text replaces the old on a fresh dialog.
     */
    open fun showProgress(content: String?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setText(content)
        mProcessDialog.show()
    }
}
