/*
 * Top-level wallet response: fastjson places the "user" object into an AccountUserInfo and the
 * "income" object into an AccountIncomInfo.
 */
package com.pelrotia.moremo.biz.mine.wallet.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @ClassName: AccountInfo
 * @Description: 钱包
 */
public class AccountInfo implements Serializable {

  private static final long serialVersionUID = -1469301447476659537L;

  /**
   * Stays null when the response has no "user" key.
   */
  @JSONField(name = "user")
  private AccountUserInfo userInfo;
  /**
   * Stays null when the response has no "income" key, so callers reading it should check for null.
   */
  @JSONField(name = "income")
  private AccountIncomInfo incomeInfo;

  public AccountIncomInfo getIncomeInfo() {
    return incomeInfo;
  }

  public AccountUserInfo getUserInfo() {
    return userInfo;
  }

  public void setIncomeInfo(AccountIncomInfo incomeInfo) {
    this.incomeInfo = incomeInfo;
  }

  public void setUserInfo(AccountUserInfo userInfo) {
    this.userInfo = userInfo;
  }
}
