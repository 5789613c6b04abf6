/*
 * Builds the text records sent when a push stream starts, when it stops and at each periodic
 * watch, using counters read from a StreamStats logger plus process-wide feature and CPU figures.
 * The last* fields hold the cumulative counters seen at the previous watch report. pushWatchReport
 * turns them into per-interval deltas and then overwrites them, and addMediaLogger zeroes them so
 * a newly attached logger starts from a clean baseline. stallCount is advanced by pushWatchReport
 * and read by checkStall. Most reads from the logger are gated by the inherited isStreamFlagSet,
 * and a skipped field is usually written as a single space.
 */
package app.push.stats;

import android.text.TextUtils;

import com.talvetra.baseutil.DebugLog;
import com.talvetra.baseutil.hw.EncoderDebugger;

import app.media.config.FeatureStats;
import app.media.config.CpuMonitor;
import app.device.NetworkUtils;
import app.push.stats.record.PushStartRecord;
import app.push.stats.record.PushStopRecord;
import app.push.stats.record.PushWatchRecord;
import app.push.stream.StreamMonitor;
import app.push.stream.StreamStats;

public class PushStatsReporter extends BaseReporter implements StreamMonitor {
    /**
     * Cumulative counters from the previous watch report. pushWatchReport subtracts each one from
     * the current reading and writes 0 instead of a negative delta. For example, a counter that
     * falls from 500 to 20 reports 0 for that interval, and 20 then becomes the new baseline.
     */
    public long lastAudioCaptureSize;
    public long lastVideoCaptureSize;
    public long lastAudioEncoderSize;
    public long lastVideoEncoderSize;
    public long lastVideoPackets;
    public long lastRtmpSendSize;
    public long lastWriteBytes;
    /**
     * Video PTS at the previous watch report, used with lastReportTime to compute PTS_DRIFT.
     */
    public long lastVideoPts;
    /**
     * Holds the getReceiveSize total from the previous report, which is the baseline for
     * RECEIVE_SIZE. The next two fields play the same role for the video and audio receive sizes.
     */
    public long lastAudioReceiveSize = 0l;
    public long lastVideoReceiveSize = 0l;
    public long lastAReceiveSize = 0l;
    /**
     * Counts consecutive watch reports in which no written bytes were added while isPushStatSet
     * held. Any growth, or an unset push stat, resets it to 0. Being volatile, a read from another
     * thread sees the latest write.
     */
    public volatile long stallCount;
    /**
     * Wall-clock milliseconds of the previous watch report, or of construction or addMediaLogger
     * if no report has run yet. It gives the elapsed interval for PTS drift.
     */
    public long lastReportTime;
    /**
     * Number of watch reports emitted so far. A record carries the value from before the
     * increment, so the first report shows 0. addMediaLogger does not reset it.
     */
    public long watchCount = 0;
    /**
     * Looked up once at construction and copied into every stop record.
     */
    public String localDns = "";

    /**
     * Fills the inherited action-name fields with the push-specific names, then captures the
     * starting time and local DNS once.
     */
    public PushStatsReporter(String pushUrl) {
        super(pushUrl);

        watchAction = "v2.pushLiveAidWatch";
        startAction = "v2.pushLiveAidStart";
        stopAction = "v2.pushLiveAidStop";
        bitrateAction = "v2.pushBitrateChange";
        lastReportTime = System.currentTimeMillis();
        localDns = NetworkUtils.getLocalDNS();
    }

    @Override
    public void onInfo(int what, int arg1, Object content) {
        super.onInfo(what, arg1, content);
    }

    /**
     * Does nothing, so connection errors and errors produce no record or state change here.
     */
    @Override
    public void onConnectError(int what, int arg1, Object content) {
    }

    @Override
    public void onError(int what, int arg1, Object content) {
    }

