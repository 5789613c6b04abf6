package com.talvetra.moremo.account;

import java.io.Serializable;

/**
 * 账户系统提供的 用户信息 接口
 */
public interface IUser extends Serializable {
    /**
     * 获得用户 ID
     */
    String getUserId();

    /**
     * 获得用户昵称
     */
    String getNickName();

    /**
     * 获得用户性别
     */
    String getGender();

    /**
     * 是否为男性
     */
    boolean isMale();

    /**
     * 是否为游客
     *
     */
    boolean isVisitor();

    /**
     * OwnUser is concrete but does not define this, so the implementation comes from UserWrapper.
     */
    String getAvatarId();

}
