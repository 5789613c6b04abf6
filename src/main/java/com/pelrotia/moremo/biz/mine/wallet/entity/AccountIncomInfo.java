/*
 * Holds the income figures of a wallet response, which fastjson fills from snake_case JSON keys
 * through @JSONField. The values are kept as doubles, and every field has a plain getter and
 * setter.
 */
package com.pelrotia.moremo.biz.mine.wallet.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @Description: 钱包
 */
public class AccountIncomInfo implements Serializable {

  /**
   * Has the same value as AccountUserInfo's serialVersionUID.
   */
  private static final long serialVersionUID = 5048229153574989429L;

  @JSONField(name = "deposit")
  private double deposit;
  /**
   * Starts at -1 instead of 0, so a response without a "balance" key can be told apart from a
   * balance of zero.
   */
  @JSONField(name = "balance")
  private double balance = -1;
  @JSONField(name = "remainder_withdraw")
  private double remainderWithdraw;
  @JSONField(name = "today_income")
  private double todayIncome;
  @JSONField(name = "today_withdraw")
  private double todayWithdraw;

  public double getBalance() {
    return balance;
  }

  public double getDeposit() {
    return deposit;
  }

  public double getRemainderWithdraw() {
    return remainderWithdraw;
  }

  public double getTodayIncome() {
    return todayIncome;
  }

  public double getTodayWithdraw() {
    return todayWithdraw;
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public void setDeposit(double deposit) {
    this.deposit = deposit;
  }

  public void setRemainderWithdraw(double remainderWithdraw) {
    this.remainderWithdraw = remainderWithdraw;
  }

  public void setTodayIncome(double todayIncome) {
    this.todayIncome = todayIncome;
  }

  public void setTodayWithdraw(double todayWithdraw) {
    this.todayWithdraw = todayWithdraw;
  }
}
