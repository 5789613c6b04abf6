package com.galravan.photon.im.messagebody;

/**
 * 自定义消息
 */
public class PhotonIMCustomBody extends PhotonIMBaseBody {
    /**
     * 数据
     */
    public byte[] data;

    /**
     * 自定义消息长度
     */
    public int size;

    /**
     * 自定义消息参数1
     */
    public int arg1;

    /**
     * 自定义消息参数2
     */
    public int arg2;
}
