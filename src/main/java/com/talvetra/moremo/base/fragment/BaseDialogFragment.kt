/*
 * Base dialog fragment with a transparent window background that cannot be cancelled. It inflates
 * its ViewBinding by reflection in onCreateView and returns the binding root as its view. show and
 * showNow do nothing once the manager's state is saved. Subscriptions made through subscribe are
 * cleared when the view is destroyed.
 */
package com.talvetra.moremo.base.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.mvp.util.TargetTypeResolver
import com.galravan.mdlog.MDLog
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

open class BaseDialogFragment<V : ViewBinding> : DialogFragment() {
    lateinit var mBinding: V
    var rootView: View? = null
    /**
     * Created lazily. clear leaves it usable, so subscriptions can be added again if the view is
     * recreated.
     */
    val mCompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Skipped when there is no dialog. The transparent drawable lets the binding's own
        // background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not dismiss; callers must dismiss explicitly.
        setCancelable(false)
        //ViewBinding
        TargetTypeResolver.getTargetTFromObj(
            this,
            BaseDialogFragment::class.java,
            ViewBinding::class.java
        )?.let {
            for (method in it.methods) {
                // Uses the three-argument inflate(inflater, container, false). The fragment
                // machinery attaches the root itself.
                if ("inflate" == method.name && method.parameterTypes.size == 3) {
                    mBinding = method
                        .invoke(it, inflater, container, false) as V
                    break
                }
            }
        } ?: MDLog.e(
            javaClass.simpleName,
            "--------- 未检测到布局绑定设置：mBinding ---------"
        )
        // Without a binding, rootView stays null and the dialog gets no content view.
        if (::mBinding.isInitialized) {
            rootView = mBinding.root
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable.clear()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // After onSaveInstanceState a commit would throw IllegalStateException. The request is
        // dropped, not queued.
        if (manager.isStateSaved) return
        super.show(manager, tag)
        VdsAgent.showDialogFragment(this, manager, tag)
    }

    /**
     * Same state guard as show, but VdsAgent is not notified here.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) return
        super.showNow(manager, tag)
    }


    /**
     * Runs on io and delivers on the main thread, tracked until onDestroyView clears it.
     */
    fun <T> subscribe(observable: Flowable<T>, observer: DisposableSubscriber<T>): DisposableSubscriber<*> {
        val subscriber = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
        mCompositeDisposable.add(subscriber)
        return subscriber
    }

}
