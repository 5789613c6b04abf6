/*
 * Runs a chat-room text entry dialog that switches between the soft keyboard and an emoji panel,
 * and sends the typed text through ChatRoomController. show() resets the flags and registers
 * globalLayoutListener, which reads isKeyboardShown() on every layout pass and dismisses the
 * dialog when the keyboard closes. The emojiPanelShown flag, set by showEmotionPanel(), stops that
 * dismissal when the keyboard closes only to make room for the emoji panel. dismiss() reports the
 * current text to dialogWindowChangeListener and unregisters the layout listener, so later layout
 * passes cannot call it again.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.databinding.FragmentChatroomInputTextPanel1Binding
import com.pelrotia.moremo.globalevent.listener.SoftInputShownResultReceiver
import app.util3.StringUtils
import toast.ToastUtils
import app.session.util.ScreenUtils
import app.gift.player.MessageUtils
import app.main.core.util.leak.FocusedViewLeakFixer

open class ChatRoomTextInputPanel1(var activity: Activity) :
        Dialog(activity, R.style.ChatRoomInputDialog1) {

    var keyboardShown: Boolean = false
    var emojiPanelShown: Boolean = false
    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate calls
     * setContentView.
     */
    val binding: FragmentChatroomInputTextPanel1Binding =
        FragmentChatroomInputTextPanel1Binding.inflate(LayoutInflater.from(context))
    /**
     * Passed to every showSoftInput call to receive the input method's result.
     */
    val softInputReceiver: SoftInputShownResultReceiver by lazy { SoftInputShownResultReceiver() }

    object EnterKeySubmitListener : TextView.OnEditorActionListener {

        /**
         * Returns true only for a key event with KEYCODE_ENTER, which marks the action as handled;
         * editor actions with a null event fall through to default handling.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

    }

    /**
     * Optional callbacks: onPreShow runs before the window appears, and onPreDismiss gets the
     * unsent text before teardown.
     */
    var dialogWindowChangeListener: DialogWindowChangeListener? = null

    interface DialogWindowChangeListener {

        fun onPreDismiss(input: String)

        fun onPreShow()

        fun onSend(input: String)
    }

    fun setupListeners() {
        binding.etChatMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(afterText: Editable) {

                // Runs on every edit, and updateSendButton ignores repeated calls with the same
                // state.
                if (!StringUtils.isEmpty(binding.etChatMessage.text.toString()))
                    updateSendButton(true)
                else
                    updateSendButton(false)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        binding.etChatMessage.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.roomInputBottomLayout.isShowEmojiView = false
                showSoftInput(binding.etChatMessage)
            }
            // Returning false lets the EditText still handle the touch itself, so it can place the
            // cursor.
            false
        }
        binding.ivEmotion.setOnClickListener {
            showEmotionPanel()
        }

        // A tap on the root, outside the input views, closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.btnChatSend.setOnClickListener {
            sendMessage()
        }
    }

    fun setupView() {
        setContentView(binding.root)
        FocusedViewLeakFixer.fixFocusedViewLeak(binding.root)
        binding.emotePanel.setEditText(binding.etChatMessage)
        binding.etChatMessage.setOnEditorActionListener(EnterKeySubmitListener)
        binding.emotePanel.show()

        // Only AppCompatActivity exposes a lifecycle here; with it, the keyboard listener is
        // removed when the activity is destroyed, even if the dialog was never dismissed.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    removeRootLayoutKeyboardListener()
                    super.onDestroy(owner)
                }
            })
        }
    }

    /**
     * Read once when the dialog is built, and used as the baseline for isKeyboardShown.
     */
    var screenHeight = ScreenUtils.getScreenHeight()

    /**
     * Acts only when the keyboard state changes, because keyboardShown holds the last seen state
     * and repeated layout passes in the same state return early.
     */
    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (isKeyboardShown()) {
            if (keyboardShown) {
                return@OnGlobalLayoutListener
            }
            //show keyboard
            keyboardShown = true
            if (binding.roomInputBottomLayout.isShowEmojiView) {
                binding.roomInputBottomLayout.isShowEmojiView = false
                binding.roomInputBottomLayout.requestLayout()
            }
        } else {
            if (keyboardShown) {
                //hide keyboard
                keyboardShown = false

                // 如果隐藏输入框window的时候输入法键盘高度还没隐藏
                // 说明这次输入法键盘的隐藏是因为emoji dialog的出现导致
                if (!emojiPanelShown) {
                    dismiss()
                }

                // Cleared after each hide, so only the single hide that the emoji toggle caused is
                // exempt from dismissal.
                emojiPanelShown = false
            }
        }
    }

    fun isKeyboardShown(): Boolean {
        val visibleRect = Rect()
        binding.llRoot.getWindowVisibleDisplayFrame(visibleRect)
        // Counts the screen height that the visible frame does not cover; with screenHeight 2000
        // and a frame from 0 to 1200, coveredHeight is 800, which exceeds the 300 threshold, so
        // the result is true.
        val coveredHeight = screenHeight - (visibleRect.bottom - visibleRect.top)
        // The 15% margin absorbs bars that always cover part of the screen; a coveredHeight of 100
        // out of 2000 gives false.
        return coveredHeight > screenHeight * 0.15f
    }

    override fun dismiss() {
        // Reports the text before anything is torn down, so a listener can keep a draft.
        dialogWindowChangeListener?.onPreDismiss(binding.etChatMessage.text.toString())
        if (binding.roomInputBottomLayout.isShowEmojiView) {
            binding.roomInputBottomLayout.isShowEmojiView = false
            binding.roomInputBottomLayout.requestLayout()
        }
        removeRootLayoutKeyboardListener()
        super.dismiss()
    }

    fun updateSendButton(show: Boolean) {
        if (show) {
            // Early return stops the show animation from replaying on every keystroke while the
            // button is already visible.
            if (binding.btnChatSend.visibility == View.VISIBLE)
                return
            val showAnim: Animation = MessageUtils.getChatSendBtnShowAnim()
            binding.btnChatSend.startAnimation(showAnim)
            binding.btnChatSend.visibility = View.VISIBLE
        } else {
            if (binding.btnChatSend.visibility == View.GONE)
                return
            val hideAnim: Animation = MessageUtils.getChatSendBtnHideAnim()
            binding.btnChatSend.startAnimation(hideAnim)
            binding.btnChatSend.visibility = View.GONE
        }
    }

    /**
     * Called from show(), so each opening starts with the keyboard requested and the emoji view
     * closed.
     */
    fun resetInputState() {
        keyboardShown = false
        binding.roomInputBottomLayout.isShowEmojiView = false
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setRootLayoutKeyboardListener()
    }

    fun sendMessage() {
        val msg = binding.etChatMessage.text.toString()
        // Empty text does nothing; whitespace-only text such as "  " is cleared without sending.
        if (StringUtils.isEmpty(msg))
            return
        if (StringUtils.isEmpty(msg.trim())) {
            binding.etChatMessage.text?.clear()
            return
        }
        // When the self user's isTextMuted is true, a toast is shown and the text is kept in the
        // field.
        val chatRoomUserInfo = ChatRoomController.getInstance().chatRoomCommonEntity?.selfUserInfo
        if (chatRoomUserInfo?.isTextMuted == true) {
            ToastUtils.show("您已被禁言")
            return
        }
        // The field is cleared before sending, so onPreDismiss in the following dismiss() receives
        // an empty draft.
        binding.etChatMessage.setText("")
        ChatRoomController.getInstance().sendTextMsg(msg)

        dismiss()
    }

    fun showSoftInput(focusView: View?) {
        // A null view returns without requesting the keyboard.
        focusView?:return
        focusView.requestFocus()
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT, softInputReceiver)
    }

    fun hideInputMethod(clearFocus: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Acts only when a view in the dialog window has focus; with clearFocus false,
        // showEmotionPanel keeps the cursor in the field.
        window?.apply {
            val focusView = currentFocus
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                if (clearFocus) {
                    focusView.clearFocus()
                    binding.etChatMessage.clearFocus()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupListeners()
    }

    open fun removeRootLayoutKeyboardListener() {
        binding.clInputBar.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    open fun setRootLayoutKeyboardListener() {
        // Removing first keeps repeated show() calls from registering the same listener twice.
        removeRootLayoutKeyboardListener()
        binding.clInputBar.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun show() {
        resetInputState()
        binding.etChatMessage.requestFocus()
        dialogWindowChangeListener?.onPreShow()
        super.show()
    }

    /**
     * Toggles between emoji panel and keyboard; emojiPanelShown is set before the keyboard is
     * hidden, so the layout listener does not dismiss the dialog.
     */
    fun showEmotionPanel() {
        if (binding.roomInputBottomLayout.isShowEmojiView) {
            binding.roomInputBottomLayout.isShowEmojiView = false
            emojiPanelShown = false
            showSoftInput(binding.etChatMessage)
        } else {
            emojiPanelShown = true
            binding.roomInputBottomLayout.isShowEmojiView = true
            hideInputMethod(false)
        }

        // With no keyboard open there is no layout change to trigger the listener, so a relayout
        // is requested to apply the new emoji-view state at once.
        if (!isKeyboardShown()) {
            binding.roomInputBottomLayout.requestLayout()
        }
    }

}
