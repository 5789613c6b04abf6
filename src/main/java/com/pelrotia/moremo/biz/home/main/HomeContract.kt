/*
 * The MVP contract for the home screen. View is the surface the presenter drives, and Repository
 * supplies remote config as RxJava Flowables wrapped in ApiResponseEntity. Presenter is the
 * abstract base that ties a repository to a View through BasePresenter. The View covers home
 * popups and dialogs, unread badges, bottom tips and tab state, and it restates the RequestHost
 * callbacks so that the whole contract can be read in one place.
 */
package com.pelrotia.moremo.biz.home.main

import app.base.mvp.RequestHost
import app.base.mvp.PageContract
import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam
import com.pelrotia.moremo.biz.home.unreadreminder.entity.RecommendUserReminderEntity
import com.pelrotia.moremo.biz.media.enitity.RecommendDialogEntity
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp
import com.pelrotia.moremo.biz.mine.setting.entity.AppUpdateEntity
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity
import io.reactivex.Flowable

interface HomeContract {

    interface View : RequestHost {

        fun showAds()
        fun hideAds()
        fun showFloatNotification(msg: FloatNotificationEntity)
        fun showUnreadReminder(userId: String)
        fun canShowUnreadReminder(): Boolean

        fun setFriendUnreadFlag(num: Int)

        fun setMinePageUnreadFlag(count: Int)

        fun updateUnReadBubble(unread: String, showRedPoint: Boolean)
        fun getCurrTabIndex(): Int
        fun isForeground(): Boolean

        /**
         * 显示底部引导提示
         */
        fun showBottomTipAtPosi(post: Int, context: String)
        fun hideBottomTipAtPosi()

        fun showNotificationReminder()

        fun showAuthGuideDialog()
        fun showSignDialog()

        fun showRedPacketDialog(param: RedPacketParam) : Boolean

        fun showRecommendUserDialog(recInfo: RecommendUserReminderEntity?)

        fun showRecommendVideoChatDialog(recInfo: RecommendDialogEntity?)

        fun showFateRecommendDialog()

        fun showUpdateReminder(data: AppUpdateEntity?)

        fun showMigrateDuiduiReminder(data: AppMigrateDuiduiResp?)

        /**
         * These overrides add no new behaviour to RequestHost; they only make its loading, error,
         * toast and validity callbacks an explicit part of this contract.
         */
        override fun showLoading()
        override fun onComplete()
        override fun showError()
        override fun showToast(msg: CharSequence?)
        override fun isValid(): Boolean
    }

    interface Repository : PageContract {
        open fun getHomeConfig() : Flowable<ApiResponseEntity<HomeConfigEntity>>
        fun getCurChatRoomConfig(): Flowable<ApiResponseEntity<String>>

        /**
         * Restated from PageContract so that implementers see the cleanup hook next to the data
         * calls.
         */
        override fun onCleared()
    }

    /**
     * The type parameter called Repository shadows the interface above and is bounded only by
     * PageContract, so a presenter may be bound to any PageContract, not just
     * HomeContract.Repository.
     */
    abstract class Presenter<Repository : PageContract> :
        BasePresenter<Repository, HomeContract.View>() {
        abstract fun onTabToggle()
        abstract fun initData()
        abstract fun onDontShowSign()
        abstract fun dealMessage(msg: CustomMsgEvent?)
    }
}
