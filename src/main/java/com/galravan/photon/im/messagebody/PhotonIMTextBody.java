package com.galravan.photon.im.messagebody;

/**
 * 文本消息
 */
public class PhotonIMTextBody extends PhotonIMBaseBody {
    /**
     * 文本消息内容
     */
    public String content = "";
}
