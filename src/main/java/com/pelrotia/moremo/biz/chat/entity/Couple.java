package com.pelrotia.moremo.biz.chat.entity;

import java.io.Serializable;

/**
 * One side of a gift message (sender or receiver): the user's id, display name and avatar.
 */
public class Couple implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String name;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
