/*
 * Activity base that, after the parent sets up the view model, makes the activity the binding's
 * lifecycle owner. It then uses reflection to store mViewModel into every binding field whose type
 * can hold the view model class. In onDestroy the binding is unbound before the parent's teardown
 * runs.
 */
package com.talvetra.moremo.base.activity

import androidx.databinding.ViewDataBinding
import com.galravan.mdlog.MDLog
import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel
import common.kit.foundation.util.TokenResultHandler

/**
 * 类名：MddMVVMActivity
 *
 * 功能：
 * 1.自动执行 【ViewDataBinding】bind 操作，前提是：继承 MddMVVMActivity<ViewDataBinding,BaseViewModel<BaseModel>>
 */
open class MddMVVMActivity<V : ViewDataBinding, VM : BaseViewModel<out BaseModel>> :
        MddSimpleMVVMActivity<V, VM>() {

    override fun initViewModel() {
        super.initViewModel()
        //1.执行绑定操作
        mBinding.lifecycleOwner = this

        //2.通过反射令 binding 与 viewmodel 建立联系
        val bindingClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddMVVMActivity::class.java,
                ViewDataBinding::class.java
        )
        val viewModelClz: Class<*>? = TokenResultHandler.getTargetTFromObj(
                this,
                MddMVVMActivity::class.java,
                BaseViewModel::class.java
        )

        // Both classes come from TokenResultHandler; if either is null, no field is set and only
        // an error is logged.
        if (bindingClz != null && viewModelClz != null) {
            // declaredFields lists only the binding class's own fields, not inherited ones.
            val fields = bindingClz.declaredFields
            for (f in fields) {
                // Fields are matched by type, not name, so every compatible declared field
                // receives the same mViewModel.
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

    override fun onDestroy() {
        //执行解绑操作
        mBinding.unbind()
        super.onDestroy()
    }
}
