/*
 * Gives screens a view-binding base on top of the MVP activity. beforeSetContent creates the
 * binding and getContentView returns its root as the layout, so the binding must exist before
 * content is requested. Observables passed to subscribe run on the io scheduler and deliver on the
 * main thread. They are also added to the shared mCompositeDisposable, which onDestroy clears.
 */
package com.talvetra.moremo.base.mvp

import android.view.View

import androidx.viewbinding.ViewBinding

import core.kit.common.data.api.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseSimpleActivity<V : ViewBinding> : BaseMVPActivity<BasePresenter<BaseRepository, ApiService>>() {
    lateinit var mBinding: V

    override fun beforeSetContent() {
        mBinding = getViewBinding()
    }

    abstract fun getViewBinding(): V

    override fun getContentView(): View {
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    fun <T> subscribe(observable: Observable<T>, observer: DisposableObserver<T>): DisposableObserver<*> {
        val disposableObserver: DisposableObserver<T> = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        // Returning the same observer lets a caller cancel just this call through unsubscribe.
        mCompositeDisposable.add(disposableObserver)
        return disposableObserver
    }

    fun unsubscribe(disposable: Disposable?) {
        disposable?.dispose()
    }
}
