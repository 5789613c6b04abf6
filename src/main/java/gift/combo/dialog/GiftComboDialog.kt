/*
 * Drives a bottom-anchored gift combo panel. Each tap on the main combo button, or on one of up to
 * three preset-quantity buttons, reports a count and showToken to comboClickListener, vibrates,
 * plays a scale pulse and usually restarts a three-second ring countdown. When the countdown
 * reaches 100 the dialog dismisses itself, and the dismiss listener runs reset, which records
 * showToken into cleanToken and stops every animation. Callers update the repeat counter through
 * setComboInfo and choose the preset buttons through setComboItems; show widens the window and
 * starts the background loop and the countdown.
 */
package gift.combo.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.home.config.HomeConfigManager as AppConfigManager
import app.session.animation.BaseAnimator
import app.session.animation.IntAnimator
import app.session.util.CollectionUtils
import app.session.util.NumberUtils
import app.session.util.ScreenUtils
import app.util3.FontUtils
import app.util3.ResourceUtils as RR
import app.util3.VibrateHelper
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult
import com.pelrotia.moremo.biz.gift.bean.GiftComboRangeInfo
import com.pelrotia.moremo.biz.gift.widget.ComboTouchLayout
import com.pelrotia.moremo.databinding.LayoutGiftComboPanelBinding
import gift.model.GiftItem

class GiftComboDialog : Dialog {

    var comboClickListener: ComboClickListener? = null
    var showToken: String? = null
    /**
     * Written only by reset, so after a dismissal it holds the token of the combo that just ended.
     */
    var cleanToken: String? = null
        private set
    private var comboInfo: CommonSendGiftResult? = null
    val binding: LayoutGiftComboPanelBinding

    /**
     * Keyed by the exact view instances; playItemAnim looks up the clicked view here, so a view
     * missing from the map plays nothing. The main button gets a 50 ms squeeze, and the presets
     * get a 200 ms squeeze then overshoot to 1.3x.
     */
    val comboAnimators: Map<ViewGroup, AnimatorSet> by lazy {
        mutableMapOf<ViewGroup, AnimatorSet>().apply {
            binding.giftComboBtn.let {
                put(it, createScaleAnimator(it, 50, 1f, 0.85f, 1f))
            }

            binding.llItem1.let {
                put(it, createScaleAnimator(it, 200, 1.0f, 0.85f, 1.3f, 1.0f))
            }

            binding.llItem2.let {
                put(it, createScaleAnimator(it, 200, 1.0f, 0.85f, 1.3f, 1.0f))
            }

            binding.llItem3.let {
                put(it, createScaleAnimator(it, 200, 1.0f, 0.85f, 1.3f, 1.0f))
            }
        }
    }
    /**
     * A 100 ms pulse of the repeat text up to 1.8x, replayed on every setComboInfo.
     */
    val comboTextAnim: AnimatorSet by lazy {
        createScaleAnimator(binding.giftComboTextRight, 100, 1f, 1.8f, 1f)
    }

    /**
     * Moves the ring from 0 to 100 linearly over 3000 ms at 30 fps, through ProgressProperty;
     * reaching the end is what times the combo out.
     */
    val progressAnim: IntAnimator by lazy {
        // 设置属性动画
        val anim = IntAnimator.ofInt(
            binding.giftComboProgressview,
            ProgressProperty(Int::class.java, "progress"),
            *intArrayOf(0, 100)
        )
        anim.setIntValues(0, 100)
        anim.fps = 30
        anim.setDuration(3000)
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : BaseAnimator.AnimatorListener {
            override fun onAnimationEnd(animation: BaseAnimator?) {
                // 进度100%，结束连击
                if ((animation as? IntAnimator)?.animatedValue == 100) {
                    dismiss()
                }
            }

            override fun onAnimationCancel(animation: BaseAnimator?) {}

            override fun onAnimationRepeat(animation: BaseAnimator?) {}

            override fun onAnimationStart(animation: BaseAnimator?) {}
        })

