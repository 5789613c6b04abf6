/*
 * Serves as a base for bottom-sheet dialog fragments built from a ViewBinding, opened fully
 * expanded. onCreateDialog builds the binding and sets it as content. It then takes the sheet
 * behavior from the root's parent and finally calls the initView and initListener hooks for
 * subclasses.
 */
package com.pelrotia.moremo.biz.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrotia.moremo.R

abstract class AbstractBottomInputDialog<V : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: V
    var behavior: BottomSheetBehavior<View>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must exist before setContentView and before initView, where subclasses reach
        // their views.
        binding = viewBinding()
        val dialog =
            BottomSheetDialog(requireContext(), R.style.TransBgDialogStyle)
        dialog.setContentView(binding.root)
        // The behavior sits on the container that BottomSheetDialog wraps around the content, so
        // it is reachable only after setContentView.
        behavior =
            BottomSheetBehavior.from(binding.root.parent as View)
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        initView()
        initListener()
        return dialog
    }

    /**
     * 返回dialog的ViewBinding对象
     */
    abstract fun viewBinding(): V

    open fun initView() {}

    open fun initListener() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
