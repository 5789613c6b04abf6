package com.pelrotia.moremo.biz.user.entity;

import java.io.Serializable;

/**
 * 个人资料页收到的礼物（ProfileBean.giftList 的一项）
 * No caller reads its fields yet; the profile's gift strip loads the gift wall itself.
 */
public class UserGiftEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
