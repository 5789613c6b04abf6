/*
 * Shows a bottom dialog for entering an invitation code, copying each typed character of one edit
 * field into its own box. initView fills listCaptcha with the six boxes, and the text watcher
 * registered in initListener indexes into that list. Confirm is enabled only when the text length
 * equals the box count. The two callbacks are optional and are set by the caller.
 */
package com.pelrotia.moremo.biz.user.completeInfo.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.pelrotia.moremo.biz.common.dialog.AbstractBottomExpandedDialog
import com.pelrotia.moremo.databinding.DialogInviteCodeBinding
import app.session.util.ScreenUtils

class InviteCodeDialog : AbstractBottomExpandedDialog<DialogInviteCodeBinding>() {
    var confirmCallback: ((content: String) -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    val listCaptcha: MutableList<TextView> = ArrayList()
    override fun viewBinding(): DialogInviteCodeBinding {
        return DialogInviteCodeBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        binding.tvCancel.setOnClickListener {
            // cancelCallback runs before dismiss, so it fires while the dialog is still showing.
            cancelCallback?.let { it() }
            dismiss()
        }
        binding.etInvite.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Every box is cleared first so that deleted characters disappear. For example,
                // typing "AB3" fills boxes 1 to 3 and leaves boxes 4 to 6 blank.
                for (textView in listCaptcha) {
                    textView.text = ""
                }
                for (i in s.indices) {
                    listCaptcha[i].text = s[i].toString()
                }
                // With six boxes, confirm turns on only at exactly six characters.
                binding.tvConfirm.isEnabled = s.length == listCaptcha.size
            }
        })

        // Confirm hands over the current text but does not dismiss the dialog, unlike cancel.
        binding.tvConfirm.setOnClickListener { confirmCallback?.let { it(binding.etInvite.text.toString()) } }
    }

    override fun initView() {
        listCaptcha.add(binding.tvCode1)
        listCaptcha.add(binding.tvCode2)
        listCaptcha.add(binding.tvCode3)
        listCaptcha.add(binding.tvCode4)
        listCaptcha.add(binding.tvCode5)
        listCaptcha.add(binding.tvCode6)
        // The keyboard request is posted on the root view with a 100 ms delay rather than made
        // directly in initView.
        binding.root.postDelayed({
            ScreenUtils.getInputMethodManager()
                .showSoftInput(binding.etInvite, 0)
        }, 100)
    }


}
