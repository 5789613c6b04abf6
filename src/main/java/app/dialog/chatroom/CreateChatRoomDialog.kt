/*
 * Dialog that asks for a chat-room title and hands it to a callback. A text watcher recolors the
 * confirm button as the title reaches or drops below 5 characters. Confirm shows a toast when the
 * title is too short; otherwise it dismisses the dialog and then invokes the callback with the
 * text. show clears the title and narrows the window to the screen width minus a 30f margin on
 * each side.
 */
package app.dialog.chatroom

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.DialogChatroomCreateBinding
import app.util3.StringUtils
import toast.ToastUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class CreateChatRoomDialog : Dialog {

    /**
     * The binding is inflated on first access, which happens inside the constructor after super
     * has set context.
     */
    private val bindingLazy = lazy { DialogChatroomCreateBinding.inflate(LayoutInflater.from(context)) }
    val binding by bindingLazy


    private var onConfirmCallback: ((String) -> Unit)? = null

    constructor(context: Context) : this(context, R.style.MDD_CustomDialog)

    constructor(context: Context, style: Int) : super(context, style) {


        // Tapping outside does not close the dialog, but back still cancels it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        setContentView(binding.root)

        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
               updateConfirmButton()
            }
        })

        binding.btnDialogCancel.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The button stays clickable when gray, so the length check is repeated here.
        binding.btnDialogConfirm.setOnClickListener {
            if (!isTitleValid()) {
                ToastUtils.show(String.format("请输入至少%d个字符", ACTIVITY_TITLE_MIN_LENGTH))
                return@setOnClickListener
            }
            dismiss()
            // The callback runs after dismiss and receives the untrimmed text.
            onConfirmCallback?.invoke(binding.etTitle.text.toString())
        }

        // Sets the initial button colors; with an empty title this is the gray, disabled look.
        updateConfirmButton()
    }

    private fun isTitleValid() : Boolean {
        val title = binding.etTitle.text.toString()
        return !StringUtils.isEmpty(title) && title.length >= ACTIVITY_TITLE_MIN_LENGTH
    }

    private fun updateConfirmButton() {
        val isValid = isTitleValid()

        if (isValid) {
            binding.btnDialogConfirm.setBackgroundResource(R.drawable.bg_common_dialog_button_purple)
            binding.btnDialogConfirm.setTextColor(ResourceUtils.getColor(R.color.white))
        } else {
            binding.btnDialogConfirm.setBackgroundResource(R.drawable.bg_common_dialog_button_gray)
            binding.btnDialogConfirm.setTextColor(ResourceUtils.getColor(R.color.common_text_A3))
        }
    }

    fun setOnConfirmCallback(onConfirmCallback: ((String) -> Unit)?) {
        this.onConfirmCallback = onConfirmCallback
    }

    /**
     * Clearing the text fires afterTextChanged, which resets the button to gray for a reused
     * dialog.
     */
    override fun show() {
        binding.etTitle.text.clear()

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        // Example: on a 1080-pixel-wide screen where getPixels(30f) returns 90, the width is 1080
        // − 180 = 900.
        layoutParams.width = ScreenUtils.getScreenWidth() - 2 * ScreenUtils.getPixels(30f)

        super.show()

        // The width is applied after super.show() so it takes effect on the created window.
        window?.setAttributes(layoutParams)
    }

    companion object {
        private const val ACTIVITY_TITLE_MIN_LENGTH = 5
    }
}
