package tv.danmaku.ijk.media.momoplayer;

/**
 * Plain record of one stream pull. Times are in milliseconds, and cdnIp may hold several addresses
 * separated by ';'.
 */
public class pullDetect {
    public String url; // 直播源url
    public int dnsTime; // dns解析耗时 (milliseconds)
    public long tcpConnectTime; // 建立http连接耗时 (milliseconds)
    public long httpTime; // 下载tag需要的时间 (milliseconds)
    public String cdnIp; // cdn ip list 以“;”分隔
    public int httpResponseCode; // http状态码 如200/403...
    public int ffmpegErrno; // ffmpeg错误码
    public int unixErrno; // 全局错误码
    public long timestamp; // unix 时间戳
    public long firstPacketTime; // 第一个包交付给player的时间(mill second)
    public long firstIFrameTime; // player收到的第一个IFrame到来的时间(被读取出来的时间记作为第一个视频帧被解码出来的时间)
}
