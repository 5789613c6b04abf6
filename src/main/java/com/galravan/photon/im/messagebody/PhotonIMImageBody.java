package com.galravan.photon.im.messagebody;

/**
 * 图片消息
 */
public class PhotonIMImageBody extends PhotonIMBaseBody {
    /**
     * 宽/高
     */
    public double whRatio;
    /**
     * 原图URL
     */
    public String url = "";
    /**
     * 缩略图URL
     */
    public String thumbUrl = "";
    /**
     * 本地图片名
     */
    public String localFile = "";
    /**
     * 内部使用，收到消息时使用，如果为true，该图片时本地浏览状态
     */
    public boolean localMediaPlayed;
}
