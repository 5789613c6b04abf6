/*
 * Runs the V3 gift panel on a chat page. It sets a scene id from chatType, sends gifts through
 * GiftSender with separate stat and extra maps, and shows repeat sends either as an inline combo
 * on the panel or as a combo dialog. When updateAfterSendGift gets a result, it stores the result,
 * notifies the chat listener and hands it to the combo handler. The handler's onGiftComboListener
 * callback then picks the combo surface, and clicks in the dialog call sendMultipleGifts again.
 * The listener supplies extra maps and must be set before replacePlaceholders sees a non-empty
 * URL.
 */
package com.pelrotia.moremo.biz.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;
import com.pelrotia.moremo.biz.gift.bean.GiftReceiver;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.util3.StringUtils;
import app.session.util.JsonUtils;
import app.session.util.CollectionUtils;
import app.gift.presenter.GiftSender;
import app.gift.panel2.BaseGiftPanel;
import app.gift.panel2.GiftComboHandler;
import app.gift.panel.GiftRepeatManager;
import app.client.core.feature.gift.CacheManager;
import app.gift.player.MessageUtils;
import app.util2.AppUtils;
import app.util3.ResourceUtils;
import app.home.config.HomeConfigManager;
import chat.panel.item.GiftPanelItem;
import gift.model.GiftItem;
import gift.model.GiftInfo;
import gift.combo.dialog.GiftComboDialog;

import java.util.HashMap;
import java.util.Map;

public class ChatPageV3GiftManager extends BaseGiftPanel<GiftPanelItem> {
    /**
     * Selects the scene id in initSceneId and the pay category put into the {CHAT_TYPE}
     * placeholder.
     */
    public int chatType;

    /**
     * Pending tab to open once the gift list is applied; -2 means none, and hiding the panel
     * resets it to 0.
     */
    public int tabIndex;

    public ChatGiftEventListener giftEventListener;

    public interface ChatGiftEventListener {

        Map<String, String> getSendGiftExtra();

        Map<String, String> getRechargeExtra();

        Map<String, String> getGiftListExtra();

        String getChatWith();

        void sendGiftSuccess(CommonSendGiftResult result, GiftItem gift);

        void sendGiftFaild(int current, String message);
    }

    public GiftSender<GiftItem> giftSender;
    public GiftComboHandler comboListener;
    public GiftComboDialog comboDialog;

    /**
     * Latest successful send result, null until the first success; it supplies the combo dialog's
     * info and balance.
     */
    public CommonSendGiftResult lastGiftResult;

    public ChatPageV3GiftManager(V3GiftPanel giftPanel, Context context, int chatType) {
        super(giftPanel, context);
        // chatType must be assigned before initSceneId runs, because that method reads it.
        this.chatType = chatType;
        initSceneId();
        initComboListener();
    }

    public ChatPageV3GiftManager(ViewStub viewStub, Context context, int chatType) {
        super(viewStub, context);
        this.chatType = chatType;
        initSceneId();
        initComboListener();
    }

    @Override
    @Nullable
    public String replacePlaceholders(String url) {
        // The base placeholders are replaced first, then the chat ones; giftEventListener must be
        // non-null by this point.
        url = super.replacePlaceholders(url);
        if (!StringUtils.isEmpty(url)) {
            url = url.replace("{CHAT_TYPE}", ResourceUtils.checkValue(MessageUtils.getPayCategoryByType(chatType)))
                    .replace("{GIFT_RECEIVER}", getGiftReceiverId())
                    .replace("{CHAT_WITH}", giftEventListener.getChatWith());
        }
        return url;
    }

    public final void initSceneId() {
        // Maps chatType 2, 1 and 4 to fixed scene ids; any other value leaves the scene id as the
        // base class set it.
        if (chatType == 2) {
            setSceneId(String.valueOf(11305));
        } else if (chatType == 1) {
            setSceneId(String.valueOf(11301));
        } else if (chatType == 4) {
            setSceneId(String.valueOf(11316));
        }
    }

    public final void dismissCombo() {
        if (giftPanel != null) {
            giftPanel.clearCombo();
        }
        if (comboDialog != null && comboDialog.isShowing()) {
            comboDialog.dismiss();
        }
    }

