/*
 * Keeps the chat room's lower-right corner ad banners in step with CampaignManager and turns gift
 * messages into GiftBean objects for the gift animation. refreshAdBanners runs once in onCreate
 * and again each time the EVENT_CAMPAIGN_REFRESHED bus event fires. On each non-empty result it
 * stores a copy in adBanners and posts the list to showAdsBannerLiveData for the screen to draw.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel
import app.ads.campaign.CampaignManager
import app.util3.StringUtils
import app.util3.ResourceUtils
import gift.anim.effect.GiftBean
import app.base.mvp.viewmodel.UiEventLiveData
import app.session.util.CollectionUtils

class ChatRoomViewModel : BaseViewModel<ChatRoomModel>() {


    /**
     * Holds the last non-empty banner list; it stays null until one arrives, and later empty
     * results never clear it.
     */
    private var adBanners: List<CampaignRecommendLocationEntity>? =null

    fun getChatRoomAdsBanners(): List<CampaignRecommendLocationEntity>? {
        return adBanners
    }

    val showAdsBannerLiveData = UiEventLiveData<List<CampaignRecommendLocationEntity>>()

    override fun initEvent() {
        // The bus observer is registered only when a lifecycle owner is present, and it stops with
        // that owner's lifecycle.
        lifecycleOwner?.run {

            LiveEventBus.get<Any>("EVENT_CAMPAIGN_REFRESHED").observe(this, Observer<Any> {
                refreshAdBanners()
            })

        }
    }

    private fun refreshAdBanners(){
        CampaignManager.INSTANCE.getCampaignsByPosition("chatroom", "lrCorner")?.let {
            // A null or empty result changes nothing and posts nothing, so any banner already
            // shown stays.
            if (!CollectionUtils.isEmpty(it)){
                adBanners = it.toMutableList()
                showAdsBannerLiveData.postValue(it)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        refreshAdBanners()
    }




    /**
     * Copies the sender's avatar and uid plus the gift's picture, repeat, effect and text fields;
     * the avatar type is always 1.
     */
    fun parseGiftByMsg(currentGift: GiftMessageEntity): GiftBean? {
        val sendUser = currentGift.sender
        val GiftBean = GiftBean()
        GiftBean.setAvatarUrl(sendUser.avatar)
        GiftBean.setAvatarUrlType(1)
        GiftBean.setGiftUrl(currentGift.pic)
        GiftBean.setRepeatTimes(currentGift.repeatTimes)
        GiftBean.setGiftEffect(currentGift.giftEffect)
        GiftBean.setMomoId(sendUser.uid)
        GiftBean.giftId = currentGift.giftId
        GiftBean.repeatId = currentGift.repeatId
        GiftBean.title = currentGift.giftText1
        // desc first takes checkValue's result; a non-empty giftText2 then replaces it with the
        // raw text.
        GiftBean.desc = ResourceUtils.checkValue(currentGift.giftText2)
        if (StringUtils.isNotEmpty(currentGift.giftText2)) {
            GiftBean.desc = currentGift.giftText2
        }
        return GiftBean
    }
}
