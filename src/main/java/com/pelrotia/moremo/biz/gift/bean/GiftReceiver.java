package com.pelrotia.moremo.biz.gift.bean;

import java.io.Serializable;

/**
 * The user a gift goes to: id, avatar url and the name the panel shows.
 */
public class GiftReceiver implements Serializable {

    private String id;
    private String avatar;
    private String name;

    public GiftReceiver() {
    }

    public GiftReceiver(String id, String avatar, String name) {
        this.id = id;
        this.avatar = avatar;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
