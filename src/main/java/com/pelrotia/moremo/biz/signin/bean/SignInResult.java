/*
 * Fields returned by a successful sign-in and passed to signInSuccess.
 */
package com.pelrotia.moremo.biz.signin.bean;

import java.io.Serializable;

public class SignInResult implements Serializable {


    public String award;
    public  boolean goldStatus;
    public String desc;
    public  String photo;
    public String title;
}
