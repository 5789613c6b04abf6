/*
 * Base type for message bodies, carrying a sender-side description string.
 */
package com.galravan.photon.im.messagebody;

public class PhotonIMBaseBody {
    /**
     * 消息发送端描述
     */
    public String srcDescription = "";
}
