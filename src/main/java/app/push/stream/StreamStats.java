/*
 * Read-only statistics of a push stream: bitrates, cache durations and sizes, byte counters, frame
 * and packet counts, video and canvas size, timing points and connection details. setWatcher takes
 * a StreamMonitor, which in turn accepts a StreamStats through addMediaLogger, so the two
 * interfaces refer to each other. getIntValByOption and getStrValByOption take the same int, int
 * and Object triple as the monitor's onInfo and onError callbacks, and return a number or a
 * string.
 */
package app.push.stream;

public interface StreamStats {

    long getAverageSendBitRateB();

    long getVideoCacheDuration();

    int getVideoBitRate();

    int getAudioBitRate();

    long getAcodecSendSize();

    long getVcodecSendSize();

    int getAvFlag();

    int getReConnectTimes();

    void setWatcher(StreamMonitor watcher);

    long getPacketCacheDuration();

    int getReceiveSize();

    int getAReceiveSize();

    int getVReceiveSize();

    int getRoomType();

    String getServerIpAddr();

    String getPushPath();

    long getConnectTime();

    int getRenderToCodecSurfaceCost();

    int getRenderToDisplayCost();

    int getVideoHight();

    int getVideoWidth();

    int getVideoFreezeCount();

    long getVideoCacheSize();

    long getAudioCacheSize();

    long getVideoPacketCache();

    long getAudioPacketCache();

    long getRxbytes();

    long getTxbytes();

    long getVideoFrameCapture();

    long getVideoEncoderSize();

    long getVideoEncoderPackets();

    long getRtmpSendSize();

    int getVideoFrameRate();

    long getWriteByte();

    long getAudioFrameCapture();

    long getAudioEncoderSize();

    long getAudioFrameCache();

    String getIsHost();

    long getFirstVideoPacketTime();

    long getFirstAuidoPacketTime();

    int getMergeCanvasHight();

    int getMergeCanvasWidth();

    long getVideoPts();

    long getFirstSendPacketTime();

    long getAVDiff();

    long getIntValByOption(int option, int extra, Object obj);

    String getStrValByOption(int option, int extra, Object obj);

}
