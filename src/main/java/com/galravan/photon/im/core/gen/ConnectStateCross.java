/*
 * States of the long-lived connection, from connecting through connected or failed, to
 * disconnecting, disconnected, server close or abnormal disconnect.
 */
package com.galravan.photon.im.core.gen;

public enum ConnectStateCross {
    /**
     * 连接中，正在尝试连接
     */
    CONNECTING,
    /**
     * 已连接
     */
    CONNECTED,
    /**
     * 连接网络失败
     */
    CONNECTFAILED,
    /**
     * 正在断开连接
     */
    DISCONNECTING,
    /**
     * 已断开连接
     */
    DISCONNECTED,
    /**
     * 服务器主动关闭
     */
    SERVERCLOSE,
    /**
     * 异常断开连接
     */
    ERRORDISCONNECT
}
