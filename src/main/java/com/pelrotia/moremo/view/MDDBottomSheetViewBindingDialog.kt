/*
 * A bottom-sheet dialog base that builds its view from the ViewBinding type argument found on the
 * concrete subclass and ties RxJava subscriptions to the dialog's view. onCreateView finds that
 * type, calls its one-argument inflate method and stores the result in mBinding. subscribe runs a
 * Flowable on the io scheduler, delivers results on the main thread and tracks the subscriber in a
 * shared CompositeDisposable, which onDestroyView clears.
 */
package com.pelrotia.moremo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pelrotia.moremo.R
import app.base.mvp.util.TargetTypeResolver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class MDDBottomSheetViewBindingDialog<Binding : ViewBinding> : MDDBottomSheetDialog() {
    lateinit var mBinding: Binding

    /**
     * clear() rather than dispose() is used on this container, so it stays usable and later
     * subscribe calls after a view recreation are still tracked.
     */
    val mCompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Reading an unassigned lateinit throws, so callers outside the view's lifetime can test this
     * first.
     */
    fun checkBinding(): Boolean {
        return this::mBinding.isInitialized
    }

    override fun getTheme(): Int {
        return R.style.TransBgDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the binding through the static inflate(LayoutInflater) of the resolved Binding type
        val type = TargetTypeResolver.getTargetTFromObj(
            this,
            MDDBottomSheetViewBindingDialog::class.java,
            ViewBinding::class.java
        )
        // A subclass whose Binding type argument cannot be resolved fails as soon as its view is
        // created.
        if (type == null) {
            throw IllegalArgumentException("Error Binding Type: ${this::class.java.simpleName}")
        } else {
            // Picks the first public method named inflate with exactly one parameter, the
            // generated inflate(LayoutInflater); the three-argument overload is skipped. The call
            // is static, so the type passed as receiver is ignored.
            type.methods.forEach {
                if ("inflate" == it.name && it.parameterTypes.size == 1) {
                    mBinding = it.invoke(type, layoutInflater) as Binding
                    return mBinding.root
                }
            }
        }
        // Reached only when the binding class has no one-parameter inflate method.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable.clear()
    }

    fun <T> subscribe(
        observable: Flowable<T>,
        observer: io.reactivex.subscribers.DisposableSubscriber<T>
    ): io.reactivex.subscribers.DisposableSubscriber<*> {
        // Returns the same subscriber that was passed in.
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer).apply {
                mCompositeDisposable.add(this)
            }
    }

    fun unsubscribe(disposable: Disposable?) {
        // Disposes without removing it from mCompositeDisposable.
        disposable?.dispose()
    }
}
