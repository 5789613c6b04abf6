/*
 * Injects the view model into the fragment's data binding object after the superclass setup, keeps
 * initViewModel final and ties the binding to the view lifecycle, releasing it in onDestroyView.
 */
package com.talvetra.moremo.base.mvvm

import androidx.databinding.ViewDataBinding
import app.base.mvp.util.TargetTypeResolver
import app.base.mvp.PageContract
import com.galravan.mdlog.MDLog

abstract class BaseMVVMFragment<T : ViewDataBinding, VM : BaseViewModel<out PageContract>> :
    BaseSimpleMVVMFragment<T, VM>() {

    @Suppress("UNCHECKED_CAST")
    final override fun initViewModel() {
        super.initViewModel()
        // viewLifecycleOwner throws when the fragment has no view, so this must run between view
        // creation and destruction.
        mBinding.lifecycleOwner = viewLifecycleOwner

        val classz = TargetTypeResolver.getTargetTFromObj<T>(
            this,
            BaseMVVMFragment::class.java,
            ViewDataBinding::class.java
        )
        val mVM = TargetTypeResolver.getTargetTFromObj<VM>(
            this,
            BaseMVVMFragment::class.java,
            BaseViewModel::class.java
        )

        // Each field declared directly on the binding class whose type accepts VM, including
        // Object-typed ones, gets mViewModel; missing type arguments only log an error.
        if (classz != null && mVM != null) {
            // 将 ViewModel 赋给 binding 中类型匹配的字段
            for (f in classz.declaredFields) {
                // Matches fields whose type is VM or a supertype of it.
                if (f.type.isAssignableFrom(mVM)) {
                    f.isAccessible = true
                    f.set(mBinding, mViewModel)
                }
            }
        } else {
            MDLog.e(javaClass.simpleName, "---------请检查是否声明了 ViewDataBinding 泛型参数---------")
        }
    }

    override fun onDestroyView() {
        mBinding.unbind()
        super.onDestroyView()
    }
}
