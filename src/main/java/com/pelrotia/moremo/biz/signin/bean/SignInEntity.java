/*
 * One day's sign-in entry: the day number, its status flags, two frame-animation image strings and
 * an award string.
 */
package com.pelrotia.moremo.biz.signin.bean;

import java.io.Serializable;

public class SignInEntity implements Serializable {

    public int signInDay;
    public boolean signInStatus;

    //是否是金句
    public boolean goldStatus;
    public boolean todayIsSignIn;

    //帧动画 底图
    public  String photoBlack;
    //帧动画 黑鸟
    public  String photoWrite;

    public String award;
}
