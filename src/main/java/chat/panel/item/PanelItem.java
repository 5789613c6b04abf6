/*
 * Holds the state and default behaviour of one tab in a chat panel bar. That state is a tab
 * button, a panel view that may be inflated lazily from a LazyViewStub, an active flag and
 * optional icons. active() and disActive() swap the icon and the selected state, then call
 * showPanel or hidePanel. Those methods toggle the view's visibility, report each change to
 * VdsAgent, optionally resize the view from a PanelHeightProvider, and notify the
 * PanelChangedListener. Subclasses may replace showPanel and hidePanel entirely.
 */
package chat.panel.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.gift.player.MessageUtils;
import app.ui.popup.LazyViewStub;

/**
 * panel内的一项
 */
public class PanelItem {

    /**
     * Log tag for the MDLog call in disActive.
     */
    public static final String TAG = "b";
    //panel type 类型
    public int type;
    public String businessName;
    public PanelChangedListener panelChangedListener;

    public ImageView tabButton;
    public View panelView;
    public LazyViewStub<?> stubProxy;

    //是否是当前选中 tab
    public boolean active = false;

    /**
     * 设置动效ICON
     */

    public int activeIcon = -1;
    /**
     * -1 for either icon means the tab image is left unchanged on activation or deactivation.
     */
    public int disActiveIcon = -1;

    //关联一个 PanelHeightProvider 提供高度数据
    public PanelHeightProvider callback;

    /**
     * 是否需要播放icon的气泡动效
     */
    public boolean playBounceAnim = true;

    public PanelItem() {
    }

    public PanelItem(String name) {
        businessName = name;
    }

    /**
     * Sets businessName through the one-argument constructor, then sets the type passed to the
     * height provider.
     */
    public PanelItem(int type, String name) {
        this(name);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 隐藏面板
     */
    public void hidePanel(boolean animate) {
        // Visibility is reported to VdsAgent after each setVisibility call. The listener is
        // notified even when there is no view.
        if (getPanelView() != null) {
            getPanelView().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(getPanelView(), View.GONE);
        }
        if (panelChangedListener != null) {
            panelChangedListener.onVisibilityChanged(false);
        }
    }

    /**
     * 显示面板
     */
    public void showPanel(boolean animate) {
        if (getPanelView() != null) {
            ViewGroup.LayoutParams linearParams;
            //有高度回调时设置面板高度
            if (callback != null && callback.getPanelHeight(getType()) > 0) {
                linearParams = getPanelView().getLayoutParams();
                linearParams.height = callback.getPanelHeight(getType());
                getPanelView().setLayoutParams(linearParams);
            }
            getPanelView().setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(getPanelView(), View.VISIBLE);
        }
        if (panelChangedListener != null) {
            panelChangedListener.onVisibilityChanged(true);
        }
    }

    /**
     * 设激活状态
     */

    public void active(boolean playBounceAnim, boolean animate) {
        // The flag is set before showPanel runs. The bounce animation is controlled by the
        // playBounceAnim field, not by the parameter, which is passed on as showPanel's animate
        // argument. The animate argument is not read.
        active = true;
        if (tabButton != null) {
            if (activeIcon != -1) {
                tabButton.setImageResource(activeIcon);
            }
            tabButton.setSelected(true);
        }
        if (this.playBounceAnim) {
            MessageUtils.playChatPanleItemSelectAnim(tabButton);
        }
        showPanel(playBounceAnim);
    }

    /**
     * Clears the flag before hiding, then logs the concrete class name.
     */
    public void disActive(boolean playBounceAnim, boolean animate) {
        if (tabButton != null) {
            if (disActiveIcon != -1) {
                tabButton.setImageResource(disActiveIcon);
            }
            tabButton.setSelected(false);
        }
        active = false;
        hidePanel(playBounceAnim);
        MDLog.i(TAG, "panel dis active:%s", this.getClass().getName());
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(int activeIcon) {
        this.activeIcon = activeIcon;
    }

    /**
     * 设置回调，获取到面板高度
     */
    public void setCallback(PanelHeightProvider callback) {
        this.callback = callback;
    }

    public int getDisActivtIcon() {
        return disActiveIcon;
    }

    public void setDisActivtIcon(int disActivtIcon) {
        this.disActiveIcon = disActivtIcon;
    }

    public void release() {
    }

    public ImageView getTabButton() {
        return tabButton;
    }

    public void setTabButton(ImageView tabButton) {
        this.tabButton = tabButton;
    }

    /**
     * On the first call with no view set, the view is taken from stubProxy. After that the cached
     * view is returned. The result is null if neither a view nor a stub is set.
     */
    public View getPanelView() {
        if (panelView == null) {
            if (stubProxy != null) {
                panelView = stubProxy.getStubView();
            }
        }
        return panelView;
    }

    public void setPanelView(View panelView) {
        this.panelView = panelView;
    }

    /**
     * Supplies a height for a given panel type. A value of 0 or less leaves the layout alone.
     */
    public interface PanelHeightProvider {
        public int getPanelHeight(int panelType);
    }

    public boolean isPlayBounceAnim() {
        return playBounceAnim;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PanelItem setPlayBounceAnim(boolean playBounceAnim) {
        this.playBounceAnim = playBounceAnim;
        return this;
    }

    /**
     * 是否需要展示红点
     */
    public boolean isRedpointShown() {
        // Defaults to no red dot. Subclasses override this to show one.
        return false;
    }

    public interface PanelChangedListener {
        /**
         * @param visibility PANEL是否可见
         */
        void onVisibilityChanged(boolean visibility);
    }

    public void setOnPanelChanged(PanelChangedListener listener) {
        this.panelChangedListener = listener;
    }

    public PanelChangedListener getPanelChangedListener() {
        return this.panelChangedListener;
    }

    public void setStubProxy(LazyViewStub stubProxy) {
        this.stubProxy = stubProxy;
    }
}
