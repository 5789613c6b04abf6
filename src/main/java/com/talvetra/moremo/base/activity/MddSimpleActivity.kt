package com.talvetra.moremo.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galravan.mdlog.MDLog
import common.kit.widget.ui.view.dialog.LoadingDialog
import common.kit.foundation.page.activity.BaseActivity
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
 * 类名：MddSimpleActivity
 *
 * 功能：实现了 ViewBinding 的自动解析和 RxJava 订阅的统一管理等
 */
open class MddSimpleActivity<V: ViewBinding> : BaseActivity(), ActivityFinisher {

    lateinit var mBinding: V

    /**提供 RxJava 需要的任务池*/
    val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Built on first use with a fixed 190 by 50 size. It cannot be cancelled by back or an outside
     * touch, so only hideProgress or the completion and error callbacks close it.
     */
    val mProcessDialog: LoadingDialog by lazy {
        LoadingDialog(this, "正在处理").apply {
            window?.setLayout(
                    ScreenUtils.getPixels(190f),
                    ScreenUtils.getPixels(50f)
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //通过子类的泛型参数获取 ViewBinding 类型
        val bindingClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddSimpleActivity::class.java,
                ViewBinding::class.java
        )
        // A ViewBinding type argument takes precedence over layoutRes. The error is logged only
        // when neither is provided.
        if(bindingClz != null) {
            //使用反射获取子类的 binding inflate 方法去绑定视图
            for (method in bindingClz.methods) {
                if("inflate" == method.name && method.parameterTypes.size == 1) {
                    // Picks the single-argument inflate(LayoutInflater). The binding is created
                    // without a parent because it becomes the whole content view.
                    mBinding  = method.invoke(bindingClz, layoutInflater)  as V
                    break
                }
            }

        } else if(layoutRes <= 0){
            MDLog.e(
                    javaClass.simpleName,
                    "--------- 未检测到布局绑定设置：mBinding | getLayoutRes() ---------"
            )
        }

        // 子类添加 setContent 前额外动作
        beforeSetContent()

        //调用 Activity 原生的 setContentView 方法
        if(::mBinding.isInitialized) {
            setContentView(mBinding.root)
        } else if(layoutRes > 0) {
            setContentView(layoutRes)
        }

        // init runs once the content view is set. initInternal then calls initView, initListener,
        // initData and initEvent in that order.
        init()
        initInternal()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every subscription added through subscribe, so callbacks stop after
        // destroy. The pool can still accept new ones.
        mCompositeDisposable.clear()
    }

    /**有则调用，无则忽略*/
    open fun beforeSetContent() {
    }

    /**未使用 ViewBinding 时由子类提供的布局资源 id*/
    open val layoutRes: Int
        get() = -1

    open fun initInternal() {
        initView()
        initListener()
        initData()
        initEvent()
    }

    /**在 setContentView 之后调用*/
    open fun init() {
    }

    open fun initView() {}
    open fun initListener() {}
    open fun initData() {}
    open fun initEvent() {}

    override fun showError() {
        hideProgress()
    }

    override fun onComplete() {
        hideProgress()
    }

    override fun showLoading() {
        showProgress()
    }

    fun showProgress() {
        showProgress("正在请求...")
    }

    fun showProgress(content: String) {
        // A dialog already showing is dismissed first, then shown again with the new text.
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
        mProcessDialog.setText(content)
        mProcessDialog.show()
    }

    fun hideProgress() {
        if (mProcessDialog.isShowing) {
            mProcessDialog.dismiss()
        }
    }

    /**
     * RxJava 订阅封装：IO 线程执行，主线程回调，并加入任务池统一取消
     */
    fun <T> subscribe(observable: Observable<T>, observer: DisposableObserver<T>): DisposableObserver<*> {
        // Upstream work runs on the IO scheduler and results arrive on the main thread. The
        // observer is kept in the pool so onDestroy cancels it.
        observable.subscribeOn(Schedulers.io())
                // 统一上游 rx 内容切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer).let {
                    mCompositeDisposable.add(it)
                    return observer
                }
    }

    fun unsubscribe(disposable: Disposable?){
        disposable?.dispose()
    }
}
