/*
 * Holds sign-in state from loadSignIn: the current day count, whether today is signed, and per-day
 * entries.
 */
package com.pelrotia.moremo.biz.signin.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SignInData implements Serializable {

    //当天签到天数
    public int currentDay;
    //当天是否已签到
    public  boolean currentDaySignIn;

    @JSONField(name = "signInInfo")
    public List<SignInEntity> signInInfo;

}
