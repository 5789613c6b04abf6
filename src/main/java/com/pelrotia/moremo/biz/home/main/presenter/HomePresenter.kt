package com.pelrotia.moremo.biz.home.main.presenter

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.base.mvp.loading.ApiObserver
import app.chat.event.ChatEventInfo
import app.chat.event.GroupRelationChangedEvent
import app.chat.invite.MediaChatController
import app.gift.player.MessageUtils
import app.home.config.HomeConfigManager
import app.session.util.NumberUtils
import app.session.util.JsonUtils
import app.ui.base.BaseActivity
import app.user.profile.ProfileManager
import app.util2.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.MoreMoApplicationLike
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.biz.chat.entity.GroupEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.home.main.HomeContract
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity
import com.pelrotia.moremo.biz.home.main.repository.HomeRepository
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam
import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog
import com.pelrotia.moremo.biz.home.unreadreminder.view.UnreadReminderDialogInitListenerClosure4
import com.pelrotia.moremo.biz.media.enitity.MediaChatEnterRoomBean
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp
import com.pelrotia.moremo.biz.mine.setting.entity.AppUpdateEntity
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity
import lib.app.core.biz.home.unreadreminder.helper.UnreadReminderHelper

/**
 * Home screen: loads the home config and the intimate count, takes up the call waiting for the
 * user (shown as the waiting float while the app is in the background), starts location updates, checks for
 * an update or a migrate offer, keeps the tab badges in step with custom messages, the user's family with
 * the server's family messages, and the messages tab's unread bubble with the sessions, and runs the
 * unread-message reminder when the home config has one (released with the home screen).
 */
class HomePresenter : HomeContract.Presenter<HomeRepository>() {

    private var signDialogRefused = false

    override fun onInit() {
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java)
            .observe(this) { dealMessage(it) }
        LiveEventBus.get(ChatEventInfo.EVENT_DATA_CHANGE, Any::class.java)
            .observe(this) { loadUnreadCount() }
    }

    override fun initData() {
        loadHomeConfig()
        restoreMediaChat()
        loadIntimateCount()
        loadUnreadCount()
        checkUpdate()
        // Location updates start once the home screen is up.
        Handler(Looper.getMainLooper()).post(StartRunnable)
    }

    private fun loadHomeConfig() {
        val repository = mRepository ?: return
        subscribe(repository.getHomeConfig(), object : ApiObserver<ApiResponseEntity<HomeConfigEntity>>(mView, false) {
            override fun onSuccess(t: ApiResponseEntity<HomeConfigEntity>?) {
                val config = t?.data ?: return
                HomeConfigManager.getInstance().updateAppConfig(config)
                if (!isViewValid) {
                    return
                }
                config.friendUnRead?.let { mView.setFriendUnreadFlag(it.total) }
                config.taskInfo?.let { mView.setMinePageUnreadFlag(it.unreceivedTaskNumber) }
                if (config.newUser) {
                    mView.showRedPacketDialog(RedPacketParam().setType(RedPacketDialog.RedPacketType.TASK).setTaskId("newUserAward"))
                }
                if (!signDialogRefused && !AppUtils.isTodayBizFlagMarked("signTime")) {
                    mView.showSignDialog()
                }
                config.unreadReminderConfig?.let {
                    val helper = UnreadReminderHelper(mView, it)
                    this@HomePresenter.lifecycle.addObserver(UnreadReminderDialogInitListenerClosure4(helper))
                    helper.start()
                }
            }
        })
    }

    /**
     * /chat/media/restore answers the call in progress as the room's info ({"roomInfo": ...}, as the
     * enter-room message carries it); it is taken up as goto_media_chat takes a call.
     */
    private fun restoreMediaChat() {
        val repository = mRepository ?: return
        subscribe(repository.getCurChatRoomConfig(), object : ApiObserver<ApiResponseEntity<String>>(mView, false) {
            override fun onSuccess(t: ApiResponseEntity<String>?) {
                val entity = JsonUtils.fromJson(t?.data, MediaChatEnterRoomBean::class.java)?.roomEntity ?: return
                MediaChatController.getInstance().startChatEntrance(entity, mView as? BaseActivity, null)
                if (!MoreMoApplicationLike.getInstance().pageStack.isForeGround) {
                    ProfileManager.of().getUserWithCallback(entity.remoteUid, FloatViewCallback)
                }
            }
        })
    }

    private fun loadIntimateCount() {
        subscribe(RepositoryFactory().getIntimateCountInfo(), IntimateCountCallback(mView))
    }

    /**
     * The messages tab's bubble shows the unread count of all sessions; it is read again on each
     * session change.
     */
    private fun loadUnreadCount() {
        IMHelper.of().getTotalUnreadChatCount { count ->
            if (isViewValid) {
                mView.updateUnReadBubble(NumberUtils.formatNumToLimit(count ?: 0, 2), false)
            }
        }
    }

    private fun checkUpdate() {
        val client = HelperFactory()
        val abi = if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else ""
        subscribe(client.checkUpdate(abi), object : ApiObserver<ApiResponseEntity<AppUpdateEntity>>(mView, false) {
            override fun onSuccess(t: ApiResponseEntity<AppUpdateEntity>?) {
                val data = t?.data
                if (data != null && isViewValid) {
                    mView.showUpdateReminder(data)
                } else {
                    checkMigrate(client)
                }
            }
        })
    }

    private fun checkMigrate(client: user.api.UserApiClient, onOffer: (AppMigrateDuiduiResp) -> Unit = { mView.showMigrateDuiduiReminder(it) }) {
        subscribe(client.checkMigrateToDuidui(), object : ApiObserver<ApiResponseEntity<AppMigrateDuiduiResp>>(mView, false) {
            override fun onSuccess(t: ApiResponseEntity<AppMigrateDuiduiResp>?) {
                val data = t?.data ?: return
                if (isViewValid) {
                    onOffer(data)
                }
            }
        })
    }

    /** The user agreed to migrate: the server takes the agreement, and the offer it then gives goes to onOffer. */
    fun agreeMigrate(onOffer: (AppMigrateDuiduiResp) -> Unit) {
        val client = HelperFactory()
        subscribe(client.migrateToDuidui(), object : ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {
            override fun onSuccess(t: ApiResponseNonDataWareEntity?) {
                checkMigrate(client, onOffer)
            }
        })
    }

    /**
     * A repeat of the current tab refreshes the intimate count shown on the messages tab.
     */
    override fun onTabToggle() {
        loadIntimateCount()
    }

    override fun onDontShowSign() {
        signDialogRefused = true
    }

    /**
     * Every custom message from the server reloads the intimate count of the messages tab; type 17
     * is a float notification, shown while the home screen is in front.
     */
    override fun dealMessage(msg: CustomMsgEvent?) {
        if (msg == null || !isViewValid) {
            return
        }
        if (msg.arg1 == 17 && mView.isForeground()) {
            JsonUtils.fromJson(msg.data, FloatNotificationEntity::class.java)?.let { mView.showFloatNotification(it) }
        }
        // The family messages, as GroupChatPresenterImpl reads them: 11 the user's relation changed, 13 disbanded.
        when (msg.arg1) {
            11 -> MessageUtils.onGroupRelationChanged(JsonUtils.fromJson(msg.data, GroupRelationChangedEvent::class.java))
            13 -> MessageUtils.onGroupDisband(JsonUtils.fromJson(msg.data, GroupEntity::class.java))
        }
        loadIntimateCount()
    }
}
