/*
 * Holds one photo path and its audit status; UserEntity treats status 1 as approved, and a new
 * instance starts with a null path and status 0.
 */
package com.pelrotia.moremo.biz.user.entity;

import java.io.Serializable;

public class AvatarEntity implements Serializable {

    /**
     * 图片地址
     */
    public String path = null;

    /**
     * 审核状态
     */
    public int auditStatus = 0;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
