/*
 * A gift record that fastjson fills from JSON, with @JSONField mapping snake_case or reserved-word
 * keys onto the Java fields. Pricing, label, animation and package data sit side by side. The
 * nested Label and Package types hold the label text and colour and the remaining package count.
 * isFree and isBlackWeapons derive flags from the isPackage, packageInfo and specType fields. Two
 * gifts are equal when their ids match.
 */
package com.pelrotia.moremo.biz.gift.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseGift implements Serializable {
    private static final long serialVersionUID = 1162181870999573549L;

    public String id;

    public String img;

    public String name;

    public String desc;

    public long price;

    public String pricelabel;

    /**
     * isFree counts the gift as a package gift only when this value is exactly 1.
     */
    @JSONField(name = "is_package")
    public int isPackage;

    @JSONField(name = "not_sale")
    private int notSale;

    public Label label;

    public int type;

    /**
     * isBlackWeapons reads this field and is true only for the value 1.
     */
    @JSONField(name = "special_type")
    public int specType;

    public String present;

    public int level;

    /**
     * The JSON key is goto, which is a reserved word in Java, so the value lands in gotoUrl.
     */
    @JSONField(name = "goto")
    public String gotoUrl;

    public long vision;

    @JSONField(name = "gift_effect")
    public GiftEffect giftEffect;

    @JSONField(name = "package")
    public Package packageInfo;

    /**
     * serialize = false keeps this flag out of fastjson output. Java serialization still writes
     * it, because the field is not transient.
     */
    @JSONField(serialize = false)
    private boolean showAnim;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getPricelabel() {
        return pricelabel;
    }

    public void setPricelabel(String pricelabel) {
        this.pricelabel = pricelabel;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getNotSale() {
        return notSale;
    }

    public void setNotSale(int notSale) {
        this.notSale = notSale;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpectType() {
        return specType;
    }

    public void setSpecType(int specType) {
        this.specType = specType;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public GiftEffect getGiftEffect() {
        return giftEffect;
    }

    public void setGiftEffect(GiftEffect giftEffect) {
        this.giftEffect = giftEffect;
    }

    public Package getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(Package packageInfo) {
        this.packageInfo = packageInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public long getVision() {
        return vision;
    }

    public void setVision(long vision) {
        this.vision = vision;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * All three conditions must hold, for example isPackage 1 with remain 3. A remain of 0 gives
     * false. Because the test is != 0 rather than > 0, a remain of -1 still passes here while
     * Package.isValid rejects it.
     */
    public boolean isFree() {
        return getIsPackage() == 1 && getPackageInfo() != null && getPackageInfo().getRemain() != 0;
    }

    public boolean isBlackWeapons() {
        return specType == 1;
    }

    /**
     * Only id takes part, so two records with the same id but different prices or labels compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseGift baseGift = (BaseGift) o;
        return id.equals(baseGift.id);
    }

    /**
     * Label text plus its colour, both kept as the strings the JSON supplies.
     */
    public static class Label implements Serializable {
        private static final long serialVersionUID = 7096979820919315894L;
        public String text;
        public String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Package data for a gift: how many remain and the label to show with them.
     */
    public static class Package implements Serializable {
        private static final long serialVersionUID = -395527681520405847L;

        public int remain;

        @Expose
        public String label;

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Requires a strictly positive count, so 0 and negative values both give false.
         */
        public boolean isValid() {
            return remain > 0;
        }
    }

}
