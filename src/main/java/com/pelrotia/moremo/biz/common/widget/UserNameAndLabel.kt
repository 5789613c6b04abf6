/*
 * Shows a user's or a group's name on one row, followed by optional badges: a wealth-level tag, a
 * VIP icon, a real-man badge and a text label. The constructor reads XML attributes once, and
 * these decide whether the name and the real-man badge appear and whether low wealth levels are
 * filtered out. Callers then bind data with setGroupData or setUserData, and each call sets the
 * visibility of the badges it uses, so a reused view can be bound again. setUserData also counts
 * how many badges are visible and narrows the name to match.
 */
package com.pelrotia.moremo.biz.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.GroupEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.LayoutUserNameAndLabelBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.util3.StringUtils
import app.navigation.action.ActionFactory
import app.util3.ResourceUtils

class UserNameAndLabel : LinearLayout {
    //只展示高等级的财富（默认只展示10级以上)
    private var onlyShowHighWealth = true
    private lateinit var binding: LayoutUserNameAndLabelBinding
    /**
     * Wealth levels below this, such as 9, are hidden while onlyShowHighWealth is true; level 10
     * itself is shown.
     */
    private val wealthLevelThreshold: Int = 10
    constructor(context: Context) : this(context, null)
    /**
     * When XML sets this to true, setUserData never touches the real-man badge, so it stays GONE
     * from the constructor.
     */
    private var hideRealManStatus = false
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutUserNameAndLabelBinding.inflate(layoutInflater, this)
        setGravity(Gravity.CENTER_VERTICAL)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserNameAndLabel)
        typedArray.apply {
            // onlyShowHighWealth is read as it is, hideName hides the name, hideRealManStatus hides
            // the real-man badge.
            hideRealManStatus = this.getBoolean(R.styleable.UserNameAndLabel_hideRealManStatus, hideRealManStatus)
            binding.ivRealManStatus.visibility = if (hideRealManStatus) View.GONE else View.VISIBLE

            binding.tvName.visibility = if (this.getBoolean(R.styleable.UserNameAndLabel_hideName, false)) View.GONE else View.VISIBLE

            onlyShowHighWealth = this.getBoolean(R.styleable.UserNameAndLabel_onlyShowHighWealth, onlyShowHighWealth)
            recycle()
        }
    }
    fun setGroupData(groupEntity: GroupEntity?) {
        groupEntity?.let {
            binding.tvName.text = it.groupName
            binding.tvName.setTextColor(ResourceUtils.getColor(R.color.common_text))
            if (it.isMine) {
                binding.tvLabel.text = "我的家族"
                // mutate() gives this view its own drawable state, so the purple tint does not
                // spread to other views that share the same background drawable.
                binding.tvLabel.background.mutate().setColorFilter(ResourceUtils.getColor(R.color.common_text_purp_A4), PorterDuff.Mode.SRC_IN)
                binding.tvLabel.visibility = View.VISIBLE
            } else {
                binding.tvLabel.visibility = View.GONE
            }
        } ?: also {
            binding.tvLabel.visibility = View.GONE
        }
        // Groups never show wealth, VIP or real-man badges; a later setUserData call decides their
        // visibility again.
        binding.flWealth.visibility = View.GONE
        binding.icVip.visibility = View.GONE
        binding.ivRealManStatus.visibility = View.GONE
    }
    @JvmOverloads
    fun setUserData(entity: UserEntity?, showRealMan : Boolean = true) {
        if (entity == null) {
            // A null user hides the whole row; a later non-null call makes it visible again.
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        binding.tvName.text = entity.nickName
        // A non-empty nameColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // any other value throws.
        if(!StringUtils.isEmpty(entity.userVipLabelInfo?.nameColor)){
            binding.tvName.setTextColor(Color.parseColor(entity.userVipLabelInfo?.nameColor))
        }else{
            binding.tvName.setTextColor(ResourceUtils.getColor(R.color.common_text))
        }
        var visibleWidgetCount = 0

        //财富等级
        val wealthInfo = entity.wealthInfo
        // Example: with the default filter, a level-9 user shows no wealth tag and a level-12 user
        // shows "LV.12"; with onlyShowHighWealth false, any non-null wealthInfo is shown.
        if (wealthInfo == null || (onlyShowHighWealth && wealthInfo.level < wealthLevelThreshold)) {
            binding.flWealth.visibility = View.GONE
        } else {
            ImageLoaderHelper.loadImage(wealthInfo.icon, binding.bgWealth)
            binding.tvWealthLevel.text = String.format("LV.%d", wealthInfo.level)
            if(StringUtils.isNotEmpty(wealthInfo.textColor)){
                binding.tvWealthLevel.setTextColor(Color.parseColor(wealthInfo.textColor))
            }else{
                binding.tvWealthLevel.setTextColor(ResourceUtils.getColor(R.color.wealth_default_text_color))
            }
            // The listener is replaced on every bind and checks gotoUrl at click time, so a tag
            // without a URL does nothing when clicked.
            binding.bgWealth.setOnClickListener {
               if(entity.wealthInfo!=null&&!StringUtils.isEmpty(wealthInfo.gotoUrl)){
                   ActionFactory.action(entity.wealthInfo!!.gotoUrl,context).execute()
               }
            }
            binding.flWealth.visibility = View.VISIBLE
            visibleWidgetCount++
        }
        val userVipLabelInfo = entity.userVipLabelInfo
        userVipLabelInfo?.let {
            ImageLoaderHelper.loadImage(
                it.icon,
                binding.icVip
            )
            if (!StringUtils.isEmpty(it.gotoUrl)) {
                binding.icVip.setOnClickListener {
                    ActionFactory.action(userVipLabelInfo.gotoUrl, context).execute()
                }
            } else {
                binding.icVip.setOnClickListener(null)
            }
            binding.icVip.visibility = View.VISIBLE
            visibleWidgetCount++
        }?:also{
            binding.icVip.visibility = View.GONE
        }
        //设置name的maxEmes
        val nameMaxEms = when (visibleWidgetCount) {
            0 -> 10
            1 -> 6
            else -> 4
        }
        binding.tvName.maxEms = nameMaxEms
        //设置真人认证
        if (!hideRealManStatus) {
            // A realmanAuthStatus of 0 or below, or showRealMan false, hides the badge; any
            // positive status shows it.
            if (!showRealMan || entity.realmanAuthStatus <= 0) {
                binding.ivRealManStatus.visibility = View.GONE
            } else {
                binding.ivRealManStatus.visibility = View.VISIBLE
            }
        }

        // The text label is used only for groups and is always hidden for users.
        binding.tvLabel.visibility = View.GONE

    }
}
