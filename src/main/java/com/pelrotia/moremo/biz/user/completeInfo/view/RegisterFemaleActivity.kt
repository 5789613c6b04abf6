/*
 * Drives the profile step where the user picks a nickname and an avatar before moving on.
 * NicknameDialog's confirm callback writes the chosen name into the view model's registration info
 * and the on-screen label, and its change button cycles through the view model's random nickname
 * list. The avatar button first shows an expanded bottom sheet tip, and only that sheet's confirm
 * button opens the picture picker, whose result goes to AvatarSelectCallback.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.dialog.AbstractBottomExpandedDialog
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterFemaleViewModel
import app.util3.StringUtils
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity as BaseMvvmActivity
import app.session.util.ScreenUtils
import app.picture.PictureSelectorUtil as PictureSelectorUtils
import com.app.main.biz.user.register.avatar.AvatarSelectCallback
import com.pelrotia.moremo.databinding.ActivityRegisterFemaleBinding
import com.pelrotia.moremo.databinding.DialogRegisterNicknameBinding
import com.pelrotia.moremo.databinding.DialogSelectAvatarTipBinding

class RegisterFemaleActivity : BaseMvvmActivity<ActivityRegisterFemaleBinding, RegisterFemaleViewModel>() {

    fun showEditNicknameDialog(view: View) {
        // The label's current text seeds the dialog, so reopening it shows the last confirmed
        // name.
        val nickname = mBinding.tvInputNick.text.toString()
        val nicknameDialog = NicknameDialog(nickname).apply {
            // The name also goes into the registration info, which checkInfo later requires to be
            // non-empty; if that info is null, only the label changes.
            confirmCallback = { name ->
                mViewModel.userInfoForRegister?.nickName = name
                mBinding.tvInputNick.text = name
                mBinding.tvInputNick.hint = ""
            }

            changeCallback = RandomNicknameCallback(this)
        }
        nicknameDialog.show(supportFragmentManager, null)
    }

    fun showPictureSelector(view: View) {
        object : BottomSheetDialog(this, R.style.TransBgDialogStyle) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                val dialogBinding = DialogSelectAvatarTipBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                val parent = dialogBinding.root.parent as View
                // Expanding the sheet's parent container shows the whole tip instead of only the
                // collapsed part.
                BottomSheetBehavior.from(parent)?.setState(BottomSheetBehavior.STATE_EXPANDED)

                dialogBinding.tvConfirm.setOnClickListener {
                    dismiss()
                    goSelectAvatar()
                }

            }
        }.show()
    }

    private fun goSelectAvatar() {
        PictureSelectorUtils.showPictureSelector(this, 1, AvatarSelectCallback(this))
    }

    private inner class RandomNicknameCallback(private val dialog: NicknameDialog) : () -> Unit {
        override fun invoke() {
            // 依次循环取下一个随机昵称
            mViewModel.randomNickname?.let {
                // The index keeps growing and is folded by the list size, so with three names
                // successive taps pick 0, 1, 2, 0 and so on. The index lives in the view model, so
                // the cycle carries on across dialog openings, and nothing happens while the list
                // is still null.
                val index = mViewModel.curNicknameIndex++ % it.size
                dialog.setNickname(it[index])
            }
        }

    }

    class NicknameDialog(private val initialNickname: String? = "") : AbstractBottomExpandedDialog<ViewBinding>() {
        var confirmCallback: ((String) -> Unit)? = null
        var changeCallback: (() -> Unit)? = null
        /**
         * Assumes the base class's binding is the one built by viewBinding(), so it is usable only
         * once the dialog's view exists.
         */
        private val nicknameBinding: DialogRegisterNicknameBinding
            get() = binding as DialogRegisterNicknameBinding

        override fun viewBinding(): ViewBinding = DialogRegisterNicknameBinding.inflate(layoutInflater)

        override fun initListener() {
            initialNickname?.let { setNickname(it) }
            nicknameBinding.etInput.filters = arrayOf(InputFilter.LengthFilter(10))
            // Posted to the root view with a 100 ms delay so the keyboard request runs after the
            // dialog is shown.
            nicknameBinding.root.postDelayed({
                ScreenUtils.getInputMethodManager().showSoftInput(nicknameBinding.etInput, 0)
            }, 100)
            nicknameBinding.tvCancel.setOnClickListener {
                dismiss()
            }
            nicknameBinding.ivChangeNickname.setOnClickListener {
                changeCallback?.invoke()
            }
            nicknameBinding.tvConfirm.setOnClickListener {
                val newNickname = nicknameBinding.etInput.text.toString()
                // Input made only of whitespace or control characters is rejected and the dialog
                // stays open; otherwise the untrimmed text is passed on, so "  Ann " arrives as
                // typed.
                if (!StringUtils.isEmpty(newNickname.trim { it <= ' ' })) {
                    confirmCallback?.invoke(newNickname)
                    dismiss()
                }
            }
        }

        fun setNickname(name: String?) {
            nicknameBinding.etInput.text = SpannableStringBuilder(name)
        }
    }


}
