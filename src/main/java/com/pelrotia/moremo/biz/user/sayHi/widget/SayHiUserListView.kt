/*
 * Lays out a horizontal row of avatars and moves a highlight through them one step at a time,
 * recording for each avatar it passes whether it was greeted. init must run first: it appends a
 * sentinel for the user's own avatar, sizes choiceList to match and builds one child per entry.
 * next stores the choice for the highlighted entry, advances the index and rebinds every child.
 * Unselected entries then show the greeted mark from choiceList.
 */
package com.pelrotia.moremo.biz.user.sayHi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemSayHiAvatarBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.session.util.ScreenUtils

class SayHiUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Parallel to choiceList and to the child views: entry i, flag i and child i describe the same
     * avatar.
     */
    lateinit var avatarList:MutableList<String>
    lateinit var choiceList:MutableList<Boolean>
    /**
     * Sentinel URL that is shown with a bundled image instead of being loaded.
     */
    private val selfAvatarKey = "KEY_MDD_AVATAR"
    private var selectedIndex:Int=0

    init {
        clipChildren = false
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun addAvatarView(url:String,index:Int) {
        val binding = ItemSayHiAvatarBinding.inflate(LayoutInflater.from(context),this,false)
        if(index!=selectedIndex){
            binding.boxNormal.isVisible=true
            binding.boxSelected.isVisible=false
            binding.icSaidHi.isVisible=choiceList[index]
        }else{
            binding.boxNormal.isVisible=false
            binding.boxSelected.isVisible=true
        }
        if(selfAvatarKey==url){
            binding.avatarNormal.setImageResource(R.mipmap.ic_round_mdd)
            binding.avatarSelected.setImageResource(R.mipmap.ic_round_mdd)
        }else{
            ImageLoaderHelper.loadAvatar(url,binding.avatarNormal)
            ImageLoaderHelper.loadAvatar(url,binding.avatarSelected)
        }

        // The cast holds because inflate was given this LinearLayout as parent, so the params come
        // from it even though the view is not attached yet.
        binding.root.layoutParams = (binding.root.layoutParams as LayoutParams).apply {
            marginEnd = ScreenUtils.dpToPx(13f)
        }
        addView(binding.root)
    }

    fun addAllAvatars(){
        removeAllViews()
        avatarList.forEachIndexed { index, url ->
            addAvatarView(url,index)
        }
    }

    fun refreshAll(){
        children.forEachIndexed { index, _ ->
            refreshItem(index)
        }
        requestLayout()
        invalidate()
    }
    fun refreshItem(index: Int){
        // Rebinds an existing child, so index must be below childCount.
        val binding = ItemSayHiAvatarBinding.bind(getChildAt(index))
        if(index!=selectedIndex){
            binding.boxNormal.isVisible=true
            binding.boxSelected.isVisible=false
            binding.icSaidHi.isVisible=choiceList[index]
        }else{
            binding.boxNormal.isVisible=false
            binding.boxSelected.isVisible=true
        }
        binding.root.layoutParams = (binding.root.layoutParams as LayoutParams).apply {
            marginEnd = ScreenUtils.dpToPx(13f)
        }
    }
    fun init(avatarList:MutableList<String>){
        this.avatarList = avatarList
        // Mutates the caller's list: three URLs become four entries, and choiceList gets four
        // false flags.
        this.avatarList.add(selfAvatarKey)
        choiceList =MutableList(this.avatarList.size) { false }
        addAllAvatars()
    }

    fun next(choice: Boolean){
        // With four entries the index can move 0→1→2→3. At 3 the call only logs, so the last
        // entry's flag stays false.
        if(selectedIndex>=choiceList.size-1){
            MDLog.e("SayHiUserListView","数量超过限制")
            return
        }
        choiceList[selectedIndex]=choice
        selectedIndex++
        refreshAll()
    }
}
