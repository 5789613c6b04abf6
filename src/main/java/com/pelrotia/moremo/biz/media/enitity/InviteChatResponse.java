/*
 * Serializable holder for the server's reply to an outgoing call invite, filled by fastjson. It
 * carries the room settings, a timeout and a list of media items. It has only getters and setters
 * and no checks, so a field missing from the reply stays null, or 0 for the timeout.
 */
package com.pelrotia.moremo.biz.media.enitity;

import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 主动拨打通话，给被叫弹窗邀请时 服务端返回的数据
 */
public class InviteChatResponse implements Serializable {
    /**
     * The JSON key is roomInfo, so this field can be renamed freely, but changing the annotation
     * breaks the mapping.
     */
    @JSONField(name = "roomInfo")
    private SingleChatConfigEntity roomConfigEntity;
    /**
     * 超时时间
     */
    private int timeout;
    /**
     * 视频过渡图
     */
    private List<CommonMediaBean> videoImageList;

    public SingleChatConfigEntity getRoomConfigEntity() {
        return roomConfigEntity;
    }

    public int getTimeout() {
        return timeout;
    }

    public List<CommonMediaBean> getVideoImageList() {
        return videoImageList;
    }

    public void setRoomConfigEntity(SingleChatConfigEntity roomConfigEntity) {
        this.roomConfigEntity = roomConfigEntity;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVideoImageList(List<CommonMediaBean> videoImageList) {
        this.videoImageList = videoImageList;
    }
}
