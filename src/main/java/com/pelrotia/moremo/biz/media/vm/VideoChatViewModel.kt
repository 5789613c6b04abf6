/*
 * Drives a one-to-one media call screen. Accept, reject, cancel, hang-up and report requests go to
 * VideoChatModel with the remote uid and room id read from the shared MediaChatController. Cancel,
 * reject and hang-up then leave the room whether the request succeeds or fails. After onCreate
 * gets a lifecycle owner, event bus messages for gifts, server toasts and intimacy changes are
 * turned into UI events the screen observes. Gift sending builds statistic maps from the same room
 * config, runs a GiftSender and, on success, starts GiftRepeatManager's repeat-over runnable;
 * onDestroy releases that sender and cancels delayed runnables under TAG.
 */
package com.pelrotia.moremo.biz.media.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.Couple
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.gift.bean.BaseGift
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult
import com.pelrotia.moremo.biz.media.enitity.MediaChatToastBean
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.media.model.VideoChatModel
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.viewmodel.UiEventLiveData
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.JsonUtils as FastJsonUtils
import app.device.executor.HandlerHelper as DelayExecutor
import app.util3.ResourceUtils
import app.chat.invite.MediaChatController
import app.gift.presenter.GiftSender
import app.gift.panel.GiftRepeatManager
import gift.anim.effect.GiftBean

class VideoChatViewModel : BaseViewModel<VideoChatModel>() {
    //礼物发送相关
    private var task: GiftSender<BaseGift>? = null

    /**
     * Sent unchanged as the "category" entry of every map built by getBaseParams.
     */
    var category: String = 11310.toString()
    var chatType = 1
    /**
     * roomConfigEntity is read again on every call and may be null, in which case the model calls
     * receive null uid and room id.
     */
    val mMediaChatController = MediaChatController.getInstance();

    /**
     * The second value is the gift message level, which may be null.
     */
    val playGiftEffect = UiEventLiveData<Pair<GiftBean, Int?>>()
    val showSeverToast = UiEventLiveData<MediaChatToastBean>()

    val intimacyChanged = UiEventLiveData<Float>()


