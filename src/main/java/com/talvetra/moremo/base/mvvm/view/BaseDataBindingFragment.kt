/*
 * Specialises the view-binding fragment for data binding. initBinding inflates mLayoutId through
 * DataBindingUtil. After the parent's initViewAndViewModel runs, the view model is set on variable
 * mViewModelVariableId when one is given, and the binding follows the view lifecycle.
 * onDestroyView unbinds before the parent's teardown runs.
 */
package com.talvetra.moremo.base.mvvm.view

import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.talvetra.moremo.base.mvvm.BaseModel
import com.talvetra.moremo.base.mvvm.BaseViewModel

/**
 * Data Binding Fragment基类
 *
 * @property mLayoutId 布局文件id
 * @property mViewModelVariableId 常量id
 */
@Suppress("LeakingThis")
abstract class BaseDataBindingFragment<V : ViewDataBinding, VM : BaseViewModel<out BaseModel>>
constructor(
    @LayoutRes
    val mLayoutId: Int,
    val mViewModelVariableId: Int? = null
) : BaseViewBindingFragment<V, VM>() {

    /**
     * Reads the layout id first, then the nullable variable id. A stored null or non-Int value
     * gives a null id, so no variable is bound.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    final override fun initViewAndViewModel() {
        super.initViewAndViewModel()
        if (mViewModelVariableId != null) {
            mBinding.setVariable(mViewModelVariableId, mViewModel)
        }
        mBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        mBinding.unbind()
        super.onDestroyView()
    }

    final override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): V {
        return DataBindingUtil.inflate<ViewDataBinding>(inflater,
            mLayoutId,
            container, false) as V
    }
}
