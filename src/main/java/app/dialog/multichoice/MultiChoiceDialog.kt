package app.dialog.multichoice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.DialogCommonMultiChoiceBinding
import android.app.Dialog
import app.util3.ResourceUtils

class MultiChoiceDialog : StyledDialog {
    /**
     * 对话框布局
     */
    private lateinit var binding: DialogCommonMultiChoiceBinding

    private var choiceCount = 0
    private var choiceListener: ((Int, View) -> Unit)? = null

    constructor(context: Context) : super(context, R.style.TransBgDialogStyle) {
        binding = DialogCommonMultiChoiceBinding.inflate(layoutInflater)
    }

    /**
     * 增加选项
     * @param msg 选项文本
     */
    fun addChoice(msg: String) {
        this.addChoice(msg, ResourceUtils.getColor(R.color.common_text))
    }

    /**
     * 增加选项
     * @param msg 选项文本
     * @param msgColor 选项文本颜色
     */
    fun addChoice(msg: String, @ColorInt msgColor: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_multi_choice_dialog, null)

        val tvChoice = view.findViewById<TextView>(R.id.tv_content)
        tvChoice.text = msg
        tvChoice.setTextColor(msgColor)
        view.setOnClickListener { v: View ->
            choiceListener?.invoke(v.tag as Int, v)
        }
        // The tag is the option's index in the order it was added; the click listener reads it
        // back as the position passed to choiceListener.
        view.tag = choiceCount
        binding.llChoice.addView(view)
        choiceCount += 1
    }

    fun addChoices(msgList: List<String>) {
        msgList.forEach {
            addChoice(it)
        }
    }


    /**
     * 设置选项对应的颜色
     */
    fun addColor(position: Int, @ColorInt msgColor: Int) {
        val childNum = binding.llChoice.childCount
        for (i in 0 until childNum) {
            val childTag = binding.llChoice.getChildAt(i).tag
            // Matches by tag rather than child index, so only the option added at that position is
            // recolored.
            if (childTag is Int && position == childTag) {
                binding.llChoice.getChildAt(i)
                    .findViewById<TextView>(R.id.tv_content)
                    .setTextColor(msgColor)
            }
        }
    }

    /**
     * 删除所有选项
     */
    fun clear() {
        binding.llChoice.removeAllViews()
        // Resets numbering so options added after clear start again at position 0.
        choiceCount = 0
    }

    /**
     * 绑定取消按钮的事件
     */
    private fun bindCancelListener() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated in the constructor, so options can be added before the dialog is
        // created.
        setContentView(binding.root)
        bindCancelListener()
    }

    /**
     * 外部对话框点击事件
     */
    fun setOnChoiceListener(callback: (Int, View) -> Unit) {
        choiceListener = callback
    }

}