        anim
    }

    /**
     * Filled by initButtonHolder during construction; index i shows rangeInfo.items[i] in
     * setComboItems.
     */
    lateinit var buttonHolder: List<ViewGroup>


    interface ComboClickListener {
        fun onComboClicked(comboCount: Int, targetToken: String?)
    }

    constructor(ctx: Context) : this(ctx, R.style.MDD_CustomDialog)

    constructor(ctx: Context, themeResId: Int) : super(ctx, themeResId) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Binding must exist before any lazy animator is touched, because they all read its views.
        binding = LayoutGiftComboPanelBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Every dismissal, whether by timeout, back, outside touch or root click, goes through
        // reset.
        setOnDismissListener {
            reset()
        }

        window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        initProgressView()
        binding.giftComboBtn.let {
            // performCombo reads the tag as the count, so the main button reports MAX_COMBO (1)
            // per combo.
            it.tag = MAX_COMBO
            it.setComboListener(object : ComboTouchLayout.ComboListener {
                override fun onComboStart() {
                    MDLog.d("GiftComboDialog", "onComboStart")
                    // While the button is held the ring stays at zero, so the dialog cannot time
                    // out mid-press.
                    resetProgress()
                }

                override fun onComboStopped() {
                    MDLog.d("GiftComboDialog", "onComboStopped")
                    // Releasing restarts the three-second window and stops any running vibration.
                    restartProgress()
                    VibrateHelper.virateCancle(context)
                }

                override fun doCombo() {
                    MDLog.d("GiftComboDialog", "doCombo")
                    performCombo(
                        it,
                        binding.giftComboBtn.status != ComboTouchLayout.COMBO_STATUS.COMBOING
                    )
                }
            })
        }
        // Matches the animator's 0..100 range, so 100 means a full ring.
        binding.giftComboProgressview.max = 100

        initButtonHolder()
        // Tapping the panel's root view closes the dialog, which also resets it through the
        // dismiss listener.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a 50 ms one-shot at amplitude 224 of 255; older devices get a plain 50 ms
            // buzz.
            val vibrationEffect =
                VibrationEffect.createOneShot(50, 224)
            VibrateHelper.vibrate(context, vibrationEffect)
        } else {
            VibrateHelper.vibrate(context, 50)
        }
    }

    fun initButtonHolder() {
        buttonHolder = mutableListOf(binding.llItem1, binding.llItem2, binding.llItem3)
        for (btn in buttonHolder) {
            // Presets stay hidden until setComboItems picks a range for them.
            btn.visibility = View.GONE
            btn.setOnClickListener {
                performCombo(it)
            }
        }
    }

    fun initProgressView() {
        binding.giftComboProgressview.let {
            it.backColor = RR.getColor(R.color.transparent)
            it.fillColor = RR.getColor(R.color.white_a6)
            it.thickness = ScreenUtils.getPixels(4f)
        }
    }

    /**
     * The same keyframes drive scaleX and scaleY together; for example 1, 0.85, 1 over 50 ms
     * shrinks the view to 85% and back.
     */
    fun createScaleAnimator(
        target: View,
        duration: Long,
        vararg floats: Float
    ): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", *floats),
                ObjectAnimator.ofFloat(target, "scaleY", *floats)
            )
            setDuration(duration)
        }
    }

    fun performCombo(view: View, resetTime: Boolean? = true) {
        // Count comes from the view tag, falling back to 1 when the tag is not an Int.
        comboClickListener?.onComboClicked(view.tag as? Int ?: 1, showToken)
        vibrate()
        playItemAnim(view)
        // Preset clicks use the default true, so each one restarts the countdown.
        if (resetTime == true) {
            restartProgress()
        }
    }

    fun reset() {
        cleanToken = showToken

        // Progress is cancelled before the background animation and the button pulses are stopped.
        resetProgress()
        binding.giftComboSvgaView.stopAnimCompletely()

        // Only running animators are cancelled; idle ones are left alone.
        for ((_, value) in comboAnimators) {
            if (value.isRunning) {
                value.cancel()
            }
        }
    }

    override fun show() {
        // Attributes are copied before super.show and applied after it, so the window spans the
        // full screen width.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = ScreenUtils.getScreenWidth()
        super.show()
        window?.attributes = layoutParams
        startCombo()
    }

    fun startCombo() {
        playBackgroundSvga()
        restartProgress()
    }

    fun playBackgroundSvga() {
        // 循环播放连击背景动画
        if (!binding.giftComboSvgaView.isAnimating) {
            // A count of -1 loops it; the guard keeps a repeated show from restarting an animation
            // that is already playing.
            binding.giftComboSvgaView.startSVGAAnim(COMBO_SVGA_LINK, -1)
        }
    }

    fun updateRepeatText() {
        // Does nothing while comboInfo is null; otherwise shows text such as "X12" in the bundled
        // font.
        comboInfo?.apply {
            binding.giftComboTextRight.text = FontUtils.setFont("Gilroy-Bold.ttf", "X${repeatTimes}")
        }
    }

    fun playItemAnim(view: View) {
        // Cancel then start makes rapid taps replay the pulse from its first frame.
        if (comboAnimators[view]?.isRunning == true) {
            comboAnimators[view]?.cancel()
        }
        comboAnimators[view]?.start()
    }

    fun restartProgress() {
        resetProgress()
        progressAnim.start()
    }

    fun resetProgress() {
        if (progressAnim.isRunning) {
            progressAnim.cancel()
        }

        binding.giftComboProgressview.progress = 0
    }

    /**
     * The pulse plays even when comboInfo is null and the text is left unchanged.
     */
    fun setComboInfo(comboInfo: CommonSendGiftResult?) {
        this.comboInfo = comboInfo
        updateRepeatText()
        if (comboTextAnim.isRunning) {
            comboTextAnim.cancel()
        }
        comboTextAnim.start()
    }

    fun setComboItems(coin: Double, giftInfo: GiftItem?) {
        fun getComboRangeInfo(coin: Double, giftInfo: GiftItem?): GiftComboRangeInfo? {
            // No range when the coin balance is not positive or the gift price is missing or not
            // positive.
            if (coin <= 0 || (giftInfo?.price ?: 0) <= 0) {
                return null
            }
            AppConfigManager.getInstance().appConfig.giftComboConfig?.let { config ->
                val total = coin / giftInfo!!.price
                if (coin < 1 || CollectionUtils.isEmpty(config.rangeInfos)) {
                    return null
                } else {
                    // The last entry wins when ranges overlap; it must contain total and have
                    // items.
                    return config.rangeInfos?.findLast { it != null && it.inRange(total) && !CollectionUtils.isEmpty(it.items) }
                }
            }
            return null
        }

        val rangeInfo = getComboRangeInfo(coin, giftInfo)

        binding.groupItems.apply {
            if (rangeInfo == null) {
                this.visibility = View.GONE
            } else {
                // 先把所有button隐藏起来
                for (buttonItem in buttonHolder) {
                    buttonItem.visibility = View.GONE
                    // Tag 0 keeps a hidden button's stale count from being reported.
                    buttonItem.tag = 0
                }

                // 显示range对应数量的button
                val realCount = rangeInfo.items?.size ?: 0
                // At most three presets show; a range with five items shows only its first three.
                val showCount = realCount.coerceAtMost(buttonHolder.size)
                for (i in 0 until showCount) {
                    buttonHolder[i].apply {
                        this.findViewById<TextView>(R.id.tv_title)?.apply {
                            text = "\u8FDE\u9001${rangeInfo.items?.getOrNull(i)?.count}\u4E2A"
                        }
                        this.findViewById<TextView>(R.id.tv_content)?.apply {
                            // The discount line appears only when both the gift and the item count
                            // are known.
                            val showDiscount = giftInfo != null &&
                                rangeInfo.items?.getOrNull(i)?.count != null
                            if (showDiscount) {
                                this.text =
                                    String.format(
                                        RR.getString(R.string.gift_combo_discount),
                                        NumberUtils.getNoMoreThanLimitDigits(
                                            ((giftInfo?.price
                                                ?: 0).times(rangeInfo.items!![i]!!.count!!)).toFloat() * (1 - rangeInfo.items!![i]!!.discount!!),
                                            0
                                        )
                                    )
                            }
                            this.visibility = if (showDiscount) View.VISIBLE else View.GONE
                        }

                        // This count is what performCombo reports when the preset is tapped.
                        this.tag = rangeInfo.items?.getOrNull(i)?.count ?: 0
                        this.visibility = View.VISIBLE
                    }
                }
                this.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val MAX_COMBO: Int = 1
        private const val COMBO_SVGA_LINK =
            "https://cdn.example/w/u/others/custom/20190527/gift/gift_combo_background.svga"
    }

}
