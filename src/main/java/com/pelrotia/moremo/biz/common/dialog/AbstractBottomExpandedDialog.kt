/*
 * Base for bottom sheet dialog fragments that open fully expanded. onCreateDialog gets the binding
 * from the subclass's viewBinding, puts its root into a dialog styled TransBgDialogStyle and sets
 * the sheet's BottomSheetBehavior to expanded. It then calls initView and initListener, so
 * subclasses may use binding inside those hooks. showNoRepeat shows the dialog only when the
 * manager holds no fragment under the tag.
 */
package com.pelrotia.moremo.biz.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.growingio.android.sdk.autoburry.VdsAgent
import com.pelrotia.moremo.R
import app.attributes.StyledDialog

/**
 *desc : 以展开状态显示的 BottomSheetDialogFragment
 */
abstract class AbstractBottomExpandedDialog<V : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: V
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = viewBinding()
        val dialog = StyledDialog(requireContext(), R.style.TransBgDialogStyle)
        dialog.setContentView(binding.root)
        // BottomSheetBehavior.from throws unless the given view's layout params carry a
        // BottomSheetBehavior, so the content's parent must be the sheet container.
        val parent = binding.root.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        initView()
        initListener()
        return dialog
    }

    abstract fun viewBinding(): V

    open fun initView() {}
    open fun initListener() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showNoRepeat(manager: FragmentManager, tag: String?) {
        if(manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
            // VdsAgent is told about the dialog only when it was actually shown, with the same
            // manager and tag.
            VdsAgent.showDialogFragment(this, manager, tag)
        }
    }


}
