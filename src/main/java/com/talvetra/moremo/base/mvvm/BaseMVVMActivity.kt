/*
 * Extends the simple MVVM activity: it injects the view model into the data binding object, makes
 * the activity the binding's lifecycle owner and unbinds on destroy.
 */
package com.talvetra.moremo.base.mvvm

import androidx.databinding.ViewDataBinding
import app.base.mvp.util.TargetTypeResolver
import app.base.mvp.PageContract
import com.galravan.mdlog.MDLog

open class BaseMVVMActivity<T : ViewDataBinding, VM : BaseViewModel<out PageContract>> : BaseSimpleMVVMActivity<T, VM>() {

    @Suppress("UNCHECKED_CAST")
    override fun initViewModel() {
        super.initViewModel()
        mBinding.lifecycleOwner = this
        val classz: Class<T>? = TargetTypeResolver.getTargetTFromObj<T>(
            this,
            BaseMVVMActivity::class.java,
            ViewDataBinding::class.java
        )

        val mVM: Class<VM>? = TargetTypeResolver.getTargetTFromObj<VM>(
            this,
            BaseMVVMActivity::class.java,
            BaseViewModel::class.java
        )

        // Both classes must resolve. Each field declared directly on the binding class whose type
        // is VM or any supertype of it, even Object, receives mViewModel; a failed resolution only
        // logs.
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

    override fun onDestroy() {
        // Unbinds before the superclass teardown runs.
        mBinding.unbind()
        super.onDestroy()
    }

}
