/*
 * Holds the account-holder part of a wallet response, which fastjson fills from snake_case JSON
 * keys through @JSONField. It has three strings and two int flags, each with a plain getter and
 * setter.
 */
package com.pelrotia.moremo.biz.mine.wallet.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @Description: 钱包
 */
public class AccountUserInfo implements Serializable {

  /**
   * Has the same value as AccountIncomInfo's serialVersionUID.
   */
  private static final long serialVersionUID = 5048229153574989429L;

  /**
   * The Java name differs from the JSON key: this field reads "ali_name".
   */
  @JSONField(name = "ali_name")
  private String aliAccount;
  @JSONField(name = "real_name")
  private String realName;
  /**
   * An int from "is_ali" rather than a boolean; it stays 0 when the key is absent.
   */
  @JSONField(name = "is_ali")
  private int isAli;
  /**
   * An int from "is_real"; it also defaults to 0 when the key is absent.
   */
  @JSONField(name = "is_real")
  private int isReal;
  @JSONField(name = "sign_ali_account")
  private String signAliAccount;

  public String getAliAccount() {
    return aliAccount;
  }

  public int getIsAli() {
    return isAli;
  }

  public int getIsReal() {
    return isReal;
  }

  public String getRealName() {
    return realName;
  }

  public String getSignAliAccount() {
    return signAliAccount;
  }

  public void setAliAccount(String aliAccount) {
    this.aliAccount = aliAccount;
  }

  public void setIsAli(int isAli) {
    this.isAli = isAli;
  }

  public void setIsReal(int isReal) {
    this.isReal = isReal;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setSignAliAccount(String signAliAccount) {
    this.signAliAccount = signAliAccount;
  }
}
