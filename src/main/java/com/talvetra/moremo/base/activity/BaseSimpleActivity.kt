/*
 * Base activity that finds its ViewBinding class through TargetTypeResolver and inflates it by
 * reflection, falling back to a layout resource id. onCreate runs in a fixed order: resolve the
 * binding, call beforeSetContent, set the content view, call init, then run initInternal's four
 * hooks. RequestHost callbacks drive one lazily built loading dialog. Rx work started through
 * subscribe is collected in mCompositeDisposable and disposed in onDestroy.
 */
package com.talvetra.moremo.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.mvp.RequestHost
import app.ui.base.BaseActivity
import app.session.util.ScreenUtils
import app.base.mvp.util.TargetTypeResolver
import app.ui.dialog.LoadingDialog
import com.galravan.mdlog.MDLog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

open class BaseSimpleActivity<V : ViewBinding> : BaseActivity(), RequestHost {
    /**
     * Set only when the reflective inflate lookup succeeds. Check ::mBinding.isInitialized before
     * use, because subclasses that use a layout id leave it unset.
     */
    lateinit var mBinding: V
    /**
     * Holds every subscription made through subscribe. It is cleared in onDestroy so pending work
     * stops delivering to this activity.
     */
    @JvmField
    val mCompositeDisposable = CompositeDisposable()
    /**
     * Built on first use and sized via ScreenUtils.getPixels(190, 50). It cannot be cancelled by
     * back or an outside touch, so it stays until hideProgress or showProgress dismisses it.
     */
    val mProcessDialog: LoadingDialog by lazy {
        LoadingDialog(this, "正在处理").also { dlg ->
            dlg.window?.setLayout(ScreenUtils.getPixels(190.0f), ScreenUtils.getPixels(50.0f))
            dlg.setCancelable(false)
            dlg.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //ViewBinding
        TargetTypeResolver.getTargetTFromObj(
            this,
            BaseSimpleActivity::class.java,
            ViewBinding::class.java
        )?.let {
            // Picks the single-argument inflate(LayoutInflater) overload. That method is static,
            // so the receiver passed to invoke is ignored.
            for (method in it.methods) {
                if ("inflate" == method.name && method.parameterTypes.size == 1) {
                    mBinding = method
                        .invoke(it, layoutInflater) as V
                    break
                }
            }
        }
            ?: run {
                // Only logs. With neither a binding nor a positive layout id, no content view is
                // set.
                if (getLayoutResourceId() <= 0) {
                    MDLog.e(
                        javaClass.simpleName,
                        "--------- 未检测到布局绑定设置：mBinding | getLayoutRes() ---------"
                    )
                }
            }

        // Hook for work that must happen before any content view exists.
        beforeSetContent()
        // The binding wins over getLayoutResourceId when both are available.
        if (::mBinding.isInitialized) {
            setContentView(mBinding.root)
        }else if (getLayoutResourceId() > 0) {
            setContentView(getLayoutResourceId())
        }
        init()
        initInternal()
    }

    open fun beforeSetContent() {}
    open fun getLayoutResourceId(): Int = -1

    open fun init() {}

    fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    /**
     * Views are set up before listeners attach, and data loads before events. An override that
     * skips super loses all four hooks.
     */
    @Throws(IllegalAccessException::class)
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

    override fun showLoading() {
        showProgress()
    }

    /**
     * showError and onComplete both just hide the dialog that showLoading opened.
     */
    override fun showError() {
        hideProgress()
    }

    override fun onComplete() {
        hideProgress()
    }

    fun showProgress() {
        showProgress("正在请求...")
    }

    /**
     * Work subscribes on the io scheduler and results arrive on the main thread. The subscriber is
     * tracked so onDestroy disposes it.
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
     * Dismisses first if the dialog is already showing, so the new text appears on a freshly shown
     * dialog.
     */
    fun showProgress(content: String?) {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setText(content)
        mProcessDialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }
}
