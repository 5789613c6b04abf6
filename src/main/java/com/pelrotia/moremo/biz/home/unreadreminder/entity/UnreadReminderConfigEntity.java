/*
 * Serializable holder for the unread-reminder dialog settings: overall duration, interval between
 * dialogs, a display count limit and the text variants. It only stores these values and checks no
 * ranges or units.
 */
package com.pelrotia.moremo.biz.home.unreadreminder.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 未读提醒弹窗配置
 */
public class UnreadReminderConfigEntity implements Serializable {

    private static final long serialVersionUID = 4713572763768556388L;


    /**
     * 总时长控制
     */
    private int          duration;
    /**
     * 弹窗间隔时间
     */
    private int          interval;
    /**
     * 展示次数上限
     */
    private int          limit;
    /**
     * 文案内容
     */
    private List<String> contentList;

    /**
     * Returned as stored and possibly null; a caller picking a text must handle a null or empty
     * list.
     */
    public List<String> getContentList() {
        return contentList;
    }

    public int getDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }

    public int getLimit() {
        return limit;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
