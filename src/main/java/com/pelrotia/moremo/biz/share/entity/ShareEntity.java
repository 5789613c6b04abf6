/*
 * Serializable value holder for one share tool entry: a display title, a drawable resource id for
 * its icon, and the action key that identifies the entry.
 */
package com.pelrotia.moremo.biz.share.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    private String title;
    private int imgResId;
    private String action;

    /**
     * 分享动作，如 wechatFriend（微信好友）、wechatCircle（朋友圈）、save（保存图片）、copyLink（复制链接）
     */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareEntity() {

    }

    /**
     * The action given here is the key that getAction returns, such as one of the keys the invite
     * presenter asks ShareUtils for.
     */
    public ShareEntity(String title, @DrawableRes int imgResId, String action) {
        this.title = title;
        this.imgResId = imgResId;
        this.action = action;
    }

    private static final long serialVersionUID = -3161925539249300077L;
}
