package com.pelrotia.moremo.biz.gift.bean;

import java.io.Serializable;

/**
 * One combo choice: how many gifts are sent at once and the discount (a fraction of the price) it takes off.
 */
public class GiftComboItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer count;

    private Float discount;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }
}
