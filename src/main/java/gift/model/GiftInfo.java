/*
 * Data holder for the gift panel's response, filled by fastjson: a token, the regular and package
 * gift tabs, the balance, a cache lifetime and optional operation entries. JSONField annotations
 * map snake_case keys such as gift_list and cache_ttl onto the camel-case fields; fields without
 * one are matched by their own name. Public fields and getter/setter pairs reach the same values,
 * so either route may be used.
 */
package gift.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 礼物面板返回的data信息
 */
public class GiftInfo {

    public String token;
    @JSONField(name = "gift_list")
    public List<GiftTab> giftList;

    public long balance;
    /**
     * Package gifts arrive as tabs of their own, apart from giftList. No JSON name is set, so this
     * field is matched by its own name.
     */
    public List<GiftTab> packageGiftList;
    public GiftOperations operations;
    /**
     * Read as a plain number; this class does not fix its unit.
     */
    @JSONField(name = "cache_ttl")
    public long cacheTTL;
    @JSONField(name = "charge_operation")
    public ChargeOperation chargeOperation;

    public ChargeOperation getChargeOperation() {
        return chargeOperation;
    }

    public void setChargeOperation(ChargeOperation chargeOperation) {
        this.chargeOperation = chargeOperation;
    }

    /**
     * 余额
     */
    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public List<GiftTab> getPackageGiftList() {
        return packageGiftList;
    }

    public void setPackageGiftList(List<GiftTab> packageGiftList) {
        this.packageGiftList = packageGiftList;
    }

    public GiftOperations getOperations() {
        return operations;
    }

    public void setOperations(GiftOperations operations) {
        this.operations = operations;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<GiftTab> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftTab> giftList) {
        this.giftList = giftList;
    }

    public long getCacheTTL() {
        return cacheTTL;
    }

    public void setCacheTTL(long cacheTTL) {
        this.cacheTTL = cacheTTL;
    }

    /**
     * Three optional operation slots with ChargeOperation's shape, plus a theme colour string read
     * from item_color.
     */
    public static class GiftOperations {
        public ChargeOperation operation;
        public ChargeOperation operationHead;
        public ChargeOperation operationFoot;
        @JSONField(name = "item_color")
        public String theme;

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public ChargeOperation getOperation() {
            return operation;
        }

        public void setOperation(ChargeOperation operation) {
            this.operation = operation;
        }

        public ChargeOperation getOperationHead() {
            return operationHead;
        }

        public void setOperationHead(ChargeOperation operationHead) {
            this.operationHead = operationHead;
        }

        public ChargeOperation getOperationFoot() {
            return operationFoot;
        }

        public void setOperationFoot(ChargeOperation operationFoot) {
            this.operationFoot = operationFoot;
        }


    }

    /**
     * One operation entry with an icon, text, a goto target and a red-dot version number.
     */
    public static class ChargeOperation {
        public String icon;
        public long reddotVersion;

        public String text;
        /**
         * goto is a reserved word in Java, so the JSON key is mapped onto gotoStr.
         */
        @JSONField(name = "goto")
        public String gotoStr;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getReddotVersion() {
            return reddotVersion;
        }

        public void setReddotVersion(long reddotVersion) {
            this.reddotVersion = reddotVersion;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getGotoStr() {
            return gotoStr;
        }

        public void setGotoStr(String gotoStr) {
            this.gotoStr = gotoStr;
        }
    }
}
