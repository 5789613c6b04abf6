/*
 * A frame that inflates a gift list, a function container for combos, and a relay-button container
 * on top. Send clicks from the relay button flow up through V3GiftRelayButtonContainer to this
 * view's optional OnSendGiftListener. showCombo checks the relay container first so that a combo
 * is not drawn while a relay button is up. The remaining methods pass paging and combo calls
 * straight to functionContainer.
 */
package com.pelrotia.moremo.biz.gift.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.GiftPanelFunctionContainerView;

import gift.model.GiftItem;

public class V3GiftPanelContainerView extends FrameLayout {

    public RecyclerView recyclerView;

    public GiftPanelFunctionContainerView functionContainer;

    public V3GiftRelayButtonContainer relayContainer;

    public OnSendGiftListener sendGiftListener;

    public V3GiftPanelContainerView(@NonNull Context context) {
        this(context, null);
    }

    public V3GiftPanelContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V3GiftPanelContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated children to this frame, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_v3_gift_panel_container, this, true);
        recyclerView = findViewById(R.id.gift_panel_list);
        functionContainer = findViewById(R.id.gift_panel_container);
        relayContainer = findViewById(R.id.gift_panel_gift_relay_container);
        // Registered once at construction, so later changes to sendGiftListener take effect
        // without re-registering.
        relayContainer.setOnBtnClickListener(new V3GiftRelayButtonContainer.GiftRelayClickListener() {
            @Override
            public void onSendGiftClick(GiftItem giftItem, int repeatCount) {
                if (sendGiftListener != null) {
                    sendGiftListener.onSendGiftClick(giftItem, repeatCount);
                }
            }

            // Nothing is needed here, because the relay container hides itself when its button
            // reports a close.
            @Override
            public void onCloseClick() {
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The relay container holds at most one child: showGiftRelayBtn clears it before adding the
     * button, and hide removes it. A child count of 0 therefore means no relay button is showing,
     * and only then does the combo reach functionContainer.
     */
    public void showCombo(int point, int[] location, int index, int pageCount) {
        // 在发礼物按钮显示的情况下不重复显示 连击
        if (relayContainer.getChildCount() == 0) {
            functionContainer.showCombo(point, location, index, pageCount);
        }
    }

    /**
     * location is the gift's on-screen position; the relay container turns it into offsets
     * relative to itself.
     */
    public void showGiftRelayBtn(GiftItem giftItem, int[] location) {
        relayContainer.showGiftRelayBtn(giftItem, location);
    }



    /**
     * Passes the page position through so the function container can follow the pager.
     */
    public void onPagerScroll(int currentPageIndex, int pageCount) {
        functionContainer.onPagerScroll(currentPageIndex, pageCount);
    }

    public void clearCombo() {
        functionContainer.clearCombo();
    }

    /**
     * Replaces any earlier listener; with null, relay send clicks are dropped.
     */
    public void setOnSendGiftListener(OnSendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    public interface OnSendGiftListener {
        void onSendGiftClick(GiftItem giftItem, int repeatCount);
    }
}
