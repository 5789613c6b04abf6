/*
 * Runs the voice chat room screen: it shows the eight mic seats, the front-row audience, the
 * public message list, the room header and the gift, profile, members and text-input panels. On
 * init it attaches the ChatRoomView callbacks from getUIListener to the shared ChatRoomController
 * singleton, and onDestroy detaches them. Room data flows one way: the controller keeps the room
 * state (common entity, mic map, message list, CP tip), and the callbacks redraw the matching
 * views. Clicks are routed through onClick into controller requests. A new-member tip sequence is
 * stored per user under "key_chat_room_new_man_tip" and only moves forward, from 0 to 1 to 2.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.mediacore.audio.AudioVolumeWeight
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.ads.view.SmallFloatAdsBanner
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomViewModel
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomDeclarationDialog
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomFrontAudienceView
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomMicroManageView
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomMicroView
import com.pelrotia.moremo.biz.common.imEvent.S2PMsgReceiver
import com.pelrotia.moremo.databinding.ActivityChatRoomBinding
import com.pelrotia.moremo.globalevent.GlobalEventManager
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller
import app.util3.StringUtils
import toast.ToastUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter as ChatMessageAdapter
import app.util3.StringUtils as OfflineStringUtils
import app.session.AppSession
import app.codec3.AppUtils
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.chatroom.im.ChatRoomView
import app.chatroom.item.message.GiftMessageItem
import app.chatroom.item.message.NoticeMessageItem
import app.chatroom.item.message.TextMessageItem
import app.chatroom.item.message.UnknownMessageItem
import app.bean.util.RoomTracker
import app.client.core.feature.gift.GiftRedDotUtils
import gift.anim.effect.GiftBean
import app.gift.panel2.BaseGiftPanel
import app.gift.player.GiftAnimPlayer
import app.gift.player.GiftPlayer
import app.chat.widget.CpGroupDialog
import app.client.main.biz.user.isMySelf
import app.home.key.HomeKeyListener
import app.navigation.AppNavigator
import app.main.core.common.click.ClickUtils
import app.util3.RelationUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import app.client.main.utils.permission.OverlayPermissionHelper
import app.ui.popup.LazyViewStub

/**
 * 聊天室界面
 */
