/*
 * Lists report reasons as single-choice rows and hands the chosen index and text to a callback on
 * confirm. showReportDialog creates the dialog, stores the list, the preselected index and the
 * callback through the setters, then shows it. The setters must run before the view exists,
 * because onViewCreated builds the adapter and the click handlers from those stored fields.
 * ReportAdapter reads dataList and selectedIndex straight from the dialog, so row taps and the
 * confirm button share one selection.
 */
package com.pelrotia.moremo.biz.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.DialogCommonReportBinding
import com.pelrotia.moremo.databinding.ItemReportDialogBinding
import com.pelrotia.moremo.view.MDDBottomSheetDialog
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

/**
 *  @desc 通用举报dialog
 */
class CommonReportDialog : MDDBottomSheetDialog() {
    companion object {
        /**
         * 显示举报dialog, 默认第一位选中
         *
         * @param data 数据
         * @param fragmentManager fragment管理器
         * @param callback 回调
         */
        fun showReportDialog(
            data: List<String?>?,
            fragmentManager: FragmentManager,
            callback: OnConfirmClickCallback?
        ) {
            showReportDialog(data, 0, fragmentManager, callback)
        }

        /**
         * 显示举报dialog, 第defaultItem项选中
         *
         * @param data 数据
         * @param defaultItem 默认选中项
         * @param fragmentManager fragment管理器
         * @param callback 回调
         */
        fun showReportDialog(
            data: List<String?>?,
            defaultItem: Int,
            fragmentManager: FragmentManager,
            callback: OnConfirmClickCallback?
        ) {
            var dialog: CommonReportDialog = CommonReportDialog()
            dialog.setData(data)
            dialog.setSelectedIndex(defaultItem)
            dialog.setOnConfirmClickListener(callback)
            dialog.show(fragmentManager, null)
        }
    }

    private var binding: DialogCommonReportBinding? = null
    private var dataList: List<String?>? = null
    /**
     * Index of the checked row, 0 by default; a row tap moves it, and confirm reads it.
     */
    private var selectedIndex = 0
    private var confirmClickCallback: OnConfirmClickCallback? = null

    fun setSelectedIndex(defaultItem: Int) {
        this.selectedIndex = defaultItem
    }

    fun initListener() {
        binding?.tvCancel?.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                dismiss()
            }
        })
        binding?.tvConfirm?.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                // Passes the index and the text at that index, then closes; with a null dataList
                // the text is null.
                confirmClickCallback?.call(selectedIndex, dataList?.get(selectedIndex))
                dismiss()
            }
        })
    }

    fun initView() {
        // Does nothing until onCreateView has set the binding.
        binding?.boxContent?.let {
            it.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
            it.adapter = ReportAdapter()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, since the fragment attaches the returned root itself.
        binding = DialogCommonReportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    fun setData(data: List<String?>?) {
        this.dataList = data
    }

    fun setOnConfirmClickListener(callback: OnConfirmClickCallback?) {
        this.confirmClickCallback = callback
    }

    /**
     * Style the dialog is built with, the same one the expanded base dialog uses.
     */
    override fun getTheme(): Int {
        return R.style.TransBgDialogStyle
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gets the chosen row index and its text, which may be null because list entries are nullable.
     */
    interface OnConfirmClickCallback {
        fun call(index: Int, result: String?)
    }

    inner class ReportAdapter : RecyclerView.Adapter<ReportViewHolder>() {
        override fun getItemCount(): Int {
            // A null list shows no rows.
            return dataList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            holder.itemBinding.tvContent.text = dataList?.get(position)
            // INVISIBLE keeps the check mark's space, so checked and unchecked rows have the same
            // layout.
            holder.itemBinding.ivSelected.visibility =
                if (selectedIndex == position) View.VISIBLE else View.INVISIBLE
            holder.itemBinding.root.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    // Both rows are only marked for rebinding here, and the rebinds run later and
                    // see the new index. Example: tapping row 2 while row 0 is checked clears the
                    // mark on row 0 and shows it on row 2.
                    notifyItemChanged(selectedIndex)
                    notifyItemChanged(position)
                    selectedIndex = position
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
            return ReportViewHolder(ItemReportDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class ReportViewHolder(
        val itemBinding: ItemReportDialogBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)
}
