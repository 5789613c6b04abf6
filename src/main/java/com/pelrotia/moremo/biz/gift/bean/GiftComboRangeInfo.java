package com.pelrotia.moremo.biz.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One combo range: the bounds (min inclusive, max inclusive) of how many gifts the balance buys,
 * and the combo counts offered in that range.
 */
public class GiftComboRangeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private double min;

    private double max;

    private List<GiftComboItem> items;

    public boolean inRange(double total) {
        return total >= min && total <= max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public List<GiftComboItem> getItems() {
        return items;
    }

    public void setItems(List<GiftComboItem> items) {
        this.items = items;
    }
}
