/*
 * Dialog that shows the room's announcement and, when editAble is true, lets the user edit and
 * publish it through ChatRoomDeclarationPresenterImpl. The presenter gets roomId at construction.
 * show clears the field and asks the presenter for the current text, which comes back through
 * onRoomTricks. While editing, each text change recolours the confirm button, and confirm sends
 * only text of at least MIN_INPUT characters; onEditSuccess then toasts and dismisses. In
 * read-only mode the field cannot take focus and confirm only dismisses.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.talvetra.moremo.base.mvp.BaseMVPDialog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.contract.ChatRoomDeclarationMVPContract
import com.pelrotia.moremo.biz.chatroom.presenter.ChatRoomDeclarationPresenterImpl
import com.pelrotia.moremo.databinding.DialogChatroomDeclarationBinding
import app.util3.StringUtils
import app.util3.ResourceUtils
import toast.ToastUtils

class ChatRoomDeclarationDialog(
    var roomId: String?,
    var editAble: Boolean,
    context: Context
) : ChatRoomDeclarationMVPContract.View,
    BaseMVPDialog<ChatRoomDeclarationPresenterImpl>(context, R.style.MDD_CustomDialog) {

    /**
     * Inflated on first access, which is the setContentView call in init.
     */
    private val binding: DialogChatroomDeclarationBinding by lazy { DialogChatroomDeclarationBinding.inflate(LayoutInflater.from(context)) }

    override fun onEditSuccess() {
        ToastUtils.show("编辑成功")
        dismiss()
    }

    companion object {
        /**
         * Minimum announcement length in characters, shared by validation, the error toast and the
         * hint.
         */
        const val MIN_INPUT = 10
    }

    /**
     * 是否可编辑
     */
    private fun canEdit():Boolean{
        return editAble
    }

    override fun onRoomTricks(content: String?) {
        // Empty content leaves the field blank, so the mode-specific hint stays visible.
        if (! StringUtils.isEmpty(content)){
            binding.etTitle.setText(content)
        }
    }

    /**
     * 初始化界面
     */

    init {
        setCancelable(true)
        setContentView(binding.root)
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every change, including the clear in show and the fill in onRoomTricks,
            // so the button colour follows each of them.
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
            }

        })
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnDialogConfirm.setOnClickListener {
            // In read-only mode confirm acts as an acknowledge button and never reaches the
            // presenter.
            if (! canEdit()){
            dismiss()
                return@setOnClickListener
            }
            if (isValidInput().not()){
                val txt = String.format("请输入至少%d个字符",MIN_INPUT)
                ToastUtils.show(txt)
                return@setOnClickListener
            }
            // The text is sent as typed, with no trimming, so spaces count toward the minimum.
            mPresenter?.editRoomTricks(binding.etTitle.text.toString())
        }
        // Sets the mode-specific hint, button text and outside-touch rule, then hands roomId to
        // the presenter.
        refreshUI()
        initData()
    }

    private fun initData(){
        mPresenter?.roomId = roomId
    }

    /**
     * 校验输入
     */
    private fun isValidInput():Boolean{
        val content = binding.etTitle.text.toString()
       // Counts UTF-16 chars: "abc" has length 3, below 10, and fails; any ten characters pass.
       return !StringUtils.isEmpty(content) && (content.length >= MIN_INPUT)
    }

    private fun refreshConfirmBtn(){
        // Gray only while editing with too-short text; read-only mode always gets the purple
        // button, because its confirm only closes the dialog.
        if (canEdit() &&  isValidInput().not()){
            binding.btnDialogConfirm.setBackgroundResource(R.drawable.bg_common_dialog_button_gray)
            binding.btnDialogConfirm.setTextColor(ResourceUtils.getColor(R.color.common_text_A3))
        } else{
            binding.btnDialogConfirm.setBackgroundResource(R.drawable.bg_common_dialog_button_purple)
            binding.btnDialogConfirm.setTextColor(ResourceUtils.getColor(R.color.white))
        }
    }

    /**
     * 根据编辑权限刷新界面
     */
    private fun refreshUI(){
        if (canEdit()){
            binding.ivClose.visibility = View.VISIBLE
            binding.btnDialogConfirm.text ="发布"
            binding.etTitle.isFocusableInTouchMode = true
            binding.etTitle.hint = String.format("描述此房间的玩法，至少个%d字",MIN_INPUT)
            // While editing, outside touches are ignored, so the dialog closes only through the
            // close icon, back, confirm or a successful edit.
            setCanceledOnTouchOutside(false)
        }else{
            binding.ivClose.visibility = View.GONE
            binding.btnDialogConfirm.text =ResourceUtils.getString(R.string.common_know)
            binding.etTitle.isFocusableInTouchMode = false
            binding.etTitle.clearFocus()
            binding.etTitle.hint = "房主暂未设置公告"
            setCanceledOnTouchOutside(true)
        }
        refreshConfirmBtn()
    }


    /**
     * dialog弹出时先 请求数据，再show
     */
    override fun show() {
        // Clearing first removes text left from an earlier showing; the request is issued before
        // super.show.
        binding.etTitle.text.clear()
        mPresenter?.getRoomTricks()
        super.show()
    }
}
