package com.pelrotia.moremo.biz.home.main.view

import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.navigation.AppNavigator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talvetra.moremo.base.mvp.BaseMVPActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.view.SessionHomeFragment
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomFragment
import com.pelrotia.moremo.biz.friend.view.FriendHomeFragment
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendDialog
import com.pelrotia.moremo.biz.home.main.HomeContract
import com.pelrotia.moremo.biz.home.main.presenter.HomePresenter
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam
import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog
import com.pelrotia.moremo.biz.home.unreadreminder.entity.RecommendUserReminderEntity
import com.pelrotia.moremo.biz.home.unreadreminder.view.RecommendUserReminderDialog
import com.pelrotia.moremo.biz.media.dialog.VideoRecommendDialog
import com.pelrotia.moremo.biz.media.enitity.RecommendDialogEntity
import com.pelrotia.moremo.biz.mine.me.view.MineFragment
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp
import com.pelrotia.moremo.biz.mine.setting.entity.AppUpdateEntity
import com.pelrotia.moremo.biz.mine.setting.widget.MigrateDuiduiDialog
import com.pelrotia.moremo.biz.nearby.view.SameCityFragment
import com.pelrotia.moremo.biz.signin.SignInDialog
import com.pelrotia.moremo.databinding.ActivityMainBinding
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.floatnotification.FloatNotificationHelper
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity
import app.util3.ResourceUtils
import toast.ToastUtils
import app.home.config.HomeConfigManager
import app.user.profile.ProfileManager
import org.json.JSONObject

/**
 * The home screen: five bottom tabs over one content frame, the float notification bar, the ad
 * banner stub and the home popups.
 *
 * Tabs are known by a fixed id, which goto_home ({"index":n}), KEY_TAB_INDEX and the
 * EVENT_HOME_TAB_CLICK / EVENT_HOME_TAB_CLICK_SAME events carry: 0 nearby, 1 chat room,
 * 2 messages, 3 mine, 4 moments.
 */
class HomeActivity : BaseMVPActivity<ActivityMainBinding, HomePresenter>(), HomeContract.View {

    companion object {
        const val KEY_TAB_INDEX = "KEY_TAB_INDEX"

        const val TAB_NEARBY = 0
        const val TAB_CHATROOM = 1
        const val TAB_CHAT = 2
        const val TAB_PROFILE = 3
        const val TAB_FRIEND = 4
    }

    private class Tab(val button: View, val fragmentClass: Class<out Fragment>)

    private val tabs = SparseArray<Tab>()
    private var currTab = -1
    private var adBanner: View? = null
    private var floatNotificationHelper: FloatNotificationHelper? = null

    override fun initView() {
        tabs.put(TAB_NEARBY, Tab(mBinding.maintabLayoutNearby.root, SameCityFragment::class.java))
        tabs.put(TAB_CHATROOM, Tab(mBinding.maintabLayoutChatroom.root, ChatRoomFragment::class.java))
        tabs.put(TAB_CHAT, Tab(mBinding.maintabLayoutChat.root, SessionHomeFragment::class.java))
        tabs.put(TAB_PROFILE, Tab(mBinding.maintabLayoutProfile.root, MineFragment::class.java))
        tabs.put(TAB_FRIEND, Tab(mBinding.maintabLayoutFriend.root, FriendHomeFragment::class.java))
        floatNotificationHelper = FloatNotificationHelper(mBinding.fnbMain)
    }

    override fun initListener() {
        for (i in 0 until tabs.size()) {
            val id = tabs.keyAt(i)
            tabs.valueAt(i).button.setOnClickListener { selectTab(id) }
        }
    }

