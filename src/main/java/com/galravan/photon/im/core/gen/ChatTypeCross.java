/*
 * Kinds of conversation: one-to-one, group, custom extension, or live room.
 */
package com.galravan.photon.im.core.gen;

public enum ChatTypeCross {
    /**
     * 单聊
     */
    SINGLE,
    /**
     * 群聊
     */
    GROUP,
    /**
     * 自定义扩展
     */
    CUSTOM,
    /**
     * 直播间
     */
    ROOM
}