    public final void initComboListener() {
        comboListener = new GiftComboHandler();
        comboListener.setOnGiftComboListener(new GiftComboHandler.ComboListener() {

            @Override
            public void onClearCombo() {
                dismissCombo();
            }

            @Override
            public void onGiftComboListener(CommonSendGiftResult giftResult, GiftItem gift, Map<String, Object> params) {
                // True only for non-package gifts priced below the configured threshold: with
                // threshold 100, a price of 50 opens the dialog and a price of 100 shows the
                // inline combo.
                boolean willMeetThreshold = meetsComboThreshold(gift);

                if (!willMeetThreshold) {
                    if (giftPanel != null) {
                        // The inline combo shows the repeat count and any open dialog is closed,
                        // so only one combo surface is visible.
                        giftPanel.showCombo(gift.getId(), giftResult.getRepeatTimes());
                    }
                    if (comboDialog != null && comboDialog.isShowing()) {
                        comboDialog.dismiss();
                    }
                } else {
                    showComboDialog(gift, params);
                    if (giftPanel != null) {
                        giftPanel.clearCombo();
                    }
                }
            }
        });
    }

    public final void showComboDialog(final GiftItem gift, Map<String, Object> params) {
        // The dialog is created once, on the current top activity, and an observer closes it when
        // that activity is destroyed.
        if (comboDialog == null) {
            if (AppUtils.getTopActivity(true) != null) {
                ComponentActivity activity = AppUtils.getTopActivity(true);
                comboDialog = new GiftComboDialog(activity);
                activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        if (comboDialog != null && comboDialog.isShowing()) {
                            comboDialog.dismiss();
                        }
                    }
                });
            }
        }

        // With no top activity there is no dialog, so nothing is shown.
        if (comboDialog == null) {
            return;
        }


        String showToken = null;
        if (!CollectionUtils.isEmpty(params) && params.get("panelClickToken") != null) {
            showToken = params.get("panelClickToken").toString();
        }
        // TextUtils.equals treats two nulls as equal, so with no token and no clean token the
        // dialog is not reopened.
        if (TextUtils.equals(comboDialog.getCleanToken(), showToken)) {
            return;
        }

        final String theShowToken = showToken;
        // The listener is replaced on each call, so combo clicks resend the gift from this call
        // with the dialog's count and token.
        comboDialog.setComboClickListener(new GiftComboDialog.ComboClickListener() {
            @Override
            public void onComboClicked(int sendNumber, String showToken) {
                Map<String, Object> params = new HashMap<>(1);
                params.put("panelClickToken", showToken);
                sendMultipleGifts(gift, sendNumber, params);
            }
        });

        // Combo info is refreshed even while the dialog is open; items, balance (0.0 before any
        // success) and token are set only when opening it.
        comboDialog.setComboInfo(lastGiftResult);

        if (!comboDialog.isShowing()) {
            comboDialog.setComboItems(lastGiftResult != null ? lastGiftResult.getBalance() : 0.0, gift);
            comboDialog.setShowToken(theShowToken);
            comboDialog.show();
        }
    }

    public final boolean meetsComboThreshold(GiftItem gift) {

        return gift != null
                && gift.getIsPackage() != 1
                && HomeConfigManager.getInstance().getAppConfig().giftComboConfig != null
                && HomeConfigManager.getInstance().getAppConfig().giftComboConfig.getThreshold() > gift.getPrice();

    }

    @Override
    public void reportSendGift(CommonSendGiftResult params, GiftItem item) {
        // The package flag is added to the stats only for scene ids "101" and "102".
        HashMap<String, String> extra = buildGiftStatParams(item);
        if (!StringUtils.isEmpty(sceneId)) {
            if (sceneId.equals("101") || sceneId.equals("102")) {
                extra.put("is_package", String.valueOf(item.getIsPackage()));
            }
        }
        if (giftEventListener != null && !CollectionUtils.isEmpty(giftEventListener.getSendGiftExtra())) {
            extra.put("ext", JsonUtils.toJson(giftEventListener.getSendGiftExtra()));
        }
        // The stats are handed to GiftRepeatManager under the gift id instead of being reported
        // right away.
        GiftRepeatManager.getInstance().startRepeatOverRunnable(item.getId(), extra);
    }

    @Override
    public void sendMultipleGifts(final GiftItem gift, int number, Map<String, Object> params) {
        if (gift == null) {
            return;
        }
        long needCoin = gift.getPrice();
        // A negative price is clamped, so -5 becomes a needcoin of 0.
        needCoin = Math.max(needCoin, 0);

        Map<String, Object> extra = new HashMap<>();
        Map<String, String> stat = buildGiftStatParams(gift);
        // The source set through setSource goes into both the stat map and the extra map.
        if (!StringUtils.isEmpty(pendingTag)) {
            stat.put("source", pendingTag);
            extra.put("source", pendingTag);
        }
        stat.put("num", String.valueOf(number));
        if (giftEventListener != null) {
            if (!CollectionUtils.isEmpty(giftEventListener.getSendGiftExtra())) {
                stat.put("ext", JsonUtils.toJson(giftEventListener.getSendGiftExtra()));
            }

            Map<String, String> rechargeExtra = giftEventListener.getRechargeExtra();
            extra.put("rechargeExtra", ResourceUtils.checkValue(JsonUtils.toJson(rechargeExtra)));
        }
        // Caller params are merged after source and rechargeExtra and can override them, but
        // needcoin is written last and always wins.
        if (!CollectionUtils.isEmpty(params)) {
            extra.putAll(params);
        }
        extra.put("needcoin", needCoin);

        // Each send creates a new GiftSender; onDestroy destroys only the most recent one.
        giftSender = new GiftSender<>(gift, extra, stat, this);
        giftSender.sendGift();

        // Tracking fires right after sendGift is called, whatever the result, and takes the
        // receiver from the stat map's "remote_id".
        GIOParams trackParams = new GIOParams()
                .put("receiver_id", stat.get("remote_id"))
                .put("scenes", this.pendingTag)
                .put("gift_id", gift.getId())
                .put("gift_coin", gift.getPrice())
                .put("is_package", gift.getIsPackage())
                .put("tab", String.valueOf(gift.getPanelTabId()));

        StasticsUtils.track("send_gift", trackParams);
    }

    @Override
    public String getListType() {
        // Returns null when no listener is set.
        String extra = null;
        if (giftEventListener!=null){
            extra = JsonUtils.toJson(giftEventListener.getGiftListExtra());
        }
        return extra;
    }

    public int getCurrTabId() {
        return giftPanel.getCurrentTabId();
    }

    public boolean needGetData() {
        // Data is needed only when no V3 cache exists for the current scene id.
        return CacheManager.getInstance().getV3Cache(sceneId) == null;
    }

    public View getPanelView() {
        return giftPanel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftSender != null) {
            giftSender.onDestroy();
        }
    }

    @Override
    public void applyGiftList(GiftInfo gift) {
        super.applyGiftList(gift);
        // The pending tab switch is tried once the new list has been applied.
        switchTab();
    }

    public String getGiftReceiverId() {
        if (giftReceiver != null && giftReceiver.getId() != null) {
            return giftReceiver.getId();
        }
        // An empty string stands in for a missing receiver, so replace() in replacePlaceholders
        // never gets null.
        return "";
    }

    @Override
    public void sendGiftRequest(GiftItem gift, Map<String, Object> params) {
        sendMultipleGifts(gift, 1, params);
    }

    public void setChatGiftEventListener(ChatGiftEventListener eventListener) {
        this.giftEventListener = eventListener;
    }

    public void setSource(String source) {
        this.pendingTag = source;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void switchTab() {
        // -2 means there is no pending tab switch
        if (tabIndex != -2) {
            // If the panel is already on the target tab, tabIndex stays pending; if setCurrentTab
            // fails, the next applyGiftList tries again. For example, with target 3, the panel on
            // 1 and tab 3 present, it switches and resets to -2.
            int currTabId = giftPanel.getCurrentTabId();
            if (currTabId != tabIndex) {
                boolean hasTab = giftPanel.setCurrentTab(tabIndex);
                if (hasTab) {
                    tabIndex = -2;
                }
            }
        }
    }

    @Override
    public void handleSendGiftFail(int responseCode, String errorMessage) {
        super.handleSendGiftFail(responseCode, errorMessage);
        // Response code 508 also closes both combo surfaces before the listener is told.
        if (responseCode == 508) {
            dismissCombo();
        }
        if (giftEventListener != null) {
            giftEventListener.sendGiftFaild(responseCode, errorMessage);
        }
    }

    @Override
    public void updateAfterSendGift(CommonSendGiftResult response, GiftItem gift, Map<String, Object> params) {
        super.updateAfterSendGift(response, gift, params);

        // Stored before any callback runs, so a combo dialog opened from this result reads its
        // balance.
        lastGiftResult = response;

        if (giftEventListener != null) {
            giftEventListener.sendGiftSuccess(response, gift);
        }
        if (comboListener != null) {
            comboListener.onGiftSendResult(response, gift, params);
        }
    }

    @Override
    public void hidePanelAnimated() {
        super.hidePanelAnimated();
        // Resets to 0, not -2, so the next switchTab aims for tab 0.
        tabIndex = 0;
    }
}
