/*
 * A bottom dialog that lets the user pick one of four beauty settings with toggle buttons and tune
 * the chosen one with a single seek bar. onViewCreated builds the key-to-button map, then initView
 * selects the current key and loads its stored value from the user's key-value store, then
 * initListener wires the bar and buttons. Each bar change reports the selected key and the bar's
 * max value through progressChangedCallback; the panel itself never writes the store. Reset pushes
 * 0.5 to the bar and reports it for every key.
 */
package com.pelrotia.moremo.biz.media.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.dialog.AbstractBottomExpandedDialog
import com.pelrotia.moremo.biz.common.widget.ToggleImageButton
import com.pelrotia.moremo.databinding.DialogMediaVideoBeautyPanelBinding
import com.pelrotia.moremo.view.RangeSeekBar
import app.session.AppSession

class VideoBeautyPanel : AbstractBottomExpandedDialog<DialogMediaVideoBeautyPanelBinding>(), ToggleImageButton.PreToggleListener {

    var progressChangedCallback: ((String, Float) -> Unit)? = null

    /**
     * Key whose value the bar shows and edits; it starts at the smooth key, so initView selects
     * that one first.
     */
    private var curSelected = "KEY_BEAUTY_SMOOTH"

    /**
     * Empty until onViewCreated fills it, so selectType or resetToDefault called earlier toggle no
     * buttons and report no keys.
     */
    private var toggleButtons: MutableMap<String, ToggleImageButton?> = mutableMapOf()

    override fun viewBinding(): DialogMediaVideoBeautyPanelBinding {
        return DialogMediaVideoBeautyPanelBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        binding?.beautySeekBar?.setOnRangeSeekBarChangeListener(object : RangeSeekBar.OnRangeSeekBarChangeListener<Float> {
            override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar<Float>?, minValue: Float?, maxValue: Float?) {
                MDLog.e("VideoBeautyPanel", "minValue:$minValue   maxValue:$maxValue")
                // Only the max thumb carries the value; a null max sends nothing.
                maxValue?.let {
                    progressChangedCallback?.invoke(curSelected, it)
                }
            }
        })

        binding?.seekBarSmooth?.setOnPreToggleListener(this@VideoBeautyPanel)
        binding?.seekBarLight?.setOnPreToggleListener(this@VideoBeautyPanel)
        binding?.seekBarFace?.setOnPreToggleListener(this@VideoBeautyPanel)
        binding?.seekBarEye?.setOnPreToggleListener(this@VideoBeautyPanel)
        binding?.tvReset?.setOnClickListener {
            resetToDefault()
        }
    }

    override fun initView() {
        selectType(curSelected)
    }

    override fun onClicked(view: View?, toggleOn: Boolean): Boolean {
        // Finds the key of the clicked button by comparing view ids.
        toggleButtons.forEach { entry ->
            if (entry.value?.id == view?.id) {
                selectType(entry.key)
            }
        }
        return false
    }

    fun resetToDefault() {
        val defaultValue = 0.5F

        binding?.beautySeekBar?.setSelectedMaxValue(defaultValue)
        // All four keys get 0.5 through the callback, not just the selected one.
        toggleButtons.keys.forEach {
            progressChangedCallback?.invoke(it, defaultValue)
        }
    }

    fun selectType(selectType: String) {
        toggleButtons.forEach {
            // Leaves exactly one mapped button on, the one whose key matches.
            it.value?.setToggleOn(it.key == selectType, false)
        }
        curSelected = selectType
        // A key with no stored entry falls back to 0.5, e.g. a first visit to KEY_BEAUTY_EYE puts
        // the bar at 0.5.
        val cur = AppSession.getCurrentUserKVStore().getFloat(selectType, 0.5F)
        binding?.beautySeekBar?.setSelectedMaxValue(cur)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMediaVideoBeautyPanelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        // Must come before initView and initListener, or selectType would find no buttons to
        // toggle.
        toggleButtons = mutableMapOf(
            Pair("KEY_BEAUTY_SMOOTH", binding?.seekBarSmooth),
            Pair("KEY_BEAUTY_LIGHT", binding?.seekBarLight),
            Pair("KEY_BEAUTY_FACE", binding?.seekBarFace),
            Pair("KEY_BEAUTY_EYE", binding?.seekBarEye)
        )
        initView()
        initListener()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val window = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        // A dim amount of 0 leaves the content behind the panel undimmed.
        params?.dimAmount = 0f
        dialog.window?.attributes = params
        //返回键关闭面板，所有按键事件均被消费
        dialog.setOnKeyListener { di, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            // Returning true consumes every key event, not only back.
            return@setOnKeyListener true
        }
        dialog.setOnShowListener { _ ->
            val contentView = dialog.window?.decorView?.findViewById<View>(R.id.touch_outside)
            // Tapping the touch_outside view still dismisses, even though setCancelable(false) was
            // set.
            contentView?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
