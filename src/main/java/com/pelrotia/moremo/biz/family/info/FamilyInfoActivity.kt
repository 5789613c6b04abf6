/*
 * Shows a family's profile page and lets the user act on it, driven by LiveData from
 * FamilyInfoViewModel. initView applies a default MANAGER layout; when initPageUI receives a
 * FamilyInfoResponse, it re-applies visibility for the real role and fills the header, rank,
 * member and sign-in views. The observers in initViewObservable redraw the sign-in button, the
 * notification row and the one-sentence dialog whenever the view model posts. Confirm dialogs for
 * disbanding, quitting and toggling push only call into the view model, which owns the group id
 * and the switch state.
 */
package com.pelrotia.moremo.biz.family.info

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import stats.event.BaseEvent
import app.statistics.constants.PageNodes
import toast.ToastUtils
import app.navigation.AppNavigator
import app.util3.ResourceUtils
import com.alibaba.fastjson.JSON as JsonUtil
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ActivityFamilyInfoBinding
import com.pelrotia.moremo.databinding.ItemFamilyInfoAvatarBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam

class FamilyInfoActivity : BaseMVVMActivity<ActivityFamilyInfoBinding, FamilyInfoViewModel>() {

    /**
     * Role codes matched against FamilyInfoResponse.role and each member's role. dealViewByRole
     * gives its own layout only to MASTER and VISITOR, so ELDER, MANAGER, MEMBER and SUPER_MANAGER
     * share the else layout.
     */
    companion object {
        const val KEY_FAMILY_ID = "KEY_FAMILY_ID"
        const val MASTER = 10       //群主
        const val ELDER = 30        //长老
        const val MANAGER = 20      //副族长
        const val MEMBER = 40       //成员
        const val VISITOR = 90      //游客
        const val SUPER_MANAGER = 99    //超级管理员
    }

    override fun getPVPage(): BaseEvent.PageNode = PageNodes.FAMILY_INFO