    /**
     * With no room config remote_id is empty; with a null gift gift_id is empty and is_package
     * becomes the text "null", because toString on a null Boolean yields "null".
     */
    private fun getBaseParams(gift: BaseGift?): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["category"] = category
        val remoteUid: String = mMediaChatController.roomConfigEntity?.remoteUid ?: ""
        params["remote_id"] = remoteUid
        params["is_package"] = gift?.isPackage.toString()
        params["gift_id"] = gift?.id ?: ""
        return params
    }

    /**
     * 根据消息，填充显示效果
     */
    private fun parseGiftByMsg(currentGift: GiftMessageEntity) {
        // The sender supplies the avatar and momoId shown with the effect.
        val couple: Couple = currentGift.sender

        val giftBean = GiftBean()
        giftBean.apply {
            avatarUrl = couple.avatar
            avatarUrlType = 1
            giftUrl = currentGift.pic
            repeatTimes = currentGift.repeatTimes
            giftEffect = currentGift.giftEffect
            momoId = couple.uid
            giftId = currentGift.giftId
            repeatId = currentGift.repeatId

            title = currentGift.giftText1
            // desc first gets the checked value, then the raw giftText2 replaces it when
            // non-empty, so checkValue only decides the result for empty or null text.
            desc = ResourceUtils.checkValue(currentGift.giftText2)
            if (StringUtils.isNotEmpty(currentGift.giftText2)) {
                desc = currentGift.giftText2
            }

        }


        // Called from the event bus observer in onCreate, so a gift message only plays while the
        // owner is observing.
        playGiftEffect.value = Pair(giftBean, currentGift.level)
    }

    /**
     * Starts the repeat-over runnable keyed by the gift id, carrying the same base params as the
     * send request; result is not read.
     */
    private fun scheduleRepeatSendOverTask(result: CommonSendGiftResult?, gift: BaseGift?) {
        val baseParams = getBaseParams(gift)
        GiftRepeatManager.getInstance().startRepeatOverRunnable(gift?.id, baseParams)
    }


    /**
     * 同意通话邀请
     */
    fun agreeInvite() {
        // Success only records the tracking event; unlike the other call actions, an error does
        // not leave the room.
        subscribe(
            mModel.angreeInvite(mMediaChatController.roomConfigEntity?.remoteUid,
                mMediaChatController.roomConfigEntity?.roomId),
            object :
                ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(this, true) {
                override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>?) {
                    // Chat type as text, for example 2 gives "2", and "0" when there is no room
                    // config.
                    val chatTypeStr: String = "" + (mMediaChatController.roomConfigEntity?.chatType
                        ?: 0)
                    StasticsUtils.track("chat_meids_agree",
                        GIOParams().put("media_type", chatTypeStr))

                }
            }
        )
    }

    /**
     * 取消通话邀请
     */
    fun cancelCall() {

        subscribe(
            mModel.cancelInvite(mMediaChatController.roomConfigEntity?.remoteUid,
                mMediaChatController.roomConfigEntity?.roomId),
            object :
                ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(this, true) {
                // Leaving on error as well keeps the local call from staying open when the server
                // request fails.
                override fun onError(errorType: Int, errorCode: Int, msg: String?) {
                    super.onError(errorType, errorCode, msg)
                    mMediaChatController.leaveRoom()
                }

                override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>?) {
                    ToastUtils.show("取消通话")
                    mMediaChatController.leaveRoom()
                }
            }
        )
    }

    /**
     * 挂断通话时
     */
    fun closeChat() {

        subscribe(
            mModel.closeChat(mMediaChatController.roomConfigEntity?.remoteUid,
                mMediaChatController.roomConfigEntity?.roomId),
            object :
                ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(this, true) {
                override fun onError(errorType: Int, errorCode: Int, msg: String?) {
                    super.onError(errorType, errorCode, msg)
                    mMediaChatController.leaveRoom()
                }

                override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>?) {

                    mMediaChatController.leaveRoom()
                }
            }
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The observer is bound to owner, so it stops with it; arg1 2008 carries gift JSON and 22
        // carries toast JSON, other values and unparsable data are ignored.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java)
            .observe(owner, Observer { event ->
                when (event?.arg1) {
                    2008 -> {
                        FastJsonUtils.fromJson(
                            event.data,
                            GiftMessageEntity::class.java
                        )?.let {
                            parseGiftByMsg(it)
                        }
                    }
                    22 -> {
                        FastJsonUtils.fromJson(
                            event.data,
                            MediaChatToastBean::class.java
                        )?.let {
                            showSeverToast.value = it
                        }
                    }

                }
            })
        // The new intimacy value is forwarded as-is for the screen to render.
        LiveEventBus.get("INTIMACY_CHANGED", Float::class.java)
            .observe(owner, Observer { event ->
                intimacyChanged.value = event
            })

    }

    override fun onDestroy(owner: LifecycleOwner) {

        super.onDestroy(owner)

        // Releases only the sender held in task.
        task?.onDestroy()

        // Drops any runnables posted to the delay executor under this view model's TAG.
        DelayExecutor.cancelAllRunnables(TAG)
    }

    /**
     * 拒绝通话邀请
     */
    fun rejectInvite() {

        subscribe(
            mModel.rejectInvite(mMediaChatController.roomConfigEntity?.remoteUid,
                mMediaChatController.roomConfigEntity?.roomId),
            object :
                ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(this, true) {
                override fun onError(errorType: Int, errorCode: Int, msg: String?) {
                    super.onError(errorType, errorCode, msg)
                    mMediaChatController.leaveRoom()
                }

                override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>?) {
                    ToastUtils.show("已拒绝")
                    mMediaChatController.leaveRoom()

                }
            }
        )
    }

    /**
     * reportType is passed through unchanged; the toast appears only on success and errors go to
     * the base observer.
     */
    fun report(reportType: String?) {

        subscribe(
            mModel.mediaReport(mMediaChatController.roomConfigEntity?.remoteUid,
                mMediaChatController.roomConfigEntity?.roomId, reportType),
            object :
                ObserverBase<ApiResponseEntity<ApiResponseNonDataWareEntity>>(this, true) {
                override fun onSuccess(t: ApiResponseEntity<ApiResponseNonDataWareEntity>?) {
                    ToastUtils.show("举报成功")
                }
            }
        )
    }

    /**
     * 礼物发送请求
     * @param gift 需要发的礼物
     * @param giftCount 需要发的礼物数量
     */
    fun sendGiftRequestWithCount(gift: BaseGift?, giftCount: Int) {
        // A null gift or negative price gives 0, for example a price of -5 sends needcoin 0.
        val price = if (gift != null && gift.price >= 0) gift.price else 0L
        val channelStatistic: MutableMap<String, Any> = HashMap()
        // Starts from a copy of the base params, then adds source "6" and the requested count, for
        // example num "3".
        val businessStatistic: MutableMap<String, String> = getBaseParams(gift).toMutableMap()
        businessStatistic["source"] = "6"
        businessStatistic["num"] = giftCount.toString()
        channelStatistic["source"] = "6"
        channelStatistic["needcoin"] = price.toLong()

        val roomId = mMediaChatController.roomConfigEntity?.roomId ?: ""
        // ext is a JSON object holding roomId, whose value is empty when there is no room config.
        businessStatistic["ext"] = FastJsonUtils.toJson(mutableMapOf<String?, Any?>("roomId" to roomId))

        // A new sender is built per request and only this one is kept in task.
        task =
            GiftSender(gift, channelStatistic, businessStatistic, object : GiftSender.SendGiftCallback<BaseGift> {
                override fun onSendGiftSuccess(
                    gift: BaseGift?,
                    result: CommonSendGiftResult?,
                    extra: Map<String, Any>?
                ) {

                    // Only a successful send schedules the repeat-over runnable; failure and
                    // finish do nothing here.
                    scheduleRepeatSendOverTask(result, gift)
                }

                override fun onSendGiftFail(
                    errorCode: Int,
                    errorMsg: String?,
                    responseData: String?,
                    extra: MutableMap<String, Any>?
                ) {
                }

                override fun onTaskFinish() {
                }
            })
        task?.sendGift()
    }

}