    /**
     * Runs after the base class takes the new logger. Zeroing every baseline means the first watch
     * report afterwards reports the full cumulative counts as its deltas. The stall count and
     * reference time are also restarted.
     */
    @Override
    public void addMediaLogger(StreamStats mediaLogObject) {
        super.addMediaLogger(mediaLogObject);
        lastAudioCaptureSize = 0;
        lastVideoCaptureSize = 0;
        lastAudioEncoderSize = 0;
        lastVideoEncoderSize = 0;
        lastVideoPackets = 0;
        lastRtmpSendSize = 0;
        lastWriteBytes = 0;
        lastVideoPts = 0;
        stallCount = 0;
        lastAudioReceiveSize = 0l;
        lastVideoReceiveSize = 0l;
        lastAReceiveSize = 0l;
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * Returns 1 only when count is exactly 100 and stallCount is 2 or more. For example, two
     * stalled reports in a row with count 100 give 1, while any other count gives 0 whatever the
     * stall state.
     */
    @Override
    public long checkStall(Object logger, int count) {
        // Reports a stall once two consecutive watch reports wrote no bytes
        if (count == 100 && stallCount >= 2) {
            return 1l;
        }
        return 0l;
    }

    /**
     * Returns "{now,packetCacheDuration,videoCacheDuration,audioFrameCache,audioPacketCache}" only
     * when the inherited state is 0, the logger's flag is set and its toString equals pushUrl.
     * Every other case returns an empty string.
     */
    @Override
    public String formatCacheState(Object logger) {
        if (state == 0) {
            if (isStreamFlagSet(logger) && pushUrl.equals(logger.toString())) {
                if (logger instanceof StreamStats) {
                    // Each value is cast to int before widening back to long, so it is truncated
                    // to 32 bits.
                    long packetCacheDuration = (int) ((StreamStats) logger).getPacketCacheDuration();
                    long videoCacheDuration = (int) ((StreamStats) logger).getVideoCacheDuration();
                    long aCacheLength = (int) ((StreamStats) logger).getAudioFrameCache();
                    long aCacheCount = (int) ((StreamStats) logger).getAudioPacketCache();
                    long now = System.currentTimeMillis();
                    return "{" + now + "," + packetCacheDuration + "," + videoCacheDuration + "," + aCacheLength
                            + "," + aCacheCount + "}";
                }
            }
        }
        return "";
    }

    /**
     * Returns null when the flag or URL check fails, when the logger is not a StreamStats, or when
     * the option yields null. Otherwise the option string is wrapped as "{now,data}".
     */
    @Override
    public String getPushExtraInfo(Object logger, int option) {
        String data = null;
        if (isStreamFlagSet(logger) && pushUrl.equals(logger.toString())) {
            if (logger instanceof StreamStats) {
                data = ((StreamStats) logger).getStrValByOption(option, 0, null);
                long now = System.currentTimeMillis();
                if (data != null)
                    data = "{" + now + "," + data + "}";
            }
        }
        DebugLog.d("zhengjijian", "pushSomethingExt " + data);
        return data;
    }

    /**
     * Returns an empty string for a null or non-StreamStats logger. Otherwise it returns the
     * filled start record as text.
     */
    @Override
    public String startPushReport(Object logger) {
        DebugLog.pf("watchaid", "" + logger);
        // Clears the feature timing counters, so the next pushWatchReport reads only what
        // accumulated since the start.
        FeatureStats.getInstance().resetFeatureTimeCost();
        if (logger != null && logger instanceof StreamStats) {
            // The logger's own push path replaces pushUrl only when the flag is set and the path
            // is non-empty.
            String path = pushUrl;
            if (isStreamFlagSet(logger)) {
                if (!TextUtils.isEmpty(((StreamStats) logger).getPushPath())) {
                    path = ((StreamStats) logger).getPushPath();
                }
            }
            PushStartRecord startRecord = new PushStartRecord();

            // HEVC support is taken from the device encoder list, not from the logger, so it is
            // filled even when the flag is unset.
            boolean isSupportHevc = EncoderDebugger.isCodecSupportedTypes(true, "video/hevc");
            startRecord.push(PushStartRecord.TIME, System.currentTimeMillis() + "");

            startRecord.push(PushStartRecord.SERVER_IP_ADDR,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getServerIpAddr() : "0.0.0.0");
            startRecord.push(PushStartRecord.CONNECT_TIME,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getConnectTime() + "" : " ");
            startRecord.push(PushStartRecord.FIRST_AUDIO_PACKET_TIME, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getFirstAuidoPacketTime() + "" : " ");
            startRecord
                    .push(PushStartRecord.FIRST_VIDEO_PACKET_TIME,
                            isStreamFlagSet(logger)
                                    ? ((StreamStats) logger).getFirstVideoPacketTime() + ""
                                    : " ");
            startRecord.push(PushStartRecord.FIRST_SEND_PACKET_TIME, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getFirstSendPacketTime() + "" : " ");
            // WIFI, PUSH_TYPE and SERVER_IP come from the inherited mediaLogger, gated by that
            // object's flag, not by the argument's flag.
            startRecord.push(PushStartRecord.WIFI,
                    isStreamFlagSet(mediaLogger) ? mediaLogger.getWifi() + "" : " ");
            startRecord.push(PushStartRecord.RESERVED, "0");
            startRecord.push(PushStartRecord.PUSH_PATH, path);
            startRecord.push(PushStartRecord.PUSH_TYPE,
                    isStreamFlagSet(mediaLogger) ? mediaLogger.getPushType() + "" : " ");
            startRecord.push(PushStartRecord.SERVER_IP,
                    isStreamFlagSet(mediaLogger) ? mediaLogger.getServerIP() + "" : " ");
            startRecord.push(PushStartRecord.VIDEO_WIDTH,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getVideoWidth() + "" : " ");
            startRecord.push(PushStartRecord.VIDEO_HEIGHT,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getVideoHight() + "" : " ");
            startRecord.push(PushStartRecord.HEVC_SUPPORT, isSupportHevc ? "1" : "0");
            // Slots 14 and 15 are addressed by raw index and hold the merge canvas width and
            // height.
            startRecord.push(14, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getMergeCanvasWidth() + "" : " ");
            startRecord.push(15, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getMergeCanvasHight() + "" : " ");
            DebugLog.d("zhengjijian", "startPush [" + logger.toString() + "] " + startRecord.toString());
            return startRecord.toString();
        }
        return "";
    }

    /**
     * Unlike startPushReport, always returns the record text. For a null or non-StreamStats logger
     * that record has no fields pushed.
     */
    @Override
    public String stopPushReport(Object logger, int reason) {
        DebugLog.pf("watchaid", "" + logger);
        PushStopRecord stopRecord = new PushStopRecord();
        if (logger != null && logger instanceof StreamStats) {
            // TX_BYTES stays 0 unless the flag is set and the logger reports a positive count.
            long txbytes = 0;
            if (isStreamFlagSet(logger) && ((StreamStats) logger).getTxbytes() > 0) {
                txbytes = ((StreamStats) logger).getTxbytes();
            }
            String path = pushUrl;
            if (isStreamFlagSet(logger)) {
                if (!TextUtils.isEmpty(((StreamStats) logger).getPushPath())) {
                    path = ((StreamStats) logger).getPushPath();
                }
            }
            // The value read into haveScreenOff is fetched without the flag check. When it is 1,
            // the value read into screenOffTime is subtracted from the current time. For example,
            // a stored value of T read at T+1500 gives 1500. It stays 0 when the flag is unset or
            // the stored value is 0, and it is -1 when haveScreenOff is not 1.
            long haveScreenOff = ((StreamStats) logger).getIntValByOption(4125, 0, null);
            long screenOffTime = -1;
            if (haveScreenOff == 1) {
                if (isStreamFlagSet(logger)) {
                    screenOffTime =
                            ((StreamStats) logger).getIntValByOption(4124, 0, null);
                } else {
                    screenOffTime = 0;
                }
                if (screenOffTime != 0) {
                    screenOffTime = System.currentTimeMillis() - screenOffTime;
                }
            }
            stopRecord.push(PushStopRecord.TIME, System.currentTimeMillis() + "");
            // ERROR and WIFI are read from the inherited mediaLogger, not from the argument.
            stopRecord.push(PushStopRecord.ERROR, isStreamFlagSet(mediaLogger) ? ""
                    + mediaLogger.getError() : " ");
            stopRecord.push(PushStopRecord.TX_BYTES, txbytes + "");
            stopRecord.push(PushStopRecord.SERVER_IP_ADDR,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getServerIpAddr() : "0.0.0.0");
            stopRecord.push(PushStopRecord.PUSH_PATH, path);
            stopRecord.push(PushStopRecord.LOCAL_DNS, localDns);
            stopRecord.push(PushStopRecord.SCREEN_OFF_DURATION, screenOffTime + "");
            stopRecord.push(PushStopRecord.WIFI, isStreamFlagSet(mediaLogger)
                    ? mediaLogger.getWifi() + "" : " ");
        }
        // The log line includes the text "null" when no logger was passed.
        DebugLog.d("zhengjijian", "stopPush [" + logger + "] " + stopRecord.toString());
        return stopRecord.toString();
    }

    /**
     * Reads the logger's cumulative counters, using 0 when the flag is unset, and writes deltas
     * against the last* baselines. It then stores the current readings as the new baselines.
     * Baselines, watchCount and lastReportTime change only inside the StreamStats branch.
     * Otherwise an empty record is returned.
     */
    @Override
    public String pushWatchReport(Object logger) {
        DebugLog.pf("watchaid", "" + logger);
        FeatureStats.getInstance().print();
        PushWatchRecord watchRecord = new PushWatchRecord();
        if (logger != null && logger instanceof StreamStats) {
            long nAudioCaptureSize = 0;
            if (isStreamFlagSet(logger))
                nAudioCaptureSize = ((StreamStats) logger).getAudioFrameCapture();
            long nVideoCaptureSize = 0;
            if (isStreamFlagSet(logger))
                nVideoCaptureSize = ((StreamStats) logger).getVideoFrameCapture();
            long nAudioEncoderSize = 0;
            if (isStreamFlagSet(logger))
                nAudioEncoderSize = ((StreamStats) logger).getAudioEncoderSize();
            long nVideoEncoderSize = 0;
            if (isStreamFlagSet(logger))
                nVideoEncoderSize = ((StreamStats) logger).getVideoEncoderSize();
            long nVideoEncoderPackets = 0;
            if (isStreamFlagSet(logger))
                nVideoEncoderPackets = ((StreamStats) logger).getVideoEncoderPackets();
            long nRtmpSendSize = 0;
            if (isStreamFlagSet(logger))
                nRtmpSendSize = ((StreamStats) logger).getRtmpSendSize();
            long nWriteBytes = 0;
            if (isStreamFlagSet(logger))
                nWriteBytes = ((StreamStats) logger).getWriteByte();
            long nVideoPts = 0;
            if (isStreamFlagSet(logger))
                nVideoPts = ((StreamStats) logger).getVideoPts();
            // Defaults to "0" when the flag is unset, which is the same as metadataLength below.
            String netJitter = "0";
            if (isStreamFlagSet(logger))
                netJitter = ((StreamStats) logger).getStrValByOption(4107,
                        0, null);
            String metadataLength = "0";
            if (isStreamFlagSet(logger))
                metadataLength = ((StreamStats) logger).getStrValByOption(
                        4132, 0, null);
            // Captured once so the PTS drift and lastReportTime use the same instant. TIME below
            // takes a fresh reading instead.
            long now = System.currentTimeMillis();

            // Written bytes that did not grow count as 0. For example, 1,000 followed by 1,000
            // gives 0 and feeds the stall counter.
            long writeBytesDelta = 0;
            if (nWriteBytes > lastWriteBytes) {
                writeBytesDelta = nWriteBytes - lastWriteBytes;
            }

            // Two stalled intervals in a row bring stallCount to 2, which is enough for
            // checkStall(…, 100) to return 1. One interval with bytes written sets it back to 0.
            if (writeBytesDelta == 0 && isPushStatSet(logger))
                ++stallCount;
            else
                stallCount = 0;

            // Joins the four beauty values with commas into one field.
            String smoothFilter = FeatureStats.getInstance().getFaceSmooth()
                    + "," + FeatureStats.getInstance().getFaceLighting()
                    + "," + FeatureStats.getInstance().getBigEye()
                    + "," + FeatureStats.getInstance().getThinFace();

            watchRecord.push(PushWatchRecord.TIME, System.currentTimeMillis() + "");
            watchRecord.push(PushWatchRecord.AUDIO_CAPTURE, (nAudioCaptureSize > lastAudioCaptureSize
                    ? nAudioCaptureSize - lastAudioCaptureSize : 0) + "");
            watchRecord.push(PushWatchRecord.VIDEO_CAPTURE, (nVideoCaptureSize > lastVideoCaptureSize
                    ? nVideoCaptureSize - lastVideoCaptureSize : 0) + "");
            watchRecord.push(PushWatchRecord.AUDIO_FRAME_CACHE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getAudioFrameCache() + "" : " ");
            watchRecord.push(PushWatchRecord.AUDIO_ENCODER_SIZE, (nAudioEncoderSize > lastAudioEncoderSize
                    ? nAudioEncoderSize - lastAudioEncoderSize : 0) + "");
            watchRecord.push(PushWatchRecord.VIDEO_ENCODER_SIZE, (nVideoEncoderSize > lastVideoEncoderSize
                    ? nVideoEncoderSize - lastVideoEncoderSize : 0) + "");
            watchRecord.push(PushWatchRecord.VIDEO_ENCODER_PACKETS, (nVideoEncoderPackets > lastVideoPackets
                    ? nVideoEncoderPackets - lastVideoPackets : 0) + "");
            watchRecord.push(PushWatchRecord.AUDIO_CACHE_SIZE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getAudioCacheSize() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_CACHE_SIZE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoCacheSize() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_PACKET_CACHE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoPacketCache() + "" : " ");
            watchRecord.push(PushWatchRecord.RTMP_SEND_SIZE, (nRtmpSendSize > lastRtmpSendSize
                    ? nRtmpSendSize - lastRtmpSendSize : 0) + "");
            watchRecord.push(PushWatchRecord.WRITE_BYTES, writeBytesDelta + "");
            watchRecord.push(PushWatchRecord.RENDER_TO_CODEC_SURFACE_COST, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getRenderToCodecSurfaceCost() + "" : " ");
            watchRecord.push(PushWatchRecord.RENDER_TO_DISPLAY_COST, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getRenderToDisplayCost() + "" : " ");
            watchRecord.push(PushWatchRecord.CPU, CpuMonitor.getInstance().getCpu() + "");
            watchRecord.push(PushWatchRecord.MEMORY,
                    isStreamFlagSet(mediaLogger) ? mediaLogger.getMemory() : " ");
            watchRecord.push(PushWatchRecord.AV_DIFF, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getAVDiff() + "" : " ");
            // PTS advance minus wall-clock milliseconds elapsed. For example, a PTS moving from
            // 10,000 to 15,200 over 5,000 ms gives 200. A current PTS of 0 writes 0. After
            // addMediaLogger, lastVideoPts is 0, so the first report subtracts nothing for the
            // previous PTS.
            watchRecord.push(PushWatchRecord.PTS_DRIFT, (nVideoPts != 0
                    ? (nVideoPts - lastVideoPts - (now - lastReportTime)) : 0) + "");
            watchRecord.push(PushWatchRecord.PACKET_CACHE_DURATION, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getPacketCacheDuration() + "" : " ");
            watchRecord.push(PushWatchRecord.IS_HOST,
                    isStreamFlagSet(logger) ? ((StreamStats) logger).getIsHost() + "" : " ");

            // These feature figures accumulate until the reset near the end of this method, so
            // each one covers a single watch interval.
            long faceTime = FeatureStats.getInstance().getFaceDetectCount();
            long faceCost = FeatureStats.getInstance().getFaceDetect();
            watchRecord.push(PushWatchRecord.FACE_DETECT_COUNT, faceTime + "");
            watchRecord.push(PushWatchRecord.FACE_DETECT_COST, faceCost + "");


            // CPU processing figures come from the inherited processingLogger and are gated by its
            // own flag.
            watchRecord.push(PushWatchRecord.CPU_VIDEO_PROCESSING_COUNT, isStreamFlagSet(processingLogger)
                    ? processingLogger.getCpuVideoProcessingCount() + "" : " ");
            watchRecord.push(PushWatchRecord.CPU_VIDEO_PROCESSING_DURATION, isStreamFlagSet(processingLogger)
                    ? processingLogger.getCpuVideoProcessingDuration() + "" : " ");

            long filterTime = FeatureStats.getInstance().getFilterCount();
            long filterCost = FeatureStats.getInstance().getFilterCost();
            watchRecord.push(PushWatchRecord.FILTER_COUNT, filterTime + "");
            watchRecord.push(PushWatchRecord.FILTER_COST, filterCost + "");

            watchRecord.push(PushWatchRecord.AUDIO_BITRATE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getAudioBitRate() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_BITRATE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoBitRate() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_FRAME_RATE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoFrameRate() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_FREEZE_COUNT, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoFreezeCount() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_WIDTH, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoWidth() + "" : " ");
            watchRecord.push(PushWatchRecord.VIDEO_HEIGHT, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getVideoHight() + "" : " ");
            watchRecord.push(PushWatchRecord.AV_FLAG, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getAvFlag() + "" : " ");
            watchRecord.push(PushWatchRecord.ROOM_TYPE, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getRoomType() + "" : " ");
            // Receive baselines are committed right after their deltas are written, not with the
            // other counters further down.
            long receiveSize = 0;
            if (isStreamFlagSet(logger))
                receiveSize = ((StreamStats) logger).getReceiveSize();

            long receiveVSize = 0;
            if (isStreamFlagSet(logger))
                receiveVSize = ((StreamStats) logger).getVReceiveSize();

            long receiveASize = 0;
            if (isStreamFlagSet(logger))
                receiveASize = ((StreamStats) logger).getAReceiveSize();

            watchRecord.push(PushWatchRecord.RECEIVE_SIZE,
                    (receiveSize > lastAudioReceiveSize ? (receiveSize - lastAudioReceiveSize) : 0)
                            + "");
            watchRecord.push(PushWatchRecord.VIDEO_RECEIVE_SIZE,
                    (receiveVSize > lastVideoReceiveSize ? (receiveVSize - lastVideoReceiveSize) : 0) + "");
            watchRecord.push(PushWatchRecord.AUDIO_RECEIVE_SIZE,
                    (receiveASize > lastAReceiveSize ? (receiveASize - lastAReceiveSize) : 0) + "");
            lastAudioReceiveSize = receiveSize;
            lastVideoReceiveSize = receiveVSize;
            lastAReceiveSize = receiveASize;

            watchRecord.push(PushWatchRecord.OPTION_4117, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getStrValByOption(4117, 0, null) : " ");
            watchRecord.push(PushWatchRecord.OPTION_4118, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getIntValByOption(4118, 0, null) + "" : " ");
            watchRecord.push(PushWatchRecord.OPTION_4119, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getStrValByOption(4119, 0, null) + "" : " ");
            watchRecord.push(PushWatchRecord.OPTION_4120, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getStrValByOption(4120, 0, null) + "" : " ");
            watchRecord.push(PushWatchRecord.OPTION_4123, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getIntValByOption(4123, 0, null) + "" : " ");

            watchRecord.push(PushWatchRecord.BEAUTY_PARAMS, smoothFilter);
            watchRecord.push(PushWatchRecord.RESERVED, "-1");
            watchRecord.push(PushWatchRecord.OPTION_4106, isStreamFlagSet(logger)
                    ? ((StreamStats) logger).getStrValByOption(4106, 0, null) : " ");

            String mediaDetect = FeatureStats.getInstance().getBodyDetect()
                    + "," + FeatureStats.getInstance().getExpressDetect()
                    + "," + FeatureStats.getInstance().getGestureDetect()
                    + "," + FeatureStats.getInstance().getImageDetect();
            watchRecord.push(PushWatchRecord.MEDIA_DETECT, mediaDetect);
            watchRecord.push(PushWatchRecord.USE_DOKI, FeatureStats.getInstance().getUseDoki() + "");
            watchRecord.push(PushWatchRecord.NET_JITTER, netJitter);

            watchRecord.push(PushWatchRecord.SIGNAL_STRENGTH, FeatureStats.getInstance().getSignalStrength() + "");
            
            watchRecord.push(PushWatchRecord.WATCH_COUNT, watchCount + "");
            watchRecord.push(PushWatchRecord.METADATA_LENGTH, metadataLength);
            
            // Positive values are divided by 1000 with integer division, so 2,499 becomes 2. Zero
            // and negative values pass through unchanged.
            long transferNet = 0;
            if (isStreamFlagSet(logger))
                transferNet = ((StreamStats) logger).getIntValByOption(
                        4133, 0, null);
            long blockNet = 0;
            if (isStreamFlagSet(logger))
                blockNet = ((StreamStats) logger).getIntValByOption(4134,
                        0, null);
            if (transferNet > 0)
                transferNet = transferNet / 1000;
            if (blockNet > 0)
                blockNet = blockNet / 1000;
            watchRecord.push(PushWatchRecord.TRANSFER_TIME, transferNet + "");
            watchRecord.push(PushWatchRecord.BLOCK_TIME, blockNet + "");
            
            // Defaults to "100" rather than "0" when the flag is unset.
            String aecUsed = "100";
            if (isStreamFlagSet(logger))
                aecUsed = ((StreamStats) logger).getStrValByOption(4128, 0,
                        null);
            long autoRotationTime = 0;
            if (isStreamFlagSet(logger))
                autoRotationTime = ((StreamStats) logger).getIntValByOption(
                        4126, 0, null);
            long lastChangeScreenTime = 0;
            if (isStreamFlagSet(logger))
                lastChangeScreenTime = ((StreamStats) logger).getIntValByOption(
                        4127, 0, null);
            long audioFilterLoss = 0;
            if (isStreamFlagSet(logger))
                audioFilterLoss = ((StreamStats) logger).getIntValByOption(
                        4130, 0, null);
            long rs95 = 0;
            if (isStreamFlagSet(logger))
                rs95 = ((StreamStats) logger).getIntValByOption(
                        4131, 0, null);
            watchRecord.push(PushWatchRecord.AEC_USED, aecUsed + "");
            watchRecord.push(PushWatchRecord.AUTO_ROTATION_COUNT, autoRotationTime + "");
            watchRecord.push(PushWatchRecord.LAST_CHANGE_SCREEN_TIME, lastChangeScreenTime + "");
            watchRecord.push(PushWatchRecord.AUDIO_FILTER_LOSS, audioFilterLoss + "");
            watchRecord.push(PushWatchRecord.HAVE_FACES, FeatureStats.getInstance().getHaveFaces() ? "1" : "0");
            watchRecord.push(PushWatchRecord.RS95, rs95 + "");

            // Clears the feature counters after all of them have been read, so the next report
            // starts from zero.
            FeatureStats.getInstance().resetFeatureTimeCost();

            // Must run after every delta above has been written. Moving it earlier would make each
            // delta compare a value against itself and report 0.
            lastAudioCaptureSize = nAudioCaptureSize;
            lastVideoCaptureSize = nVideoCaptureSize;
            lastAudioEncoderSize = nAudioEncoderSize;
            lastVideoEncoderSize = nVideoEncoderSize;
            lastVideoPackets = nVideoEncoderPackets;
            lastRtmpSendSize = nRtmpSendSize;
            lastWriteBytes = nWriteBytes;
            lastVideoPts = nVideoPts;
            lastReportTime = now;
            // Increments after the record already carries the old value.
            watchCount++;
            DebugLog.d("NetUtils", "pushWatch " + watchRecord.toString());
        }

        // Runs even when the StreamStats branch was skipped. The query below fires only when this
        // value is 0 and stallCount is exactly 3, so it happens once per run of stalls and not on
        // the fourth or later stalled report.
        long isComputerNetStall = 0;
        if (isStreamFlagSet(logger))
            isComputerNetStall = ((StreamStats) logger).getIntValByOption(
                    4135, 0, null);
        // After the third stalled report in a row, query the stall info; the result is not used here
        if (isComputerNetStall == 0 && stallCount == 3 && isStreamFlagSet(logger)) {
            ((StreamStats) logger).getStrValByOption(4108, 0, null);
        }

        return watchRecord.toString();
    }

    /**
     * True only for a StreamStats whose option read returns exactly 256. A null or any other type
     * gives false. This gate decides whether a zero byte delta counts as a stall.
     */
    public final boolean isPushStatSet(Object object) {
        if (object != null && object instanceof StreamStats) {
            long pushStat =
                    ((StreamStats) object).getIntValByOption(4115, 0, null);
            return pushStat == 256;
        }
        return false;
    }

}