    /**
     * groupId is read from the view model each time this is called, so the map holds whatever id
     * is current at that moment.
     */
    override fun getPVExtra(): MutableMap<String, String> = mutableMapOf<String, String>().apply {
        put("group_id", mViewModel.groupId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PVEvent.onPageEnter(this)
    }

    /**
     * Three layouts: the owner gets edit, disband and sign-in; a visitor sees only the join
     * button; every other role gets chat, quit and sign-in. The VISITOR branch does not set
     * itemDisbandFamily or itemQuitFamily, so those two keep whatever visibility an earlier call
     * gave them.
     */
    private fun dealViewByRole(role: Int) {
        when (role) {
            MASTER -> {
                mBinding.boxInfoTop.tvEdit.visibility = View.VISIBLE
                mBinding.boxInfoTop.tvGoChat.visibility = View.GONE
                mBinding.boxSetting.visibility = View.VISIBLE
                mBinding.itemDisbandFamily.visibility = View.VISIBLE
                mBinding.itemQuitFamily.visibility = View.GONE
                mBinding.boxSignIn.visibility = View.VISIBLE
                mBinding.btnJoin.visibility = View.GONE
            }
            VISITOR -> {
                mBinding.boxInfoTop.tvEdit.visibility = View.GONE
                mBinding.boxInfoTop.tvGoChat.visibility = View.GONE
                mBinding.boxSetting.visibility = View.GONE
                mBinding.boxSignIn.visibility = View.GONE
                mBinding.btnJoin.visibility = View.VISIBLE
            }
            else -> {
                mBinding.boxInfoTop.tvEdit.visibility = View.GONE
                mBinding.boxInfoTop.tvGoChat.visibility = View.VISIBLE
                mBinding.boxSetting.visibility = View.VISIBLE
                mBinding.itemDisbandFamily.visibility = View.GONE
                mBinding.itemQuitFamily.visibility = View.VISIBLE
                mBinding.boxSignIn.visibility = View.VISIBLE
                mBinding.btnJoin.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        super.initView()
        // Placeholder layout shown until initPageUI applies the role from the response.
        dealViewByRole(MANAGER)
        StasticsUtils.track("pv_group_profile", null)
    }

    override fun initListener() {
        mBinding.boxInfoTop.tvGoChat.setOnClickListener {
            // Finishing right after starting the chat takes this page off the back stack.
            AppNavigator.startGroupChatActivity(this, mViewModel.groupId, -1, "8")
            finish()
        }
        mBinding.boxInfoTop.tvEdit.setOnClickListener {
            AppNavigator.startFamilyEditActivity(this, mViewModel.groupId)
        }
        // Copies the bare groupId, not the label text with its prefix; returning true consumes the
        // long press so no normal click follows.
        mBinding.boxInfoTop.tvId.setOnLongClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", mViewModel.groupId))

            ToastUtils.show("已复制家族编号")
            true
        }
        mBinding.boxInfo1.boxLevel.setOnClickListener {
            AppNavigator.startMKActivity(
                this,
                "https://docs.example/family-guide",
                "星途家族说明"
            )
        }
    }

    override fun initViewObservable() {
        //初始化界面
        mViewModel.initPageUI.observe(this) {
            // Null values are dropped here, although initPageUI also returns early on null.
            it ?: return@observe

            initPageUI(it)
        }
        //签到状态变化
        mViewModel.signResult.observe(this) {
            // Reads the current LiveData value instead of the emitted one; only an exact true
            // counts as signed, so null shows the unsigned state.
            setSignBtnStatus(mViewModel.signResult.value == true)
        }
        //显示族群一句话
        mViewModel.showOneSentenceDialog.observe(this){
            // first is the sentence and second the family name; a null pair opens the dialog with
            // both texts null.
            showOneSentenceDialog(it?.first,it?.second)
        }
        mViewModel.refreshPushSwitchUI.observe(this){
            refreshPushSwitchUI()
        }
    }

    private fun refreshPushSwitchUI(){
        // Only the entry at key or index 1 of switchStatus with status 1 reads as on; a missing
        // map, entry or any other status shows the off text.
        mBinding.itemMsgNotify.setRightText(if (mViewModel.switchStatus?.get(1)?.status == 1)"已开启" else "已关闭")
    }

    private fun initPageUI(response: FamilyInfoResponse?) {
        response ?: return
        val role = response.role
        dealViewByRole(role)
        mBinding.boxInfoTop.apply {
            ImageLoaderHelper.loadAvatar(response.avatars[0].path, ivAvatar)
            tvNickName.text = response.groupName
            tvId.text = "家族ID：${response.groupId}"
            tvManifesto.text = response.manifesto
        }
        mBinding.boxInfo1.apply {
            tvLevel.text = "LV.${response.level}"
            setRankInfoFontStyle(tvRankWeek, response.weekRanking)
            // INVISIBLE hides the gap hint but keeps its space; the text is still formatted even
            // when hidden.
            if (response.weekEnergyBehind <= 0)
                tvRankWeekDesc.visibility = View.INVISIBLE
            tvRankWeekDesc.text = String.format("还差%d能量", response.weekEnergyBehind)

            setRankInfoFontStyle(tvRankGlobal, response.globalRanking)
            if (response.globalEnergyBehind <= 0)
                tvRankGlobalDesc.visibility = View.INVISIBLE
            tvRankGlobalDesc.text = String.format("还差%d能量", response.globalEnergyBehind)
        }
        // For example, 12 members out of 50 produces "家族成员 12/50".
        mBinding.itemMember.setLeftText(String.format("家族成员 %d/%d", response.memberCount, response.maxMemberCount))
        showMemberItem(response.members, role)
        setSignBtnStatus(response.isSigned)
        refreshPushSwitchUI()
    }

    /**
     * A negative rank means unranked and gets plain text at 19sp. Otherwise, rank 3 gives "3 名"
     * with length 3: FamilyRankStyle1 covers indices 0–1 ("3 ") and FamilyRankStyle2 covers index
     * 2, the unit character.
     */
    private fun setRankInfoFontStyle(rankView: TextView, rank: Int) {
        if (rank < 0) {
            rankView.text = "未上榜"
            rankView.textSize = 19f
            return
        }
        val text = String.format("%d 名", rank)
        val spanStr = SpannableStringBuilder(text)
        val span1 =
            TextAppearanceSpan(this, R.style.FamilyRankStyle1)
        spanStr.setSpan(span1, 0, text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val span2 =
            TextAppearanceSpan(this, R.style.FamilyRankStyle2)
        spanStr.setSpan(span2, text.length - 1, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        rankView.text = spanStr
    }

    private fun setSignBtnStatus(isSigned: Boolean) {
        // Colour and label switch together, so a signed state always shows the dimmed A5 colour.
        mBinding.btnSignIn.setText(if (isSigned) "已签到" else "每日签到")
        mBinding.btnSignIn.setTextColor(
            ResourceUtils.getColor(
                if (isSigned) R.color.common_text_A5 else R.color.common_text
            )
        )
    }

    /**
     * For non-visitors, a null is inserted at index 0 of the passed list, which is the response's
     * own list; that null becomes the invite slot. take(5) then shows at most four real members
     * after it, or five for a visitor. Item views are inflated against boxContent for layout
     * params but added to llMembers.
     */
    private fun showMemberItem(members: MutableList<FamilyInfoResponse.MemberInfo?>, role: Int) {
        if (role != VISITOR) {
            members.add(0, null)
        }
        mBinding.boxMembers.setOnClickListener {
            AppNavigator.startFamilyMemberActivity(
                this@FamilyInfoActivity,
                mViewModel.groupId,
                "manage"
            )
        }
        members.take(5).forEach { member ->
            val itemBinding = ItemFamilyInfoAvatarBinding.inflate(layoutInflater, mBinding.boxContent, false)
            mBinding.llMembers.addView(itemBinding.root)
            // Only real members are filled in; the null invite slot keeps the item layout's
            // default content.
            member?.apply {
                itemBinding.tvNickName.text = userProfile?.nickName
                ImageLoaderHelper.loadImage(userProfile?.avatar, itemBinding.avatar)
                itemBinding.tvLabel.visibility = View.VISIBLE
                //族长/副族长/长老
                val labelStr: String
                // The label text and background drawable are chosen together. Roles other than the
                // three listed hide the label and return 0, so the background is left unset.
                val drawableId = when (this.role) {
                    MASTER -> {
                        labelStr = "族长"
                        R.drawable.bg_purple_rec_corner8
                    }
                    MANAGER -> {
                        labelStr = "副族长"
                        R.drawable.bg_pink_rec_corner8
                    }
                    ELDER -> {
                        labelStr = "长老"
                        R.drawable.bg_grey_rec_corner8
                    }
                    else -> {
                        itemBinding.tvLabel.visibility = View.GONE
                        labelStr = ""
                        0
                    }
                }
                itemBinding.tvLabel.text = labelStr
                if (drawableId != 0) {
                    itemBinding.tvLabel.background = ResourceUtils.getDrawable(drawableId)
                }
            }
            // A real member opens their profile; the null slot opens user selection, whose result
            // returns through sessionListLauncher.
            itemBinding.root.setOnClickListener {
                if (member != null) {
                    AppNavigator.startProfileActivity(this@FamilyInfoActivity, member.userProfile?.userId)
                } else {
                    AppNavigator.startSessionUserSelectActivityForResult(
                        sessionListLauncher,
                        this@FamilyInfoActivity,
                        1
                    )
                }
            }
        }
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED. A non-OK result, or a missing or empty user id, is
     * ignored; otherwise the single id is wrapped in a list for invite.
     */
    private val sessionListLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result?.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val uid =
                result?.data?.getStringExtra("RESULT_KEY_SELSCTED_USERID") ?: ""
            if (uid == "")
                return@registerForActivityResult
            val list = mutableListOf<String>().apply {
                add(uid)
            }
            mViewModel.invite(list)
        }

    /**
     * The sentence goes in the first parameter slot and the family name in the second; only a
     * confirm button is set, so the dialog acts as a notice.
     */
    private fun showOneSentenceDialog(oneSentence:String?,familyName:String?){
        val dialog = CommonDialog(this)
        dialog.setDialogParam(CommonDialogParam(oneSentence,familyName,null,null).apply {
            confirmStr=ResourceUtils.getString(R.string.common_know)
        })
        showDialog(dialog)
    }

    /**
     * Public with a View parameter, the form used for XML onClick handlers. The group id is
     * serialised as {"gid": id}, and the same JSON string is passed for both of the last two
     * arguments.
     */
    fun shareFamily(view: android.view.View) {
        val map = mutableMapOf<String, String>().apply {
            put("gid", mViewModel.groupId)
        }
        val json = JsonUtil.toJSONString(map)
        AppNavigator.startInviteActivity(this, "group", json, json)
    }

    /**
     * Disbanding happens only through the dialog's confirm listener; cancelling does nothing.
     */
    fun showDisbandFamilyDialog(view: android.view.View) {
        val dialog = CommonDialog(this)
        dialog.setDialogParam(CommonDialogParam(null, "确定要解散家族吗", null, null).apply {
            confirmStr = ResourceUtils.getString(R.string.common_confirm)
            cancelStr = ResourceUtils.getString(R.string.common_cancel)
            onClickListener = View.OnClickListener {
                mViewModel.disbandFamily()
            }
        })
        showDialog(dialog)
    }

    fun showQuitFamilyDialog(view: android.view.View) {
        val dialog = CommonDialog(this)
        dialog.setDialogParam(CommonDialogParam(null, "确定要退出家族吗", null, null).apply {
            confirmStr = ResourceUtils.getString(R.string.common_confirm)
            cancelStr = ResourceUtils.getString(R.string.common_cancel)
            onClickListener = View.OnClickListener {
                mViewModel.quitFamily()
            }
        })
        showDialog(dialog)
    }

    /**
     * The prompt text follows the current status: 0 offers to enable, and any other value,
     * including null, offers to disable. The view model performs the actual toggle.
     */
    fun togglePushSwitch(view: View){
        val status = mViewModel.switchStatus?.get(1)?.status
        val dialog = CommonDialog(this)
        dialog.setDialogParam(CommonDialogParam(null, if (status==0)"开启群消息通知" else "关闭群消息通知", null, null).apply {
            confirmStr = ResourceUtils.getString(R.string.common_confirm)
            cancelStr = ResourceUtils.getString(R.string.common_cancel)
            onClickListener = View.OnClickListener {
                mViewModel.togglePushSwitch()
            }
        })
        showDialog(dialog)
    }

}
