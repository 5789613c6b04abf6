/*
 * Switches the input panel's window between two modes: fullscreen with no keyboard resizing when
 * the panel is about to close, and non-fullscreen with resize before it shows; onSend does
 * nothing.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.view.WindowManager

class ChatRoomInputPanelListener constructor(
        private val panel: ChatRoomTextInputPanel1
) : ChatRoomTextInputPanel1.DialogWindowChangeListener {


    override fun onPreDismiss(editText: String) {
        panel.window?.let{
            it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onPreShow() {
        panel.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onSend(editText: String) {

    }
}
