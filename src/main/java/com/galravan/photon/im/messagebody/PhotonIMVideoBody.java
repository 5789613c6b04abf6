package com.galravan.photon.im.messagebody;

/**
 * 视频消息
 */
public class PhotonIMVideoBody extends PhotonIMBaseBody {

    /**
     * 宽/高
     */
    public double whRatio;
    /**
     * 视频时长
     */
    public long videoTime;
    /**
     * 视频URL
     */
    public String url = "";
    /**
     * 视频封面URL
     */
    public String coverUrl = "";
    /**
     * 本地视频名
     */
    public String localFile = "";
    /**
     * 内部使用，收到消息时使用，如果为true，该视频时本地播放状态
     */
    public boolean localMediaPlayed;
}
