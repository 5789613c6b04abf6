/*
 * The response to sending a gift. It carries an error message, two display texts, and the repeat
 * id and count used for repeated sends. It also holds a token and balance, the raw response text,
 * and the package remaining count and label. fastjson maps the snake_case keys through @JSONField.
 * Plain getters and setters expose every field and do no checks or conversion.
 */
package com.pelrotia.moremo.biz.gift.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonSendGiftResult implements Serializable {
    private static final long serialVersionUID = -5209763131042356876L;

    private String errMsg;

    @JSONField(name = "gift_text1")
    private String giftText1;

    @JSONField(name = "gift_text2")
    private String giftText2;

    /**
     * repeat_id and repeat_times identify a chain of repeated sends and how many sends it has had
     * so far.
     */
    @JSONField(name = "repeat_id")
    private String repeatId;

    @JSONField(name = "repeat_times")
    private int repeatTimes;

    private String token;

    private double balance;

    private String rawData;

    /**
     * The number of package items left after this send; it is 0 when the key is absent, since int
     * defaults to 0.
     */
    @JSONField(name = "package_remain")
    private int packageRemain;

    @JSONField(name = "package_label")
    private String packageLabel;

    /**
     * This field carries the same JSON name package_label as packageLabel, so both fields are
     * bound to one key.
     */
    @JSONField(name = "package_label")
    private String label;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getGiftText1() {
        return giftText1;
    }

    public void setGiftText1(String giftText1) {
        this.giftText1 = giftText1;
    }

    public String getGiftText2() {
        return giftText2;
    }

    public void setGiftText2(String giftText2) {
        this.giftText2 = giftText2;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public int getPackageRemain() {
        return packageRemain;
    }

    public void setPackageRemain(int packageRemain) {
        this.packageRemain = packageRemain;
    }

    public String getPackageLabel() {
        return packageLabel;
    }

    public void setPackageLabel(String packageLabel) {
        this.packageLabel = packageLabel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
