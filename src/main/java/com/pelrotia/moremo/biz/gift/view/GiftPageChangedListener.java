package com.pelrotia.moremo.biz.gift.view;

import app.list.pager.GridPager;

/**
 * Tells a {@link CommonGiftPanel}'s listener when the page shown in one of its tabs changes.
 */
public class GiftPageChangedListener implements GridPager.PageChangeListener {

    public final CommonGiftPanel panel;
    public final CommonGiftPanel.GiftTab tab;

    public GiftPageChangedListener(CommonGiftPanel panel, CommonGiftPanel.GiftTab tab) {
        this.panel = panel;
        this.tab = tab;
    }

    @Override
    public void onPageChanged(int page) {
        if (panel.listener != null) {
            panel.listener.onTabPageChanged(tab, page);
        }
    }

    @Override
    public void onPagerScroll(int dx, int dy) {
    }
}