    override fun initData() {
        selectTab(intent.getIntExtra(KEY_TAB_INDEX, TAB_NEARBY))
        mPresenter?.initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null && intent.hasExtra(KEY_TAB_INDEX)) {
            selectTab(intent.getIntExtra(KEY_TAB_INDEX, currTab))
        }
    }

    override fun onDestroy() {
        floatNotificationHelper?.clear()
        super.onDestroy()
    }

    /**
     * Shows the tab's fragment (added on first use, hidden when another tab shows). Tapping the
     * tab already shown posts EVENT_HOME_TAB_CLICK_SAME, which the tab uses to refresh.
     */
    fun selectTab(tabId: Int) {
        val tab = tabs.get(tabId) ?: return
        if (tabId == currTab) {
            LiveEventBus.get("EVENT_HOME_TAB_CLICK_SAME", Int::class.java).post(tabId)
            mPresenter?.onTabToggle()
            return
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabs.get(currTab)?.let { old ->
            fm.findFragmentByTag(tagOf(currTab))?.let { transaction.hide(it) }
            old.button.isSelected = false
        }
        val shown = fm.findFragmentByTag(tagOf(tabId))
        if (shown == null) {
            transaction.add(R.id.tabcontent, tab.fragmentClass.newInstance(), tagOf(tabId))
        } else {
            transaction.show(shown)
        }
        transaction.commitAllowingStateLoss()
        tab.button.isSelected = true
        currTab = tabId
        LiveEventBus.get("EVENT_HOME_TAB_CLICK", Int::class.java).post(tabId)
    }

    private fun tagOf(tabId: Int) = "home_tab_$tabId"

    override fun getCurrTabIndex(): Int = currTab

    // ------------------------------------------------------------ badges

    override fun setFriendUnreadFlag(num: Int) {
        mBinding.maintabLayoutFriend.vFriendRedpoint.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    override fun setMinePageUnreadFlag(count: Int) {
        mBinding.maintabLayoutProfile.vMineRedpoint.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * A count shows in the bubble; with no count, the red point alone marks unread messages.
     */
    override fun updateUnReadBubble(unread: String, showRedPoint: Boolean) {
        val chatTab = mBinding.maintabLayoutChat
        chatTab.flUnread.tvUnread.text = unread
        chatTab.flUnread.root.visibility = if (unread.isNotEmpty() && unread != "0") View.VISIBLE else View.GONE
        chatTab.vChatRedpoint.visibility = if (showRedPoint) View.VISIBLE else View.GONE
    }

    /**
     * The tip for a tab shows as a toast, which hides itself.
     */
    override fun showBottomTipAtPosi(post: Int, context: String) {
        if (tabs.get(post) != null) {
            ToastUtils.show(context)
        }
    }

    override fun hideBottomTipAtPosi() {
    }

    // ------------------------------------------------------------ ads, float notification

    override fun showAds() {
        val banner = adBanner ?: (mBinding.vsHomeAdBanner as ViewStub).inflate().also { adBanner = it }
        banner.visibility = View.VISIBLE
    }

    override fun hideAds() {
        adBanner?.visibility = View.GONE
    }

    override fun showFloatNotification(msg: FloatNotificationEntity) {
        floatNotificationHelper?.showNotification(msg)
    }

    // ------------------------------------------------------------ popups

    override fun canShowUnreadReminder(): Boolean = isForeground() && isValid()

    /**
     * Reminds of the messages from the user that wait unread: the user, one of the home config's
     * reminder texts, and a button that opens the chat.
     */
    override fun showUnreadReminder(userId: String) {
        ProfileManager.of().getUserWithCallback(userId) { user ->
            if (user != null && canShowUnreadReminder()) {
                val reminder = RecommendUserReminderEntity()
                reminder.user = user
                reminder.title = user.nickName
                reminder.subTitle = HomeConfigManager.getInstance().getAppConfig().unreadReminderConfig?.contentList?.randomOrNull()
                val chat = JSONObject().put("a", "goto_chat").put("prm", JSONObject().put("remoteId", userId).toString())
                reminder.btnGoto = JSONObject().put("m", chat).toString()
                showRecommendUserDialog(reminder)
            }
        }
    }

    override fun showNotificationReminder() {
        val param = CommonDialogParam()
        param.title = ResourceUtils.getString(R.string.tip_notification_warn)
        param.confirmStr = ResourceUtils.getString(R.string.tip_notification_btn)
        param.onClickListener = View.OnClickListener {
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }
        CommonDialog(this).apply { setDialogParam(param) }.show()
    }

    override fun showAuthGuideDialog() {
        val param = CommonDialogParam()
        param.title = ResourceUtils.getString(R.string.dialog_authenticity_title)
        param.subTitle = ResourceUtils.getString(R.string.dialog_authenticity_desc)
        param.confirmStr = ResourceUtils.getString(R.string.authenticity_confirm)
        param.onClickListener = View.OnClickListener { AppNavigator.startAuthActivity(this) }
        CommonDialog(this).apply { setDialogParam(param) }.show()
    }

    override fun showSignDialog() {
        val dialog = SignInDialog(this)
        dialog.setStatusListener { mPresenter?.onDontShowSign() }
    }

    override fun showRedPacketDialog(param: RedPacketParam): Boolean {
        if (!isValid()) {
            return false
        }
        RedPacketDialog(this).setData(param).show()
        return true
    }

    override fun showRecommendUserDialog(recInfo: RecommendUserReminderEntity?) {
        if (recInfo == null || !isValid()) {
            return
        }
        RecommendUserReminderDialog(this).fillData2dShow(recInfo)
    }

    override fun showRecommendVideoChatDialog(recInfo: RecommendDialogEntity?) {
        if (recInfo == null || !isValid()) {
            return
        }
        VideoRecommendDialog.startVideoRecommendDialog(supportFragmentManager, recInfo)
    }

    override fun showFateRecommendDialog() {
        if (isValid()) {
            FateRecommendDialog(this).load(false)
        }
    }

    /**
     * Confirming opens the new version's package address in the browser; an update that is not
     * forced can be declined.
     */
    override fun showUpdateReminder(data: AppUpdateEntity?) {
        if (data == null || !isValid()) {
            return
        }
        val param = CommonDialogParam()
        param.title = data.title
        param.subTitle = data.content
        param.confirmStr = ResourceUtils.getString(R.string.common_confirm)
        if (!data.isForceUpdate) {
            param.cancelStr = ResourceUtils.getString(R.string.common_cancel)
        }
        param.onClickListener = View.OnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data.apkUrl)))
        }
        CommonDialog(this).apply { setDialogParam(param) }.show()
    }

    override fun showMigrateDuiduiReminder(data: AppMigrateDuiduiResp?) {
        if (data == null || !isValid()) {
            return
        }
        MigrateDuiduiDialog(this).apply {
            setData(data)
            // Agreed (status <= 0 with the agreement ticked): the server takes the agreement, and the offer
            // it then gives (open or download the app) is bound into this dialog.
            confirmCallback = { mPresenter.agreeMigrate { setData(it) } }
        }.show()
    }
}
