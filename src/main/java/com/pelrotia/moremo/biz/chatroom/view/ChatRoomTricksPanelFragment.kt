/*
 * Shows a bottom-sheet panel of chat-room tools for the room whose id arrives in the arguments
 * bundle built by openChatRoomTricksPanel. Its icons open the background selector or the
 * declaration dialog, send an invalid-roommate check, or ask for confirmation before flipping the
 * on-mic heat display. The heat flag lives on the shared ChatRoomController entity. The panel
 * reads that flag for its label, sends the negated value through the model, and writes the
 * negation back only after a successful response. roomId is filled in onViewCreated, before the
 * click handlers are attached.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import toast.ToastUtils
import app.navigation.AppNavigator
import app.main.core.common.click.ClickUtils
import app.base.mvp.loading.ApiObserver as ResponseCallback
import app.util3.ResourceUtils
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomDeclarationDialog
import com.pelrotia.moremo.databinding.FragmentChatroomTricksBinding
import com.pelrotia.moremo.view.MDDBottomSheetViewBindingDialog
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam

/**
 * Class: 计骗面板
 */
class ChatRoomTricksPanelFragment :
    MDDBottomSheetViewBindingDialog<FragmentChatroomTricksBinding>() {

    /**
     * Read from the arguments in onViewCreated. It stays null when the panel was opened with a
     * null room id.
     */
    private var roomId: String? = null

    /**
     * Built on the first declaration click and reused on later clicks within the same panel
     * instance.
     */
    private var declarationDialog: ChatRoomDeclarationDialog? = null

    private var fireSwitchDialog: CommonDialog? = null

    private val model: ChatRoomModel by lazy { ChatRoomModel() }

    /**
     * A missing entity, or a false or null flag, counts as off, so the label then offers to turn
     * heat on.
     */
    private fun getFireSwitchText(): String {

        return if (ChatRoomController.getInstance().chatRoomCommonEntity?.showOnMicroFireNum == true) {
            "关闭麦上热度"
        } else {
            "开启麦上热度"
        }
    }

    private fun refreshFireSwitchText() {
        mBinding.tvFireSwitch.text = getFireSwitchText()
    }

    /**
     * The current flag is captured once here. Both the value sent and the value stored on success
     * are its negation, so true sends false and then stores false.
     */
    private fun toggleFireSwitch() {

        //判断是否开启
        val showOnMicroFireNum = ChatRoomController.getInstance().chatRoomCommonEntity?.showOnMicroFireNum ?: false

        subscribe(
            model.setChatRoomFireSwitch(roomId, !showOnMicroFireNum),
            object : ResponseCallback<ApiResponseNonDataWareEntity>() {

                override fun onSuccess(bean: ApiResponseNonDataWareEntity) {
                    ToastUtils.show(String.format("已%s", if (!showOnMicroFireNum) "开启" else "关闭"))

                    //修改成功，切换文案状态
                    ChatRoomController.getInstance().chatRoomCommonEntity?.showOnMicroFireNum = !showOnMicroFireNum
                    // The label is updated before dismissing, so the shared entity and the text
                    // agree.
                    refreshFireSwitchText()

                    dismissAllowingStateLoss()
                }
            })
    }

    private fun initEvent() {
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.ivBg.setOnClickListener {

            if (ClickUtils.isFastClick()) return@setOnClickListener

            // The room id is read again from the arguments here, which gives the same value stored
            // in roomId.
            AppNavigator.startChatRoomBGSelectorPanel(
                requireActivity(),
                arguments?.getString(KEY_ROOM_ID),
                ChatRoomController.getInstance().chatRoomCommonEntity?.curBg
            )
            dismissAllowingStateLoss()
        }

        mBinding.ivDeclaration.setOnClickListener {

            // If context is null the dialog stays null and the show call below does nothing. The
            // master flag is taken at creation, so a reused dialog keeps its first value.
            if (declarationDialog == null) {
                declarationDialog = context?.let {
                    ChatRoomDeclarationDialog(
                        roomId,
                        ChatRoomController.getInstance().amIMaster(),
                        it
                    )
                }
            }
            declarationDialog?.show()
            dismissAllowingStateLoss()
        }

        mBinding.ivCheck.setOnClickListener {

            if (ClickUtils.isFastClick()) return@setOnClickListener

            subscribe(model.checkInvalidRoomMates(roomId), InvalidRoomMateCheckCallback())
        }

        mBinding.ivFireSwitch.setOnClickListener {

            // The confirmation dialog is built once per panel instance, and its confirm button
            // runs toggleFireSwitch.
            if (fireSwitchDialog == null) {
                context?.let {
                    fireSwitchDialog = CommonDialog(it)
                    fireSwitchDialog?.run {
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)

                        setDialogParam(CommonDialogParam().apply {
                            onClickListener = View.OnClickListener {
                                toggleFireSwitch()
                            }
                            confirmStr = ResourceUtils.getString(R.string.common_confirm)
                            cancelStr = ResourceUtils.getString(R.string.common_cancel)
                        })
                    }
                }
            }

            // The title is reset on every show because a successful toggle changes the label.
            fireSwitchDialog?.setTitleText(getFireSwitchText())
            fireSwitchDialog?.show()
        }
    }

    private fun initView() {
        refreshFireSwitchText()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the panel also closes the confirmation dialog if it is still open.
        fireSwitchDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments?.getString(KEY_ROOM_ID)
        initView()
        initEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Overrides only onSuccess, to show a toast once the check request succeeds.
     */
    internal class InvalidRoomMateCheckCallback : ResponseCallback<ApiResponseNonDataWareEntity>() {

        override fun onSuccess(bean: ApiResponseNonDataWareEntity) {
            ToastUtils.show("已检测")
        }
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"

        fun openChatRoomTricksPanel(fragmentManager: FragmentManager, roomId: String?) {

            val bundle = Bundle()
            // A null id leaves the key out, so the later getString returns null.
            roomId?.let { bundle.putString(KEY_ROOM_ID, it) }

            val fragment = ChatRoomTricksPanelFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
        }
    }
}
