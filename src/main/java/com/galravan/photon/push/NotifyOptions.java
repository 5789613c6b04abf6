package com.galravan.photon.push;

/**
 * 通知展现设置
 */
public final class NotifyOptions {
    /**
     * 是否震动
     */
    public boolean vibrate;

    /**
     * 是否有声音
     */
    public boolean sound;

    /**
     * 声音类型，为空时是默认声音
     */
    public String soundType;

    /**
     * 是否安静通知
     */
    public boolean quiet;

    /**
     * 是否自动消失
     */
    public boolean autoCancel;

    /**
     * 是否抬头弹出通知
     */
    public boolean popNotify;

    /**
     * 通道id
     */
    public String channelId;
}
