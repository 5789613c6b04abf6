/*
 * Shows one settings row for a SwitchSettingEntity: a title, a description, an optional tinted tag
 * and a switch. A user flip of the switch first toggles the entity's status and then passes the
 * entity to the registered callback. Setting the entity or calling toggleStatus updates the switch
 * while its listener is detached, so these calls never trigger the callback.
 */
package com.pelrotia.moremo.biz.mine.setting.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity
import com.pelrotia.moremo.databinding.ItemSettingSwitchBinding

import app.util3.StringUtils
import app.util3.ResourceUtils as RR

/**
 * 带开关的 Setting View
 */
class SettingSwitchView : ConstraintLayout {

    private var switchEntity: SwitchSettingEntity? = null

    private var callback: ((SwitchSettingEntity?) -> Unit)? = null

    /**
     * The status is toggled before the callback runs, so the callback sees the new value.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleEntityStatus()
        // callback
        callback?.invoke(switchEntity)
    }

    private val binding: ItemSettingSwitchBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The binding inflates the row layout with this view as its parent.
        binding = ItemSettingSwitchBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun refreshViews() {
        switchEntity?.let {
            binding.tvTitle.text = it.name
            binding.tvContent.text = it.desc

            if (!StringUtils.isEmpty(it.tag)) {
                binding.tvTag.text = it.tag
                (binding.tvTag.background.mutate()).setColorFilter(
                    if (!StringUtils.isEmpty(it.tagColor)) Color.parseColor(it.tagColor) else RR.getColor(
                        R.color.common_text_red
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.tvTag.visibility = View.VISIBLE
            } else {
                binding.tvTag.visibility = View.GONE
            }

            syncSwitchState()
        }
    }

    private fun syncSwitchState() {
        switchEntity?.let {
            // Any positive status means on. Zero and negative values mean off.
            val open = it.status > 0

            // The listener is removed before isChecked is changed, so a programmatic change does
            // not toggle the entity a second time or fire the callback. The listener is then
            // reattached in every case.
            if (binding.msbSetting.isChecked != open) {
                binding.msbSetting.setOnCheckedChangeListener(null)
                binding.msbSetting.isChecked = open
            }
            binding.msbSetting.setOnCheckedChangeListener(checkedListener)
        }
    }

    private fun toggleEntityStatus() {
        switchEntity?.let {
            // The value returned by the entity's toggle() becomes its new status.
            it.status = it.toggle()
        }
    }

    fun setSwitchInfo(info: SwitchSettingEntity?) {
        // A null argument is ignored, and the previous entity and views stay as they were.
        if (info != null) {
            this.switchEntity = info
            refreshViews()
        }
    }

    /**
     * This flips the status in code and moves the switch to match, without firing the callback.
     */
    fun toggleStatus() {
        toggleEntityStatus()
        syncSwitchState()

    }

    fun setSwitchListener(callback: ((SwitchSettingEntity?) -> Unit)?) {
        this.callback = callback
    }
}
