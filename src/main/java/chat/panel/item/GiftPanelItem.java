/*
 * Wraps a ChatPageV3GiftManager gift panel as a chat panel tab of type 8195 named "gift". The
 * constructor builds the manager from the host's container and context, maps sourceType to a
 * source code, registers itself as both the action listener and the gift event listener, and
 * adopts the manager's view as panelView. The host is held weakly. The receiver id, extra maps and
 * chat partner are read from it on each call. showPanel and hidePanel are overridden without
 * calling the base versions, so visibility reaches panelChangedListener only through
 * onPanelVisibilityChange.
 */
package chat.panel.item;

import androidx.annotation.Nullable;

import com.pelrotia.moremo.biz.chat.utils.ChatPageV3GiftManager;
import com.pelrotia.moremo.biz.chat.utils.ChatPageV3GiftManager.ChatGiftEventListener;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;
import com.pelrotia.moremo.biz.gift.bean.GiftReceiver;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.user.profile.ProfileManager;
import app.gift.category.PanelActionListener;
import app.gift.host.GiftPanelHost;
import gift.model.GiftItem;
import app.gift.panel2.BaseGiftPanel;
import app.wallet.WalletManager;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GiftPanelItem extends PanelItem implements PanelActionListener, ChatGiftEventListener {


    /**
     * Stays null when the item is built with a null host.
     */
    public ChatPageV3GiftManager giftManager;
    public String giftReceiverId;
    public final int sourceType;

    /**
     * Weak, so this item does not keep the host alive. Methods check get() for null before using
     * the host.
     */
    public WeakReference<GiftPanelHost> panelHost;

    /**
     * With a null host, only type, name and sourceType are set. panelHost, giftManager and
     * panelView stay null.
     */
    public GiftPanelItem(GiftPanelHost panelHost, int sourceType) {
        //礼物面板类型
        super(8195, "gift");
        this.sourceType = sourceType;
        if (panelHost != null) {
            this.panelHost = new WeakReference<>(panelHost);
            giftManager = new ChatPageV3GiftManager(panelHost.getPanelContainer(), panelHost.getContext(), sourceType);
            // The mapping is 1 → "2", 2 → "5", 4 → "7". Any other sourceType leaves the manager's
            // source unset.
            if (sourceType == 1) {
                giftManager.setSource("2");
            } else if (sourceType == 2) {
                giftManager.setSource("5");
            } else if (sourceType == 4) {
                giftManager.setSource("7");
            }
            giftManager.setEventListener(this);
            giftManager.setChatGiftEventListener(this);
            // Setting panelView directly means getPanelView never falls back to stubProxy for this
            // item.
            panelView = giftManager.getPanelView();
        }
    }

    /**
     * This is a static call on BaseGiftPanel and does not go through this item's manager.
     */
    public void clearCache() {
        BaseGiftPanel.clearGiftListCache();
    }

    /**
     * 需要刷新一下 panelView 的 Tab 状态
     */
    @Override
    public void showPanel(boolean animate) {
        // Order matters here. The receiver is set first, so the panel opens showing it. The tab is
        // switched next, then the balance is pushed. Tracking comes last so that getCurrTabId
        // reports the tab after the switch.
        refreshReceiver();
        //每次都刷新
        giftManager.switchTab();
        updateBalance();
        StasticsUtils.track("giftpanel_tab_show", new GIOParams().put("tab", String.valueOf(giftManager.getCurrTabId())));
    }

    /**
     * Delegates to the manager instead of the base class. The resulting visibility change comes
     * back through onPanelVisibilityChange.
     */
    @Override
    public void hidePanel(boolean animate) {
        if (giftManager != null) {
            giftManager.hideGiftPanel();
        }
    }

    public void setPanelIndex(int index) {
        if (giftManager != null) {
            giftManager.setTabIndex(index);
        }
    }

    /**
     * An empty id sets a null receiver and leaves giftReceiverId unchanged. For an uncached id
     * such as "123", the receiver is named "123" with no avatar, and an async load is started.
     * When that load finishes, onUserLoaded runs this method again with the loaded user.
     */
    public void updateMember(@Nullable String userId) {
        GiftReceiver receiver;
        if (StringUtils.isEmpty(userId)) {
            receiver = null;
        } else {
            this.giftReceiverId = userId;
            UserEntity userEntity = ProfileManager.of().getUser(this.giftReceiverId);
            if (userEntity == null) {
                ProfileManager.of().getUserWithCallback(giftReceiverId, this::onUserLoaded);
            }
            receiver = new GiftReceiver();
            receiver.setId(userId);
            receiver.setName(userEntity != null ? userEntity.getNickName() : userId);
            if (userEntity != null && !StringUtils.isEmpty(userEntity.getAvatarUrl())) {
                receiver.setAvatar(userEntity.getAvatarUrl());
            }
        }
        if (giftManager != null) {
            giftManager.setGiftReceiver(receiver);

        }
    }

    public void refreshPanel() {
        giftManager.switchTab();
        giftManager.refreshDataInNeeded();
    }

    /**
     * A null result from the async load is ignored, so the placeholder receiver stays in place.
     */
    private void onUserLoaded(UserEntity userEntity) {
        if (userEntity != null) {
            updateMember(userEntity.getUserId());
        }
    }


    /**
     * Re-reads the receiver id from the host each time. If the profile is not cached, the panel
     * opens with a null receiver and no load is started. If the host has been collected, the
     * method does nothing.
     */
    public final void refreshReceiver() {
        if (panelHost.get() != null) {
            this.giftReceiverId = panelHost.get().getGiftReceiverId();
            UserEntity userEntity = ProfileManager.of().getUser(giftReceiverId);
            if (userEntity == null) {
                giftManager.showGiftPanel(null);

            } else {
                GiftReceiver giftReceiver = new GiftReceiver(giftReceiverId, userEntity.getAvatarUrl(), userEntity.getNickName());
                giftManager.showGiftPanel(giftReceiver);
            }
        }
    }


    @Override
    public void selectGiftReceiver() {
        if (panelHost.get() != null) {
            panelHost.get().selectGiftReceiver();
        }

    }

    @Override
    public void sendGiftSuccess(CommonSendGiftResult sendGiftResult, GiftItem giftItem) {

    }

    @Override
    public void sendGiftFaild(int ret, String msg) {
        // Code 508 fails silently. Any other code shows msg as a toast, but only when msg is
        // non-empty.
        if (ret == 508) {
            return;
        }
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Returns null when the host has been collected. The same holds for getSendGiftExtra and
     * getRechargeExtra.
     */
    @Override
    public Map<String, String> getGiftListExtra() {
        if (panelHost.get() != null) {
            return panelHost.get().getGiftListExtraInfo();
        }
        return null;
    }

    @Override
    public Map<String, String> getSendGiftExtra() {
        if (panelHost.get() != null) {
            return panelHost.get().getGiftExtraInfo();
        }
        return null;
    }

    @Override
    public Map<String, String> getRechargeExtra() {
        if (panelHost.get() != null) {
            return panelHost.get().getChatRechargeExtraInfo();
        }
        return null;
    }

    public void checkRedPoint() {
        if (giftManager != null) {
            giftManager.checkPackageTabRedDot();
        }
    }

    /**
     * The manager reports visibility here. This is the only path by which this tab notifies
     * panelChangedListener.
     */
    @Override
    public void onPanelVisibilityChange(boolean visible) {
        if (panelChangedListener != null) {
            panelChangedListener.onVisibilityChanged(visible);
        }
    }

    public void updateBalance() {
        // An unknown balance (-1, the wallet not loaded yet) is not shown; the gift list brings it.
        if (giftManager != null && WalletManager.getInstance().isBalanceValid()) {
            giftManager.upDateBalance((long) WalletManager.getInstance().getBalance());
        }
    }

    /**
     * Returns "" rather than null when the host is gone.
     */
    @Override
    public String getChatWith() {
        if (panelHost.get() != null) {
            return panelHost.get().getGiftChatWith();
        }
        return "";
    }

    public void onDestroy() {
        if (giftManager != null) {
            giftManager.onDestroy();
        }
    }
}
