/*
 * Extends UserEntity with a locally stored real-person auth status and a strike flag that is
 * excluded from JSON serialization.
 */
package com.pelrotia.moremo.biz.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SimpleUserEntity extends UserEntity implements Serializable {
    private static final long serialVersionUID = 7205330540303225955L;

    /**
     * 是否删除联系人
     */
    @JSONField(serialize = false)
    private boolean isStriked;

    /**
     * (0:unset 认证状态 10:created 20:success 30:failure)
     */
    private int realmanAuthStatus;

    /**
     * Returns this class's own field instead of reading the realman object, so a value set through
     * setRealmanAuthStatus wins even when realman is present.
     */
    @Override
    public int getRealmanAuthStatus() {
        return realmanAuthStatus;
    }

    public boolean isStriked() {
        return isStriked;
    }

    public void setRealmanAuthStatus(int realmanAuthStatus) {
        this.realmanAuthStatus = realmanAuthStatus;
    }

    public void setStriked(boolean striked) {
        isStriked = striked;
    }
}
