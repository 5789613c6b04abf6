/*
 * Hosts a bottom reply input: onCreate inflates the layout, then initListeners wires the send
 * button and a window layout listener, then initViews focuses the field and applies the stored
 * hint and length cap. setHint and setMaxWordSize only take effect if called before the dialog is
 * first shown, because onCreate reads those fields once. The layout listener runs on every layout
 * pass. It reports the input box's screen y to the location listener. It also tracks the keyboard
 * height so the dialog closes when the keyboard is hidden.
 */
package app.friend.publish.condition

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.ViewTreeObserver
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.DialogFriendCommentReplyBinding
import app.attributes.StyledDialog
import app.session.util.ScreenUtils

class ReplyDialog(context: Activity) : StyledDialog(context, R.style.FriendReplyDialogStyle) {

    /**
     * Assigned in onCreate; touching it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFriendCommentReplyBinding

    private var hint: String? = null
    private var maxWordSize = 45
    /**
     * Keyboard height from the previous layout pass; it starts at 0, so the first drop can only be
     * measured after the keyboard has opened.
     */
    private var lastKeyboardHeight: Int = 0

    private var locationChangeListener: ((y: Int) -> Unit)? = null
    private var sendMsgCallback: ((content: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogFriendCommentReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initListeners()
        initViews()
    }

    fun initListeners() {
        binding.tvSend.setOnClickListener {
            val content = binding.etContent.text.toString()
            // Blank text, such as only spaces or newlines, leaves the dialog open and sends
            // nothing.
            if (content.isNotBlank()) {
                // The dialog closes before the callback runs. The sent text is trimmed, and then
                // every newline is removed: "  hi\nthere " is sent as "hithere".
                dismiss()
                sendMsgCallback?.invoke(content.trim().replace("\n", ""))
            }
        }
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                window?.decorView?.getWindowVisibleDisplayFrame(r)   //获取可视部分

                // Height of the root view minus the bottom of the visible frame, which is the
                // space the keyboard covers; it is null if the window or a view is missing.
                val keyboardHeight = window?.decorView?.rootView?.height?.minus(r.bottom)
                keyboardHeight?.let {
                    // Only a shrink counts. With 800 before, 0 now and 2000 at index 1 of
                    // getScreenInfo, 800 > 400 dismisses. Opening the keyboard gives 0 - 800,
                    // which is negative, so nothing happens.
                    if (lastKeyboardHeight - it > ScreenUtils.getScreenInfo()[1] * 0.2) {
                        // 软键盘收起，关闭弹窗
                        dismiss()
                    }

                    lastKeyboardHeight = keyboardHeight
                }

                val location = IntArray(2)
                binding.boxContent.getLocationOnScreen(location)
                // Fires on every global layout, not only on keyboard changes, so the listener may
                // receive the same y repeatedly.
                locationChangeListener?.invoke(location[1])

            }
        })
    }

    fun initViews() {
        window?.setDimAmount(0.00001f)
        binding.etContent.requestFocus()
        hint?.let { binding.etContent.hint = it }
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxWordSize))
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setMaxWordSize(size: Int) {
        maxWordSize = size
    }

    fun setOnLocationChangedListener(listener: (y: Int) -> Unit) {
        locationChangeListener = listener
    }

    fun setOnSendMsgCallback(callback: (content: String) -> Unit) {
        sendMsgCallback = callback
    }
}