class ChatRoomActivity :
    BaseMVVMActivity<ActivityChatRoomBinding, ChatRoomViewModel>(), View.OnClickListener {
    /**
     * Created the first time receiveGiftEvent runs, on giftEffectView, and then reused; the
     * lifecycle methods forward pause, resume and destroy to it when it exists.
     */
    private var chatGiftPlayer: GiftPlayer<GiftBean>? = null
    /**
     * Wraps the bottom CP tip stub; its inflate listener in initView fills cpTipSvga and wires the
     * close and OK buttons.
     */
    private var cpTipProxy: LazyViewStub<FrameLayout>? = null
    /**
     * Assigned only inside the CP stub's inflate listener, so it stays null until that stub has
     * been inflated.
     */
    private var cpTipSvga: MomoSVGAImageView? = null
    /**
     * Maps seat numbers 1 to 8 to their seat views, filled by initMicroViewMap; any seat number
     * outside that range has no view and is ignored by the ?. lookups.
     */
    private var microViewMap: MutableMap<Int, ChatRoomMicroView> =
        mutableMapOf()
    //banner
    private var mAdBannerProxy: LazyViewStub<SmallFloatAdsBanner>? = null

    /**
     * Appends one audience view and makes the front-row background visible; initFrontAudienceView
     * hides that background before it rebuilds, so it only shows when at least one view was added.
     */
    private fun addSingleFrontAudienceView(chatRoomUserInfo: ChatRoomUserInfo) {
        val audienceView = ChatRoomFrontAudienceView(this).apply {
            updateUI(chatRoomUserInfo)
        }
        mBinding.llFrontAudience.addView(audienceView)
        //如果有前排观众，将队列的位置展示log
        if (mBinding.bgFrontMember.visibility == View.INVISIBLE) {
            // Only INVISIBLE is switched on here, so a background that is GONE stays hidden.
            mBinding.bgFrontMember.visibility = View.VISIBLE
        }
    }

    /**
     * Always returns true for every event, including null, and only reacts to arg1 2016, which
     * turns on the gift red dot and offers the backpack dialog.
     */
    private fun dealS2PEvent(event: CustomMsgEvent?): Boolean {
        if (event == null) {
            return true
        }
        //背包领取回调，展示红点
        if (event.arg1 == 2016) {
            //更新红点
            mBinding.vGiftRedPoint.visibility = View.VISIBLE
            // The dialog can be closed with back but not by touching outside it.
            val userPackageUnreadDialog = CommonDialog(this)
            userPackageUnreadDialog.setCancelable(true)
            userPackageUnreadDialog.setCanceledOnTouchOutside(false)
            CommonDialogParam(
                null,
                "恭喜！获得一个免费礼物\n去背包查看",
                null,
                null
            ).apply {
                this.showClose = true
                this.cancelStr = ResourceUtils.getString(R.string.common_know)
                this.confirmStr = "去看看"
                this.imageResId = R.mipmap.ic_common_packet_gift
                this.onClickListener = View.OnClickListener {
                    // Tab -1 is passed straight to setTabIndex, unlike the one-argument overload,
                    // which passes 0.
                    showGiftPanel(null, -1)
                }
            }.also {
                userPackageUnreadDialog.setDialogParam(it)
                showDialog(userPackageUnreadDialog)
            }
        }
        // The result is handed back to the S2PMsgReceiver registered in initEvent.
        return true
    }

    /**
     * Created lazily on the first showCPDialog, or in onStop when it reads isShowing; OK replies
     * with a CP gift, and cancel or timeout both clear that CP tip through the controller.
     */
    private val cpDialog: CpGroupDialog by lazy {
        CpGroupDialog(this).apply {
            this.okListener = {
                mChatRoomController.sendReplyCpGift(it)
            }
            this.cancelListener = {
                mChatRoomController.clearTargetCPTip(it)
            }
            this.timeoutListener = {
                mChatRoomController.clearTargetCPTip(it)
            }
        }
    }

    /**
     * Holds the last members panel opened, so dismissPanel can close it before another panel
     * opens.
     */
    private var membersPanel: ChatRoomMembersPanelFragment? = null
    /**
     * True while the message list is being dragged or is settling; receiveChatRoomMsg then skips
     * auto-scrolling so the user's scroll position is not moved.
     */
    private var isOperatingMsgPanel = false
    private val msgAdapter = ChatMessageAdapter()
    /**
     * Shared controller instance that outlives this screen; attachUI and detachUI bracket the
     * activity's use of it.
     */
    private val mChatRoomController = ChatRoomController.getInstance()

    private var homeKeyListener: HomeKeyListener? = null

    /**
     * Set only by tryFinish when overlay permission is granted; onDestroy passes it to detachUI so
     * the controller can tell a minimise apart from a normal finish.
     */
    private var finishForFloat = false

    /**
     * A non-master leaves at once with code 1 and reason "client_normal" and asks the room list to
     * refresh; the master must confirm first.
     */
    private fun closeRoom() {
        if (!mChatRoomController.amIMaster()) {
            mChatRoomController.leaveChatRoom(1, "client_normal")
            LiveEventBus.get<Any>("EVENT_CAHTROOM_LIST_REFRESH").post("")
        } else {
            // In this dialog the dissolve label sits on the cancel button, so the leave call is
            // wired to onCancelListener and the confirm button only closes the dialog.
            CommonDialog(this).apply {
                setDialogParam(CommonDialogParam(
                    null,
                    "确定要解散房间吗",
                    null,
                    null
                ).apply {
                    this.cancelStr = "确认解散"
                    this.confirmStr = "取消"

                    this.onCancelListener = View.OnClickListener {
                        mChatRoomController.leaveChatRoom(1, "client_normal")
                        LiveEventBus.get<Any>("EVENT_CAHTROOM_LIST_REFRESH").post("")
                    }
                })
            }.show()
        }

    }

    /**
     * Home press and long press both go to onBackPressed, which calls tryFinish, so leaving with
     * the home key minimises the room the same way back does.
     */
    private fun setHomeKeyListener() {
        if (homeKeyListener == null) {
            homeKeyListener = HomeKeyListener(this)
        }

        // The listener is set again on each call, but the HomeKeyListener object itself is created
        // only once.
        homeKeyListener?.setOnHomePressedListener(object : HomeKeyListener.OnHomePressedListener {
            override fun onHomePressed() {
                onBackPressed()
            }

            override fun onHomeLongPressed() {
                onBackPressed()
            }

        })

        homeKeyListener?.startListen()
    }

    /**
     * Builds a popup of actions for the tapped seat, based on whether the seat is empty and
     * whether the user is the master. Empty seat, master: unblock if blocked, else block or pull
     * in a member. Empty seat, other user: take the seat if it is not blocked. Occupied seat: the
     * master may kick others, and a user may leave their own seat; every other case opens the
     * profile card. The popup shows only if at least one option was added.
     */
    private fun dealMicroViewClick(microNum: Int) {
        val targetUserInfo = mChatRoomController.microMap?.get(microNum)?.userInfo
        val microEntity = mChatRoomController.microMap?.get(microNum)
        val manageView = ChatRoomMicroManageView(this)
        // An empty seat has no userInfo; microEntity itself can still be null if the map has no
        // entry, and then neither isBlock check passes.
        if (targetUserInfo == null) {
            if (mChatRoomController.amIMaster()) {
                if (microEntity?.isBlock == true) {
                    manageView.addOption("解封", View.OnClickListener {
                        // The unblock option sends status 20, and the block option below sends 10.
                        mChatRoomController.changeMicroMuteStatus(
                            microNum,
                            20
                        )
                        this.microManageDialog?.dismiss()
                    })
                } else {
                    manageView.addOption("封麦", View.OnClickListener {
                        mChatRoomController.changeMicroMuteStatus(
                            microNum,
                            10
                        )
                        this.microManageDialog?.dismiss()
                    })
                    manageView.addOption("抱人", View.OnClickListener {
                        // A fast repeat click is ignored, so the members panel is not opened
                        // twice.
                        if (ClickUtils.isFastClick()) {
                            return@OnClickListener
                        } else {
                            // Opens the members panel for this seat number, so the chosen member
                            // is pulled onto this seat.
                            membersPanel = AppNavigator.startChatRoomMembersPanel(
                                this,
                                mChatRoomController.getRoomId(),
                                microNum,
                                0,
                                1
                            )
                            this.microManageDialog?.dismiss()
                        }
                    })
                }
            } else {
                // A user already on a seat gets a toast and no popup, because taking another seat
                // is not offered.
                if (mChatRoomController.amIOnMicro()) {
                    ToastUtils.show("你已上麦")
                    return
                }
                // Only an explicit false offers the option; an entity that is missing gives null
                // here and adds nothing.
                if (microEntity?.isBlock == false) {
                    manageView.addOption("上麦", View.OnClickListener {
                        mChatRoomController.applyUpMicro(microNum)
                        this.microManageDialog?.dismiss()
                    })
                }
            }
        } else {
            // targetId may be null; isMySelf is then applied to null, and the kick and leave
            // options use !! on it.
            val targetId = targetUserInfo.userId
            if (mChatRoomController.amIMaster()) {
                if (!targetId.isMySelf()) {
                    manageView.addOption("踢麦", View.OnClickListener {
                        mChatRoomController.downMicro(targetId!!, false)
                        this.microManageDialog?.dismiss()
                    })
                } else {
                    // When the master taps their own seat no option is added, so only the profile
                    // card appears.
                    showUserProfileCard(targetId)
                }
            } else {
                if (targetId.isMySelf()) {
                    manageView.addOption("下麦", View.OnClickListener {
                        mChatRoomController.downMicro(targetId!!, true)
                        this.microManageDialog?.dismiss()
                    })
                } else {
                    showUserProfileCard(targetId)
                    this.microManageDialog?.dismiss()
                }
            }
        }

        // Any earlier popup is closed before a new one is built, so at most one seat popup is
        // open.
        this.microManageDialog?.dismiss()
        if (manageView.optionsCount > 0) {
            // With WRAP_CONTENT the width and height are passed to makeMeasureSpec as layout
            // constants, which lets the content be measured before it is shown.
            microManageDialog = PopupWindow(manageView, WRAP_CONTENT, WRAP_CONTENT).apply {
                // Setting a background drawable here, together with outside-touchable, lets a tap
                // outside close the popup.
                this.setBackgroundDrawable(BitmapDrawable())
                this.isOutsideTouchable = true
                this.isTouchable = true
                this.isFocusable = true
                // The measuring must happen before the offset below, because measuredWidth is 0
                // until then.
                this.contentView.measure(
                    ScreenUtils.makeMeasureSpec(this.width),
                    ScreenUtils.makeMeasureSpec(this.height)
                )
            }
            //如果Item宽度有增减，OnClickListener也有增减，意味着弹框的X轴进行偏移
            val offSetX: Int =
                (microManageDialog!!.contentView.measuredWidth - microViewMap[microNum]!!.width) / 2
            // Centres the popup over the seat and raises it by 30dp. Example: popup 300px wide,
            // seat 100px, offSetX = (300 - 100) / 2 = 100, and showing at x -100 puts the popup's
            // centre over the seat's centre.
            microManageDialog?.apply {
                showAsDropDown(
                    microViewMap[microNum], -offSetX, -ScreenUtils.dpToPx(30f)
                )
            }
        }

    }

    /**
     * Does nothing until selfUserInfo is known. Off-seat shows the apply button; on-seat shows
     * mute or unmute based on isAudioMuted.
     */
    private fun updateMicroPhoneStatus() {
        val selfUserInfo = mChatRoomController.chatRoomCommonEntity?.selfUserInfo
        if (selfUserInfo != null) {
            if (!mChatRoomController.amIOnMicro()) {
                mBinding.ivMicroStatus.setIcon(R.mipmap.ic_chat_room_apply_micro)
                mBinding.ivMicroStatus.setText("申请上麦")
                mBinding.ivMicroStatus.setBackgroundColor(Color.parseColor("#CC55DBFF"))
            } else {
                if (selfUserInfo.isAudioMuted == true) {
                    mBinding.ivMicroStatus.setIcon(R.mipmap.ic_chat_room_audio_off)
                    mBinding.ivMicroStatus.setText("取消静音")
                } else {
                    mBinding.ivMicroStatus.setIcon(R.mipmap.ic_chat_room_audio_on)
                    mBinding.ivMicroStatus.setText("静音")
                }
                mBinding.ivMicroStatus.setBackgroundColor(Color.parseColor("#22000000"))

                // Being on a seat moves the new-member tip on to step 1 (the gift tip);
                // showNewManTip ignores this if the stored step is already past 1.
                showNewManTip(1)
            }
        }
    }

    /**
     * The master and seated users toggle their own audio mute; everyone else applies for seat 0.
     */
    private fun dealMyselfMicroClick() {
        if (mChatRoomController.amIMaster() || mChatRoomController.amIOnMicro()) {
            val selfUserInfo = mChatRoomController.chatRoomCommonEntity?.selfUserInfo
            if (selfUserInfo?.isAudioMuted == true) {
                mChatRoomController.cancelMuteAudioUser(selfUserInfo.userId)
            } else {
                mChatRoomController.muteAudioSelf()
            }
        } else {
            mChatRoomController.applyUpMicro(0)
            // Only a user whose tip step is still 0 sends the greeting message to the master and
            // moves on to the gift tip, so the greeting goes out at most once per user.
            if (AppSession.getCurrentUserKVStore().getInt(
                    "key_chat_room_new_man_tip",
                    0
                ) == 0
            ) {
                mChatRoomController.sendTextMsg("房主，我是个新人；通过我上麦申请教教我怎么玩呀～")
                showNewManTip(1)
            }
        }
    }

    /**
     * Attaches the callbacks first, so controller updates can reach this screen from the start.
     */
    override fun init() {
        mChatRoomController.attachUI(getUIListener())
    }

    override fun initView() {
        // Without room data nothing can be drawn, so the screen finishes at once; refreshViewData
        // later relies on this check for its !!.
        if (mChatRoomController.chatRoomCommonEntity == null) {
            ToastUtils.show("聊天室信息异常")
            this.finish()
            return
        }
        initMicroViewMap()
        // The CP tip and ad banner layouts are only inflated when first needed; the listeners
        // finish their setup at that point.
        cpTipProxy = LazyViewStub(findViewById(R.id.group_bottom_cp))
        cpTipProxy?.addInflateListener(object : LazyViewStub.ViewStubInflateListener<FrameLayout> {
            override fun onInflate(layout: FrameLayout) {
                // cpTipSvga is only valid after inflation, which is why refreshCPTip uses it with
                // ?.
                cpTipSvga = (cpTipProxy?.getView<View>(R.id.svga_cp_tip) as? MomoSVGAImageView)
                layout.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                    mChatRoomController.clearCPTip()
                }
                layout.findViewById<View>(R.id.tv_cp_tip_ok)?.setOnClickListener {
                    showCPDialog()
                }
            }
        })

        mAdBannerProxy = LazyViewStub(findViewById(R.id.chat_room_bottom_ad_banners))
        mAdBannerProxy?.addInflateListener(object : LazyViewStub.ViewStubInflateListener<SmallFloatAdsBanner> {
            override fun onInflate(configLayout: SmallFloatAdsBanner?) {
                // The banner reads its data from the view model when it is inflated, which happens
                // once showAdsBannerLiveData fires and makes the stub visible.
                configLayout?.setData(mViewModel.getChatRoomAdsBanners())
            }
        })

        // Shows the tip for the stored step again; step 2 or a master hides nothing and returns
        // early.
        showNewManTip(
            AppSession.getCurrentUserKVStore().getInt(
                "key_chat_room_new_man_tip",
                0
            )
        )
        // Seat views must already be mapped by initMicroViewMap, because refreshViewData draws the
        // seats through microViewMap.
        refreshViewData()
        setCommonChatArea()
    }

    /**
     * Redraws the whole header, seats, front row and counters from the controller's common entity;
     * it is also called by the refreshRoomPage callback.
     */
    private fun refreshViewData() {
        // Needs non-null room data; initView checks this before its first call.
        val commonEntity = mChatRoomController.chatRoomCommonEntity!!
        ImageLoader2.load(this.mBinding.ivBg, commonEntity.curBg)
        ImageLoaderHelper.loadAvatar(
            commonEntity.getRoomAvatar(),
            mBinding.boxRoomSimpleInfo.ivRoomAvatar
        )
        mBinding.boxRoomSimpleInfo.tvMasterName.text = commonEntity.masterUserInfo?.nickName
        mBinding.boxRoomSimpleInfo.tvTotalCount.text = "房间热度${commonEntity.hotNum}"
        // The follow button is only hidden here, never shown; updateFollowMaster shows it again
        // when following is cancelled. A null relationType is treated as -1.
        if (mChatRoomController.amIMaster() || RelationUtils.isAttention(commonEntity.relationType ?: -1)) {
            mBinding.boxRoomSimpleInfo.tvFollowMaster.visibility = View.GONE
        }
        updateMicroPhoneStatus()
        // Only the master sees the settings and member-management buttons and the new-request
        // label; the close button's label switches between dissolve and exit.
        if (mChatRoomController.amIMaster()) {
            //检测是否有新的管理申请
            mBinding.labelNewManageMsg.visibility =
                if (mChatRoomController.hasNewManageMsg.value == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            mBinding.boxRoomSetting.icCloseRoom.setImgBtnText("解散房间")
        } else {
            mBinding.ivPlaySetting.visibility = View.GONE
            mBinding.ivMemberManage.visibility = View.GONE
            mBinding.labelNewManageMsg.visibility = View.GONE
            mBinding.boxRoomSetting.icCloseRoom.setImgBtnText("退出房间")
        }
        mBinding.tvRoomTitle.text = commonEntity.roomTitle
        updateOnMicroView()
        initFrontAudienceView(mChatRoomController.frontAudienceList)
        mBinding.tvDownMicroCount.text = commonEntity.totalMemberCount?.toString()

        // Gift 11316 decides the red dot on the gift entrance; the unread-clear event in initEvent
        // hides it again for the same id.
        val isNeedNotifyPanel = GiftRedDotUtils.isNeedNotifyPanel(11316)
        mBinding.vGiftRedPoint.visibility = if (isNeedNotifyPanel) View.VISIBLE else View.GONE
    }

    /**
     * Clears and rebuilds the front row; with an empty list the background stays INVISIBLE.
     */
    private fun initFrontAudienceView(dataList: List<ChatRoomUserInfo>) {
        mBinding.llFrontAudience.removeAllViews()
        // Hidden first, so that only a later addSingleFrontAudienceView call can show it.
        mBinding.bgFrontMember.visibility = View.INVISIBLE
        dataList.forEach {
            addSingleFrontAudienceView(it)
        }
    }

    /**
     * Every clickable view goes to the one onClick, except the settings overlay, which just hides
     * itself when tapped.
     */
    override fun initListener() {
        setHomeKeyListener()
        // The observer reads the LiveData's current value instead of its argument, so it always
        // reflects the latest state.
        mChatRoomController.hasNewManageMsg.observe(this, {
            mBinding.labelNewManageMsg.visibility =
                if (mChatRoomController.hasNewManageMsg.value == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        })
        mBinding.ivRoomSetting.setOnClickListener(this)
        mBinding.boxRoomSetting.root.setOnClickListener {
            mBinding.boxRoomSetting.root.visibility = View.GONE
        }
        mBinding.boxRoomSetting.icCloseRoom.setOnClickListener(this)
        mBinding.boxRoomSetting.icMiniRoom.setOnClickListener(this)
        mBinding.boxRoomSimpleInfo.tvFollowMaster.setOnClickListener(this)
        mBinding.tvSendMessage.setOnClickListener(this)
        mBinding.ivGiftPanelEntrance.setOnClickListener(this)
        mBinding.ivMicroStatus.setOnClickListener(this)
        mBinding.ivMemberManage.setOnClickListener(this)
        mBinding.ivPlaySetting.setOnClickListener(this)
        mBinding.tvRoomBulletin.setOnClickListener(this)
        mBinding.tvDownMicroCount.setOnClickListener(this)

        // initMicroViewMap must run first (it runs in initView); otherwise no seat would get a
        // click listener.
        microViewMap.forEach { (_, view) ->
            view.setOnClickListener(this)
        }

        // Any emission shows the banner stub, which triggers its inflate listener on first use.
        mViewModel.showAdsBannerLiveData.observe(this, {
            mAdBannerProxy?.setVisibility(View.VISIBLE)
        })
    }

    /**
     * Bus observers are bound to this activity's lifecycle, and the S2P receiver is added as a
     * lifecycle observer under its own interceptor tag.
     */
    override fun initEvent() {
        LiveEventBus.get("EVENT_CHATROOM_OPEN_GIFT_PANEL", String::class.java).observe(this, {
            showGiftPanel(it)
        })
        LiveEventBus.get("EVENT_CHATROOM_OPEN_USER_PROFILE_CARD", String::class.java).observe(this, {
            showUserProfileCard(it)
        })

        // Only the clear event for gift id 11316 hides the red dot; other ids and null are
        // ignored.
        LiveEventBus.get("event_package_gift_unread_clear", Int::class.java)
            .observe(this, { giftId: Int? ->
                giftId?.let {
                    if (it == 11316) {
                        mBinding.vGiftRedPoint.visibility = View.GONE
                    }
                }
            })

        LiveEventBus.get("OPEN_GIFT_PANEL", GlobalEventManager.Event::class.java).observe(this, {
            onGlobalEventReceived(it)
        })

        // Server-pushed custom messages arrive here and are handled by dealS2PEvent.
        lifecycle.addObserver(object : S2PMsgReceiver() {
            override fun onReceiveMsg(event: CustomMsgEvent): Boolean {
                return dealS2PEvent(event)
            }

            override fun getInterceptorTag(): String {
                return "S2PChatRoomInterceptor"
            }
        })
    }

    /**
     * The list order sets the seat number: the view at index 0 becomes seat 1, and so on up to
     * seat 8.
     */
    private fun initMicroViewMap() {
        listOf(
            mBinding.boxMicroList.microNum1,
            mBinding.boxMicroList.microNum2,
            mBinding.boxMicroList.microNum3,
            mBinding.boxMicroList.microNum4,
            mBinding.boxMicroList.microNum5,
            mBinding.boxMicroList.microNum6,
            mBinding.boxMicroList.microNum7,
            mBinding.boxMicroList.microNum8
        ).forEachIndexed { index, chatRoomMicroView ->
            microViewMap[index + 1] = chatRoomMicroView
        }
    }

    /**
     * Public so callers can pass a seat number to redraw one seat, or nothing to redraw them all.
     */
    fun updateOnMicroView(microNum: Int? = null) {
        // Redrawing every seat needs microMap to be non-null; a single seat passes null data on to
        // setMicroInfo when the map or entry is missing.
        if (microNum == null) {
            mChatRoomController.microMap!!.forEach { (num, entity) ->
                microViewMap[num]?.setMicroInfo(entity)
            }
        } else {
            microViewMap[microNum]?.setMicroInfo(mChatRoomController.microMap?.get(microNum))
        }
    }

    /**
     * Sets up the message list once and loads the controller's stored public messages, so history
     * from before this screen opened is shown.
     */
    private fun setCommonChatArea() {
        mBinding.ryMessage.apply {
            layoutManager = LinearLayoutManagerWithSmoothScroller(this@ChatRoomActivity)
            adapter = msgAdapter
            // Scrolls while the adapter may still be empty; the scroll after the data is loaded is
            // the one that reaches the newest message.
            scrollToPosition(msgAdapter.itemCount - 1)
            addItemDecoration(ChatRoomItemSpacingDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any non-idle state counts as the user moving the list.
                    isOperatingMsgPanel = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })

            // Clears old items first, so opening the screen again does not duplicate messages.
            msgAdapter.removeAllModels()
            msgAdapter.addDataList(mChatRoomController.publicMsgList.transModels())
            mBinding.ryMessage.scrollToPosition(msgAdapter.itemCount - 1)
        }

    }

    /**
     * Back does not finish directly: tryFinish minimises to a floating window, or asks for overlay
     * permission first.
     */
    override fun onBackPressed() {
        tryFinish()
    }

    /**
     * Seat views are checked first by identity, so a seat tap never reaches the other branches.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        for (entry in microViewMap) {
            if (entry.value == view) {
                dealMicroViewClick(entry.key)
                return
            }
        }

        // The settings button toggles the overlay between GONE and VISIBLE.
        if (view == mBinding.ivRoomSetting) {
            mBinding.boxRoomSetting.root.visibility =
                if (mBinding.boxRoomSetting.root.visibility == View.GONE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else if (view == mBinding.boxRoomSetting.icMiniRoom) {
            tryFinish()
        } else if (view == mBinding.boxRoomSetting.icCloseRoom) {
            closeRoom()
        } else if (view == mBinding.ivGiftPanelEntrance) {
            // Fast repeat taps are ignored; a tip step of 1 moves on to 2 once the gift panel is
            // opened, which ends the tip sequence.
            if (ClickUtils.isFastClick()) {
                return
            } else {
                showGiftPanel(null)
                if (AppSession.getCurrentUserKVStore().getInt(
                        "key_chat_room_new_man_tip",
                        0
                    ) == 1
                ) {
                    showNewManTip(2)
                }
            }
        } else if (view == mBinding.tvSendMessage) {
            if (ClickUtils.isFastClick()) {
                return
            } else {
                // A user muted for text gets a toast instead of the input panel.
                if (mChatRoomController.chatRoomCommonEntity?.selfUserInfo?.isTextMuted == true) {
                    ToastUtils.show("当前已被禁言")
                } else {
                    showTextInputPanel()
                }
            }
        } else if (view == mBinding.ivMemberManage || view == mBinding.tvDownMicroCount) {
            if (ClickUtils.isFastClick()) {
                return
            } else {
                // Opened with seat 0 and -1, the values for the general member list; a seat tap
                // passes its own seat number instead.
                membersPanel = AppNavigator.startChatRoomMembersPanel(
                    this,
                    ChatRoomController.getInstance().getRoomId(),
                    0,
                    -1,
                    1
                )
            }
        } else if (view == mBinding.ivPlaySetting) {
            if (ClickUtils.isFastClick()) {
                return
            } else {
                AppNavigator.startChatRoomTricksPanel(
                    this,
                    ChatRoomController.getInstance().getRoomId()
                )
            }
        } else if (view == mBinding.tvRoomBulletin) {
            // The announcement dialog is created on the first tap with the master flag read at
            // that moment, and reused afterwards.
            if (!::roomDeclarationDialog.isInitialized) {
                roomDeclarationDialog = ChatRoomDeclarationDialog(
                    ChatRoomController.getInstance().getRoomId(),
                    ChatRoomController.getInstance().amIMaster(),
                    this
                )
            }
            roomDeclarationDialog.show()
        } else if (view == mBinding.ivMicroStatus) {
            dealMyselfMicroClick()
        } else if (view == mBinding.boxRoomSimpleInfo.tvFollowMaster) {
            mChatRoomController.followMaster()
        }
    }

    /**
     * Handles only OPEN_GIFT_PANEL events that carry a non-empty msg map; any other name, or an
     * empty map, does nothing.
     */
    private fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        if (event == null || StringUtils.isEmpty(event.name)) {
            return
        }
        when (event.name) {
            "OPEN_GIFT_PANEL" -> {
                if (!CollectionUtils.isEmpty(event.msg)) {
                    var forceRequest =
                        AppUtils.getSafeNum(event.msg["forceRequest"].toString())
                    // A positive forceRequest clears the cached gift list before the panel opens.
                    if (forceRequest > 0) {
                        BaseGiftPanel.clearGiftListCache()
                    }
                    // The receiver is only passed when the map has that key; the tab index goes
                    // through getSafeNum.
                    showGiftPanel(
                        if (event.msg["giftReceiver"] != null) event.msg["giftReceiver"].toString() else null,
                        AppUtils.getSafeNum(event.msg["tabIndex"].toString())
                    )
                }
            }
        }
    }

    /**
     * Builds the callback object the controller uses to push room changes into this screen.
     */
    private fun getUIListener(): ChatRoomView {
        return object : ChatRoomView {

            override fun exitRoom() {
                // Step 2 ends the tip sequence before the screen closes.
                showNewManTip(2)
                this@ChatRoomActivity.finish()
            }

            override fun updateMicroStatus(microNum: Int?) {
                updateOnMicroView(microNum)
            }

            override fun updateSelfMicroPhoneStatus() {
                updateMicroPhoneStatus()
            }

            override fun updateFollowMaster(isFollow: Boolean) {
                mBinding.boxRoomSimpleInfo.tvFollowMaster.apply {
                    visibility = if (isFollow) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            override fun updateRoomMemberCount() {
                mBinding.tvDownMicroCount.text =
                    mChatRoomController.chatRoomCommonEntity?.totalMemberCount.toString()
            }

            override fun updateRoomHotNum() {
                mBinding.boxRoomSimpleInfo.tvTotalCount.text =
                    "房间热度${mChatRoomController.chatRoomCommonEntity?.hotNum}"
            }

            override fun updateRoomBg() {
                ImageLoader2.load(
                    mBinding.ivBg,
                    mChatRoomController.chatRoomCommonEntity?.curBg
                )
            }

            // op：1 添加，2 移除，3 更新
            override fun updateFrontAudienceList(
                userInfoList: List<ChatRoomUserInfo>,
                op: Int
            ) {
                // A one-item list is handled by op, with 1 add, 2 remove and 3 update; a list of
                // any other size, including empty, rebuilds the whole front row.
                if (userInfoList.size == 1) {
                    val chatRoomUserInfo = userInfoList[0]
                    if (op == 1) {
                        addSingleFrontAudienceView(chatRoomUserInfo)
                    } else {
                        // Matches by userId, so every view whose userId matches is removed or
                        // updated.
                        mBinding.llFrontAudience.children.forEach {
                            val audienceView = it as? ChatRoomFrontAudienceView
                            val userId = audienceView?.userInfo?.userId
                            if (userId == chatRoomUserInfo.userId) {
                                if (op == 2) {
                                    mBinding.llFrontAudience.removeView(audienceView)
                                    // The background hides when the last front-row view is
                                    // removed.
                                    if (mBinding.llFrontAudience.childCount <= 0) {
                                        mBinding.bgFrontMember.visibility = View.INVISIBLE
                                    }
                                } else if (op == 3) {
                                    audienceView?.updateUI(chatRoomUserInfo)
                                }
                            }
                        }
                    }
                } else {
                    initFrontAudienceView(userInfoList)
                }
            }

            override fun refreshRoomPage() {
                refreshViewData()
            }

            /**
             * Each new message is appended; the list only jumps to the bottom when the user is not
             * scrolling it.
             */
            override fun receiveChatRoomMsg(msg: ChatRoomPartMessage) {
                msgAdapter.addData(msg.transModel())
                if (!isOperatingMsgPanel) {
                    mBinding.ryMessage.scrollToPosition(msgAdapter.itemCount - 1)
                }
            }

            /**
             * For each speaker, a uid that is on no seat is logged as an error unless it is the
             * current user; a seated speaker above volume 0.2 starts the seat's speaking
             * animation.
             */
            override fun onAudioVolumeIndication(speakers: Array<AudioVolumeWeight>?, indicateRes: Int) {
                speakers?.forEach {
                    val uid = it.uid.toString()
                    val microNum = mChatRoomController.getUserMicroNum(uid)
                    if (microNum == null) {
                        if (!uid.isMySelf()) {
                            StasticsUtils.logError(
                                "异常在麦人：$uid, roomId:${mChatRoomController.getRoomId()}",
                                "CHAT_ROOM"
                            )
                        }
                    } else {
                        val view = microViewMap[microNum]
                        if (it.volume > 0.2 && view != null) {
                            view.startSpeakingAnim()
                        }
                    }
                }
            }

            /**
             * A non-null tip fills the avatar and text, starts the looping animation and shows the
             * stub; null stops the animation and hides it.
             */
            override fun refreshCPTip(tipInfo: CpInfoEntity?) {
                cpTipProxy?.apply {
                    if (tipInfo != null) {
                        val avatarView = cpTipProxy?.getView<View>(R.id.iv_avatar) as? ImageView
                        ImageLoader2.loadCircle(
                            avatarView,
                            tipInfo.sender?.avatar
                        )
                        cpTipProxy?.getView<View>(R.id.tv_cp_tip_content).let {
                            val tipContentView = it as? TextView
                            if (tipContentView != null) {
                                tipContentView.text = String.format(
                                    ResourceUtils.getString(R.string.chat_group_cp_tip),
                                    tipInfo.sender?.nickName
                                )
                            }
                        }
                        // Int.MAX_VALUE is used as the loop count, so the animation runs until
                        // stopAnimation is called.
                        cpTipSvga?.startSVGAAnim("anim_group_cp_tip.svga", Int.MAX_VALUE)
                    } else {
                        cpTipSvga?.stopAnimation()
                    }
                    setVisibility(if (tipInfo != null) View.VISIBLE else View.GONE)
                }
            }

            /**
             * The gift parsed from the message must be non-null, because of the !!; level is
             * passed through to the player.
             */
            override fun receiveGiftEvent(entity: GiftMessageEntity) {
                if (chatGiftPlayer == null) {
                    mBinding.giftEffectView.let {
                        chatGiftPlayer = GiftAnimPlayer(it)
                    }
                }
                chatGiftPlayer?.play(
                    mViewModel.parseGiftByMsg(entity)!!,
                    entity.level
                )

            }
        }
    }

    /**
     * Reading cpDialog here creates it if it was never used, since it is a lazy property.
     */
    override fun onStop() {
        if (cpDialog.isShowing) {
            cpDialog.dismiss()
        }
        userProfileCard?.dismissAllowingStateLoss()
        super.onStop()
    }

    /**
     * The screen is kept on only while the activity is in the foreground; the gift panel is closed
     * and gift playback paused.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        giftPanelFragment?.dismissAllowingStateLoss()
        chatGiftPlayer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        chatGiftPlayer?.onResume()
    }

    /**
     * detachUI gets the minimise flag so the controller can tell whether the room continues in a
     * floating window.
     */
    override fun onDestroy() {
        mChatRoomController.detachUI(finishForFloat)
        chatGiftPlayer?.onDestroy()
        giftPanelFragment = null
        userProfileCard = null
        homeKeyListener?.stopListen()
        super.onDestroy()
    }

    /**
     * With overlay permission the activity finishes as a minimise and records the event; without
     * it a dialog explains the permission and hands the click to ChatRoomPermissionClickListener.
     */
    private fun tryFinish() {
        val instance = OverlayPermissionHelper.getInstance()
        if (instance.checkPermission(this)) {
            // Must be set before finish so that onDestroy passes true to detachUI.
            finishForFloat = true
            finish()
            RoomTracker.trackMiniChatRoom(mChatRoomController.getRoomId())
        } else {
            showDialog(CommonDialog(this).apply {
                setDialogParam(CommonDialogParam(
                    null,
                    "“悬浮窗”权限申请",
                    "星语需使用“悬浮窗”权限，为你小窗展示语音通话内容。",
                    null
                ).apply {
                    this.confirmStr = ResourceUtils.getString(R.string.common_confirm)
                    this.cancelStr = ResourceUtils.getString(R.string.common_cancel)
                    this.onClickListener = ChatRoomPermissionClickListener(instance, this@ChatRoomActivity)
                })
            })
        }
    }

    /**
     * Nothing is shown when the controller has no current CP tip.
     */
    private fun showCPDialog() {
        mChatRoomController.currRoomCPTip.also {
            if (it != null) {
                cpDialog.cpInfo = it
                cpDialog.show()
            }
        }
    }

    /**
     * Holds the one open seat popup, so dealMicroViewClick can dismiss it before opening another.
     */
    private var microManageDialog: PopupWindow? = null

    private var userProfileCard: ChatRoomUserProfileCardFragment? = null
    /**
     * Reuses one fragment; an empty id returns early, and if the card is showing it is dismissed
     * and shown again for the new userId.
     */
    fun showUserProfileCard(userId: String?) {
        if (OfflineStringUtils.isEmpty(userId)) {
            return
        }
        if (userProfileCard == null) {
            userProfileCard = ChatRoomUserProfileCardFragment()
        } else {
            if (userProfileCard?.dialog?.isShowing == true) {
                userProfileCard?.dismissAllowingStateLoss()
            }
        }
        userProfileCard?.userId = userId
        userProfileCard?.show(supportFragmentManager, null)
    }

    private var giftPanelFragment: ChatRoomGiftPanelFragment? = null


    /**
     * Tip steps: 0 points at the mic button, 1 at the gift entrance, 2 shows neither. A master
     * never sees tips. A stored step of 2, or one above the request, makes the call do nothing.
     * Example: stored 1, a call with 0 returns; a call with 2 stores 2 and hides both tips.
     */
    private fun showNewManTip(newManTipStatus: Int) {
        if (mChatRoomController.amIMaster()) {
            return
        }
        val originStatus = AppSession.getCurrentUserKVStore().getInt(
            "key_chat_room_new_man_tip", 0
        )

        if (originStatus == 2 || originStatus > newManTipStatus) {
            return
        }

        // The new step is stored before the views change, so the order holds across visits.
        AppSession.getCurrentUserKVStore().put("key_chat_room_new_man_tip", newManTipStatus)
        mBinding.tipOnMicro.visibility = View.GONE
        mBinding.tipSendGift.visibility = View.GONE
        if (newManTipStatus == 0) {
            mBinding.tipOnMicro.visibility = View.VISIBLE
            mBinding.tipOnMicro.setContent("在这里可以上麦;和大家一起聊天呀")
            // Posted, so the arrow is placed after layout, when the anchor button has its final
            // position.
            mBinding.tipOnMicro.post {
                mBinding.tipOnMicro.adjustArrowLocation(mBinding.ivMicroStatus)
            }
        } else if (newManTipStatus == 1) {
            mBinding.tipSendGift.visibility = View.VISIBLE
            mBinding.tipSendGift.setContent("觉得房主说的不错，可在这里给TA送个礼物")
            mBinding.tipSendGift.post {
                mBinding.tipSendGift.adjustArrowLocation(mBinding.ivGiftPanelEntrance)
            }
        }
    }

    /**
     * Opens the panel on tab 0.
     */
    private fun showGiftPanel(receiverId: String?) {
        showGiftPanel(receiverId, 0)
    }

    /**
     * dismissPanel runs first, so the members, gift and profile panels are never open together;
     * the gift fragment is created once and reused.
     */
    private fun showGiftPanel(receiverId: String?, tabId: Int?) {
        dismissPanel()
        if (giftPanelFragment == null) {
            giftPanelFragment =
                ChatRoomGiftPanelFragment(ChatRoomController.getInstance().getRoomId())
        }
        // An empty receiver leaves the previous receiver setting as it is.
        if (!OfflineStringUtils.isEmpty(receiverId)) {
            giftPanelFragment?.setReceiver(receiverId!!)
        }
        if (tabId != null) {
            giftPanelFragment?.setTabIndex(tabId)
        }
        giftPanelFragment?.show(supportFragmentManager, null)
    }

    /**
     * Created on the first announcement tap in onClick.
     */
    private lateinit var roomDeclarationDialog: ChatRoomDeclarationDialog

    /**
     * Created on the first showTextInputPanel call and reused afterwards.
     */
    private lateinit var textInputPanelFragment: ChatRoomTextInputPanel1

    /**
     * Its window-change listener is attached only once, when the panel is created.
     */
    private fun showTextInputPanel() {
        if (!::textInputPanelFragment.isInitialized) {
            textInputPanelFragment = ChatRoomTextInputPanel1(this).also {
                it.dialogWindowChangeListener = (
                    ChatRoomInputPanelListener(it)
                )
            }
        }
        textInputPanelFragment.show()
    }

    /**
     * Closes whichever of the three fragments exist, with state loss allowed.
     */
    private fun dismissPanel() {
        membersPanel?.dismissAllowingStateLoss()
        giftPanelFragment?.dismissAllowingStateLoss()
        userProfileCard?.dismissAllowingStateLoss()
    }

    /**
     * Message type 1 maps to a text item, 2 to a notice item and 3 to a gift item; any other type,
     * or a null message, becomes an unknown item.
     */
    private fun ChatRoomPartMessage?.transModel(): BaseItem<*> {
        return when (this?.type) {
            1 -> TextMessageItem(this)
            2 -> NoticeMessageItem(this)
            3 -> GiftMessageItem(this)
            else -> UnknownMessageItem()
        }
    }

    /**
     * Keeps the list order, so the oldest message stays first and scrolling to the last index
     * shows the newest.
     */
    private fun List<ChatRoomPartMessage>.transModels(): Collection<BaseItem<*>> {
        val result = mutableListOf<BaseItem<*>>()
        forEach {
            result.add(it.transModel())
        }
        return result
    }
}
