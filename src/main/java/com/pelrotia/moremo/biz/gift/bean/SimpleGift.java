/*
 * Pairs a category string with its gift list; get returns the first gift from that list.
 */
package com.pelrotia.moremo.biz.gift.bean;

import app.session.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class SimpleGift implements Serializable {
    private static final long serialVersionUID = 82005897301342312L;

    private String category;

    private List<BaseGift> gifts;


    /**
     * Returns null when CollectionUtils.isEmpty reports the list empty; otherwise it returns the
     * element at index 0 and ignores the rest.
     */
    public BaseGift get() {
        return CollectionUtils.isEmpty(gifts) ? null : gifts.get(0);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<BaseGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<BaseGift> gifts) {
        this.gifts = gifts;
    }
}
