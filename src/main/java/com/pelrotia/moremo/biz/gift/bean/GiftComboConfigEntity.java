package com.pelrotia.moremo.biz.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gift combo settings from the home config: the price under which a gift offers combo sending, and
 * the combo ranges (by how many of the gift the balance buys) with the counts each range offers.
 */
public class GiftComboConfigEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int threshold;

    private List<GiftComboRangeInfo> rangeInfos;

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public List<GiftComboRangeInfo> getRangeInfos() {
        return rangeInfos;
    }

    public void setRangeInfos(List<GiftComboRangeInfo> rangeInfos) {
        this.rangeInfos = rangeInfos;
    }
}
