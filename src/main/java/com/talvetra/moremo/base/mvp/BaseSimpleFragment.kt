/*
 * Provides a fragment base that builds its ViewBinding by reflection from the subclass's generic
 * type argument, so subclasses only declare the type. onCreateView finds the binding class, calls
 * its three-argument static inflate, and uses the result's root as mRootView. getLayoutId returns
 * -1 because no layout resource is used. subscribe adds work to mCompositeDisposable, and
 * onDestroy clears it together with the fragment.
 */
package com.talvetra.moremo.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.galravan.mdlog.MDLog

import core.kit.common.data.api.ApiService
import core.kit.common.util.ReflectUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseSimpleFragment<V : ViewBinding> :
    BaseMVPFragment<BasePresenter<BaseRepository, ApiService>>() {
    lateinit var mBinding: V

    override fun getLayoutId(): Int {
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null result takes the else branch, which logs an error and returns mRootView without
        // assigning mBinding.
        val clazz = ReflectUtils.getTargetTFromObj(this, BaseSimpleFragment::class.java, ViewBinding::class.java)
        if (clazz != null) {
            // call the static inflate(inflater, container, attachToParent) of the generic ViewBinding type
            val methods = clazz.methods
            for (method in methods) {
                if ("inflate" == method.name && method.parameterTypes.size == 3) {
                    // Passing false keeps the view detached from the container, since the fragment
                    // manager attaches the view that onCreateView returns.
                    mBinding = method.invoke(clazz, inflater, container, false) as V
                    break
                }
            }
            mRootView = mBinding.root
        } else {
            MDLog.e(this::class.java.simpleName, "---------请检查是否声明了 ViewBinding 泛型参数---------")
        }
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    fun <T> subscribe(observable: Observable<T>, observer: DisposableObserver<T>): DisposableObserver<*> {
        val disposableObserver: DisposableObserver<T> = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        mCompositeDisposable.add(disposableObserver)
        return disposableObserver
    }

    open fun unsubscribe(disposable: Disposable?) {
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
