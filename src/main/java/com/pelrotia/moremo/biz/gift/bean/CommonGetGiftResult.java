/*
 * The response to a gift-list fetch: a token, a balance, a cache TTL read from cache_ttl, and a
 * GiftAndPackageData holding two BaseGift lists. The lists are custom and package, and package is
 * stored under packageGifts.
 */
package com.pelrotia.moremo.biz.gift.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommonGetGiftResult implements Serializable {

    private String token;

    private double balance;

    private GiftAndPackageData list;

    @JSONField(name = "cache_ttl")
    private int cacheTtl;

    public double getBalance() {
        return balance;
    }

    public String getToken() {
        return token;
    }

    public GiftAndPackageData getList() {
        return list;
    }

    public int getCacheTtl() {
        return cacheTtl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setList(GiftAndPackageData list) {
        this.list = list;
    }

    public void setCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing
     * CommonGetGiftResult and can only be constructed through one. Java serialization of it also
     * writes that outer object.
     */
    public class GiftAndPackageData implements Serializable {
        private static final long serialVersionUID = -5568632011513284262L;

        private List<BaseGift> custom;

        /**
         * The key package is a Java reserved word, so it is mapped onto packageGifts.
         */
        @JSONField(name = "package")
        private List<BaseGift> packageGifts;

        public List<BaseGift> getCustom() {
            return custom;
        }

        public List<BaseGift> getPackageGifts() {
            return packageGifts;
        }

        public void setCustom(List<BaseGift> custom) {
            this.custom = custom;
        }

        public void setPackageGifts(List<BaseGift> packageGifts) {
            this.packageGifts = packageGifts;
        }
    }
}
