/*
 * Fragment base that inflates its ViewBinding by reflection in onCreateView, then runs init and
 * initInternal (initView, initListener, initData, initEvent) from onViewCreated. Rx work started
 * through subscribe runs on the IO scheduler and delivers on the main thread. That work is tracked
 * in one CompositeDisposable, which is cleared when the view is destroyed rather than the
 * fragment. A lazily built, non-cancelable loading dialog serves showLoading, showProgress and
 * onComplete, while showError leaves it as it is.
 */
package com.talvetra.moremo.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galravan.mdlog.MDLog
import toast.ToastUtils
import app.ui.dialog.LoadingDialog
import common.kit.foundation.page.contract.ActivityFinisher
import app.session.util.ScreenUtils
import common.kit.foundation.util.TokenResultHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 类名：MddSimpleFragment
 *
 * 功能：
 * 1.提供了 init->initInternal 这种方便子类覆写的接口
 * 2.实现了 RxJava 订阅的统一管理
 * 3.实现了 LoadingDialog 的自动管理
 */
open class MddSimpleFragment<V: ViewBinding>: MddBaseFragment(), ActivityFinisher {

    /**
     * Assigned in onCreateView; its root is the view that method returns.
     */
    lateinit var mBinding: V

    /**提供 RxJava 需要的任务池*/
    val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    val mProcessDialog: LoadingDialog by lazy {
        // Reads context on first access, and context is null if the fragment is not attached at
        // that moment.
        LoadingDialog(context, "正在处理").apply {
            window?.setLayout(
                    ScreenUtils.getPixels(190f),
                    ScreenUtils.getPixels(50f)
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //使用反射拿到类的 binding
        val bindingClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddSimpleFragment::class.java,
                ViewBinding::class.java
        )
        if(bindingClz != null) {
            for (method in bindingClz.methods) {
                // Chooses the inflate(inflater, parent, attachToParent) form and passes false, so
                // the root comes back unattached and the fragment manager adds it.
                if("inflate" == method.name && method.parameterTypes.size == 3) {
                    mBinding  =
                            method.invoke(bindingClz, inflater, container, false)  as V
                    break
                }
            }
        } else {
            MDLog.e(
                    javaClass.simpleName,
                    "---------请检查是否声明了 ViewBinding 泛型参数---------"
            )
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(ScreenUtils.isFullScreen()) {
            onFullScreen()
        }
        init()
        initInternal()
    }

    fun onFullScreen() {
    }

    open fun init() {}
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
     * Unlike the activity version, an error here does not hide the progress dialog.
     */
    override fun showError() {
    }

    override fun onComplete() {
        hideProgress()
    }

    override fun isValid(): Boolean {
        return activity?.let {
            // Valid only while attached to an activity that is neither finishing nor destroyed; a
            // detached fragment gives false.
            !it.isFinishing && !it.isDestroyed
        } ?: false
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

    open fun showProgress(content: String) {
        // Dismissing first lets the new text replace a dialog already on screen.
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setText(content)
        mProcessDialog.show()
    }

    open fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    /**
     * RxJava 订阅封装：IO 线程执行，主线程回调，并加入任务池统一取消
     */
    fun <T: Any> subscribe(observable: Observable<T>, observer: DisposableObserver<T>
    ): DisposableObserver<*> {
        observable.subscribeOn(Schedulers.io())
                // 统一上游 rx 内容切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer).let {
                    mCompositeDisposable.add(it)
                    // Returns what subscribeWith gave back, which is the observer passed in.
                    return it as DisposableObserver<*>
                }
    }

    fun unsubscribe(disposable: Disposable?){
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared per view, so the container stays usable when the view is recreated from the back
        // stack.
        mCompositeDisposable.clear()
    }

}
