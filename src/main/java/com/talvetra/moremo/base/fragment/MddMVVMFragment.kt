/*
 * Fragment version of the binding wiring. After the parent sets up the view model, it makes
 * viewLifecycleOwner the binding's lifecycle owner. It then reflectively assigns mViewModel to
 * every declared binding field whose type can hold the view model class.
 */
package com.talvetra.moremo.base.fragment

import androidx.databinding.ViewDataBinding
import com.galravan.mdlog.MDLog
import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel
import common.kit.foundation.util.TokenResultHandler

/**
 * 类名：MddMVVMFragment
 *
 * 功能：实现类似于 MddMVVMActivity 的功能
 */
abstract class MddMVVMFragment<V : ViewDataBinding, VM: BaseViewModel<out BaseModel>> :
        MddSimpleMVVMFragment<V, VM>() {

    final override fun initViewModel() {
        super.initViewModel()
        //1.执行绑定操作
        mBinding.lifecycleOwner = viewLifecycleOwner

        //2.通过反射令 binding 与 viewmodel 建立联系
        val bindingClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddMVVMFragment::class.java,
                ViewDataBinding::class.java
        )
        val viewModelClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddMVVMFragment::class.java,
                BaseViewModel::class.java
        )

        // If either type lookup returns null, nothing is wired and an error is logged.
        if (bindingClz != null && viewModelClz != null) {
            val fields = bindingClz.declaredFields
            for (f in fields) {
                if (f.type.isAssignableFrom(viewModelClz)) {
                    f.isAccessible = true
                    f[mBinding] = mViewModel
                }
            }
        } else {
            MDLog.e(
                    javaClass.simpleName,
                    "---------请检查是否声明了 ViewDataBinding 泛型参数---------"
            )
        }
    }

    override fun onDestroyView() {
        // Unbinds before the parent tears down the view, matching the view lifecycle owner set
        // above.
        mBinding.unbind()
        super.onDestroyView()
    }
}
