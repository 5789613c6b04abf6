package com.galravan.photon.im.messagebody;

/**
 * 音频消息
 */
public class PhotonIMAudioBody extends PhotonIMBaseBody {
    /**
     * 音频URL;
     */
    public String url = "";
    /**
     * 音频时长;
     */
    public long audioTime;

    /**
     * 本地文件名
     */
    public String localFile = "";

    /**
     * 内部使用，收到消息时使用，如果为true，该语音时本地播放状态
     */
    public boolean localMediaPlayed;
}
