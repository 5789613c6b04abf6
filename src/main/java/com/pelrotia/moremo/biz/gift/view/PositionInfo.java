package com.pelrotia.moremo.biz.gift.view;

/**
 * Where a clicked gift sits: its position in the tab's adapter and the page shown at the time.
 */
public class PositionInfo {

    public final int position;
    public final int page;

    public PositionInfo(int position, int page) {
        this.position = position;
        this.page = page;
    }
}
