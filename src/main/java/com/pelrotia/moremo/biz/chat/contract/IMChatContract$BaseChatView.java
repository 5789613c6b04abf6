/*
 * View side of the chat page, extending RequestHost with the callbacks a chat presenter drives:
 * list loading and scrolling, the gift panel and gift effects, recharge navigation, the unread
 * bubble, tips, banners and theme. The RequestHost methods are redeclared here with the same
 * signatures, so implementers see them alongside the chat callbacks.
 */
package com.pelrotia.moremo.biz.chat.contract;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMMessage;
import com.pelrotia.moremo.biz.chat.entity.Couple;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity;

import app.base.mvp.RequestHost;
import gift.anim.effect.GiftBean;

import java.util.List;
import java.util.Map;

public interface IMChatContract$BaseChatView extends RequestHost {

    void onLoaded(boolean more);

    @Override
    void onComplete();

    void scrollToChatPageBottom(boolean animate);

    void freshTip();

    Map<String, String> getGiftListExtraInfo();

    void gotoRecharge();

    boolean isForeground();

    Map<String, String> getChatRechargeExtraInfo();

    void showGiftPanel();
    /**
     * With the overloads, a caller can preselect a target uid and also pass a from code; the
     * no-argument form supplies neither.
     */
    void showGiftPanel(String targetUid);
    void showGiftPanel(String targetUid, int from);

    void updateUnReadBubble();

    void scrollMsgList2Posi(int position);

    void onNewMessage(PhotonIMMessage message);

    void gotoImagePreview(List<PhotonIMMessage> message);

    /**
     * giftBean is marked non-null, so callers must always pass a bean together with the count.
     */
    void playGiftEffect(@NonNull GiftBean giftBean, int count);
    void playCPGiftEffect(GiftEffect effect, Couple give, Couple accept);

    Map<String, String> getGiftExtraInfo();

    void clearGiftPanelCache();

    void refreshGiftRedPoint();

    void showNetErrorTip();

    void showAdBanner();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    boolean isValid();

    @Override
    void showToast(CharSequence message);

    void showFloatNotification(FloatNotificationEntity entity);

    void adaptTheme();
}
