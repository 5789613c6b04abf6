/*
 * Model for one gift in the panel, read from server JSON by fastjson and shown by
 * GiftPanelAdapter. Besides price and display text, it carries the package state (isPackage plus a
 * GiftPackage with a remain count), vip and level locks, long-press texts and an optional relay
 * block. The combo handler and the adapter both branch on isPackage == 1. Equality and hashing
 * rest on id alone, so two items with the same id collide in sets and maps.
 */
package gift.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GiftItem {
    public String name;
    public int price;
    public String id;
    public String img;
    public String desc;
    @JSONField(name = "not_sale")
    public int notSale;
    /**
     * package is a reserved word in Java, hence the name packageInfo; getmPackage and setmPackage
     * are its accessors.
     */
    @JSONField(name = "package")
    public GiftPackage packageInfo;
    /**
     * Left out when the object is serialized, so it never goes back out in JSON; it is still read
     * if present.
     */
    @JSONField(serialize = false)
    public int panelTabId;
    public String priceLabel;
    @JSONField(name = "extend_params")
    public String extendParams;
    public int type;
    @JSONField(name = "turn_icon")
    public String turnIcon;
    @JSONField(name = "turn_icon_text")
    public String turnIconText;
    /**
     * Has no annotated JSON key. GiftPanelAdapter clears it for non-package gifts and sets it when
     * the first flip ends, so the flip plays once per item until it is cleared again.
     */
    public boolean showAnim;
    /**
     * When present with non-empty text, the adapter shows that text on the tip instead of
     * turnIconText.
     */
    @JSONField(name = "relay_info")
    public RelayInfo mV3RelayInfo;
    public GiftLabel label;
    @JSONField(name = "is_package")
    public int isPackage;
    public int onlyvip; // 0(不限制), 1(vip礼物)
    public int onlysvip;// 0(不限制)， 1(svip礼物)
    /**
     * The JSON key is lockLevel, while the field and its accessors say unlockLevel.
     */
    @JSONField(name = "lockLevel")
    public int unlockLevel; //解锁等级，用于上锁礼物
    public long version;
    public String extra; //服务端配置的礼物的一些额外信息
    public String appId;
    public String present;
    @JSONField(name = "goto")
    public String gotoStr;

    @JSONField(name = "longtouch_text")
    public LongPressText longtouchText;

    @JSONField(name = "longtouch_goto")
    public String longtouchGoto;
    @JSONField(name = "longtouch_type")
    public String longtouchType;

    public RelayInfo getmV3RelayInfo() {
        return mV3RelayInfo;
    }

    public void setmV3RelayInfo(RelayInfo mV3RelayInfo) {
        this.mV3RelayInfo = mV3RelayInfo;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public GiftPackage getmPackage() {
        return packageInfo;
    }

    public void setmPackage(GiftPackage mPackage) {
        this.packageInfo = mPackage;
    }

    public int getPanelTabId() {
        return panelTabId;
    }

    public void setPanelTabId(int panelTabId) {
        this.panelTabId = panelTabId;
    }

    public String getLongtouchType() {
        return longtouchType;
    }

    public void setLongtouchType(String longtouchType) {
        this.longtouchType = longtouchType;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public int getOnlysvip() {
        return onlysvip;
    }

    public void setOnlysvip(int onlysvip) {
        this.onlysvip = onlysvip;
    }

    /**
     * Only the exact value 1 returns true, the same rule isOnlyvip uses.
     */
    public boolean isOnlysvip() {
        return onlysvip == 1;
    }

    public int getOnlyvip() {
        return onlyvip;
    }

    public void setOnlyvip(int onlyvip) {
        this.onlyvip = onlyvip;
    }

    public boolean isOnlyvip() {
        return onlyvip == 1;
    }

    public GiftLabel getLabel() {
        return label;
    }

    public void setLabel(GiftLabel label) {
        this.label = label;
    }

    public LongPressText getLongtouchText() {
        return longtouchText;
    }

    public void setLongtouchText(LongPressText longtouchText) {
        this.longtouchText = longtouchText;
    }

    public String getLongtouchGoto() {
        return longtouchGoto;
    }

    public void setLongtouchGoto(String longtouchGoto) {
        this.longtouchGoto = longtouchGoto;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTurnIcon() {
        return turnIcon;
    }

    public void setTurnIcon(String turnIcon) {
        this.turnIcon = turnIcon;
    }

    public String getTurnIconText() {
        return turnIconText;
    }

    public void setTurnIconText(String turnIconText) {
        this.turnIconText = turnIconText;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getGotoStr() {
        return gotoStr;
    }

    public void setGotoStr(String gotoStr) {
        this.gotoStr = gotoStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public int getNotSale() {
        return notSale;
    }

    public void setNotSale(int notSale) {
        this.notSale = notSale;
    }

    /**
     * The accessors spell it Pricelabel; the adapter shows it as the description of gifts that are
     * not free.
     */
    public String getPricelabel() {
        return priceLabel;
    }

    public void setPricelabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * True only for a package gift whose package info exists and whose remain is non-zero. For
     * example, isPackage 1 with remain 3 is free, while remain 0 or isPackage 0 is not.
     * GiftPanelAdapter uses this to decide whether to show the remaining count.
     */
    public boolean isFree() {
        return isPackage == 1 && getmPackage() != null && getmPackage().getRemain() != 0;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static class GiftLabel {
        public String color; // 十六进制，如 #aaa
        public String text;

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


    public static class GiftPackage {
        public String label;
        /**
         * isValid needs this above zero, while GiftItem.isFree only needs it non-zero.
         */
        public int remain;
        @JSONField(name = "next_package_id")
        public String nextPackageId;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getRemain() {
            return remain;
        }

        public boolean isValid() {
            return this.remain > 0;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public String getNextPackageId() {
            return nextPackageId;
        }

        public void setNextPackageId(String nextPackageId) {
            this.nextPackageId = nextPackageId;
        }
    }

    /**
     * Title and content pair read from longtouch_text.
     */
    public static class LongPressText {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }



    /**
     * Two items are equal when they are exactly the same class and share an id. Other fields, such
     * as price or remain, are ignored, and a subclass instance never equals a GiftItem.
     */
    @Override
    public boolean equals(Object o) {
        //判断内存地址是否一样
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        GiftItem that = (GiftItem) o;
        // Custom equality check here.
        return this.id.equals(that.id);
    }

    /**
     * Matches equals by hashing only the id, giving 0 for a null id.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
