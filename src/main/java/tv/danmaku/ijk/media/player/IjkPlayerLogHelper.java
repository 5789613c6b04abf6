/*
 * Collects playback telemetry from an IjkMediaPlayer and hands it to the shared
 * MediaReportLogManager as formatted log items. Two paths run side by side. A LoopLogReporter
 * samples the player's cumulative counters at a fixed interval, turns them into per-interval
 * deltas, and batches the items into one "v2.pullWatch" report. The log* methods send one-off
 * event reports such as pull start and stop, buffering and detection. A group of logStatus fields
 * keeps start, stop and detect events from being sent twice in a row, and release() stops sampling
 * before it drops the context and player.
 */
package tv.danmaku.ijk.media.player;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.talvetra.baseutil.DebugLog;

import tv.danmaku.ijk.media.logManger.LoopLogReporter;
import tv.danmaku.ijk.media.logManger.MediaReportLogManager;
import tv.danmaku.ijk.media.logManger.NetUtil;

/**
 * IjkMediaPlayer的一些日志打点
 */
public class IjkPlayerLogHelper {
    private static final String TAG = "IjkPlayerLogHelper";
    private IMediaPlayer mMediaPlayer = null;

    private String mSessionTime = null;
    private String mRoomID = null;
    private int mProvider;

    /**
     * Sampling interval and batch size handed to the reporter in the constructor; neither is read
     * again afterwards.
     */
    private int mInterval;
    private int mCount;

    public Context mContext = null;
    private NetUtil mNetUtil = null;

    /**
     * Each last* field is the snapshot taken at the previous record. Because the player's counters
     * are cumulative, subtracting these snapshots turns them into amounts per sampling interval.
     */
    public LoopLogReporter mLoopLogReporter = new LoopLogReporter() {
        public long lastReadByte = 0;
        public long lastVideoReadSize = 0;
        public long lastAudioReadSize = 0;
        public float lastVideoDecodeFrames = 0;
        public long lastAudioDecoderSize = 0;
        public float lastVideoOutputFrames = 0;
        public long lastAudioRenderSize = 0;


        @Override
        public void onRecord() {
            // Every counter is read once into a local variable. The same value feeds both the
            // delta and the new snapshot, so no change is counted twice and none is lost between
            // two records.
            long newReadByte = getReadByte();
            long newVideoReadSize = getVideoReadSize();
            long newAudioReadSize = getAudioReadSize();
            float newVideoDecodeFrames = getVideoDecodeFrames();
            long newAudioDecoderSize = getAudioDecoderSize();
            float newVideoOutputFrames = getVideoOutputFrames();
            long newAudioRenderSize = getAudioRenderSize();

            // Each delta is new minus last. For example, read bytes of 5000 at the previous record
            // and 8000 now give 3000 for this interval. The two cached durations, memory, delay
            // and sample rate are sent as current values, not deltas. The avformatOpen time, the
            // two bitrates and the decode type are always sent as 0 here.
            String logItem = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis(), //系统时间戳
                    newReadByte - lastReadByte,  // TCP读取数据的总速率
                    newVideoReadSize - lastVideoReadSize, // 数据中Video数据的总速率
                    newAudioReadSize - lastAudioReadSize, // 数据中音频的总速率
                    getVideoCachedDuration(), // 直播流服务器的视频缓冲数据长度ms
                    getAudioCachedDuration(),// 直播流服务器的音频缓冲数据长度ms
                    newVideoDecodeFrames - lastVideoDecodeFrames, // 每秒解码出来的视频帧数
                    newAudioDecoderSize - lastAudioDecoderSize, // 每秒解码出来的音频帧数
                    newVideoOutputFrames - lastVideoOutputFrames, // Vsync同步信号渲染出来的视频帧数
                    newAudioRenderSize - lastAudioRenderSize, // Vsync信号渲染出来的音频帧数
                    0, // 解码主线程avformatOpen耗时
                    getAvailMemory(), // 当前手机可用内存
                    0, // 如果有切码率时的源码率
                    0, // 如果有切码率时的目标码率
                    0,// 0: 视频解码  1:音频解码
                    getDelayTime(), // RTMP PTS和当前系统时间间的差,如果小于一定值,我们认为主播推流有累积延时.
                    getAudioSampleRate() // 音频采样 音频渲染采样
                    );
            DebugLog.e(TAG, "onRecord:" + logItem);
            // The item is queued in the reporter's reportLogs list and is only sent later, in
            // onReport.
            reportLogs.add(logItem);

            // The snapshots are advanced only after the item is built, so this record's deltas
            // still use the previous values.
            lastReadByte = newReadByte;
            lastVideoReadSize = newVideoReadSize;
            lastAudioReadSize = newAudioReadSize;
            lastVideoDecodeFrames = newVideoDecodeFrames;
            lastAudioDecoderSize = newAudioDecoderSize;
            lastVideoOutputFrames = newVideoOutputFrames;
            lastAudioRenderSize = newAudioRenderSize;
            super.onRecord();
        }

        @Override
        public void onReport() {
            // Nothing is sent when no items are queued or after release() has nulled the player.
            // In the second case the queued items stay in the list.
            if (reportLogs.size() == 0 || mMediaPlayer == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();

            int size = reportLogs.size();
            // Items are appended back to back with no separator added here, so whatever delimiting
            // there is must come from makeLogItem.
            for (int i = 0; i < size; i++) {
                String log = reportLogs.get(i);
                builder.append(log);
            }

            // The queue is cleared before the report is sent, so each item goes out in exactly one
            // batch.
            reportLogs.clear();
            MediaReportLogManager.getInstance().reportLog("v2.pullWatch",
                    mRoomID, mSessionTime, builder.toString(), mProvider, "");
        }


        @Override
        public void stop() {
            // Resetting the snapshots to 0 means the first record after a restart reports the
            // player's full cumulative totals as its deltas.
            super.stop();
            lastReadByte = 0;
            lastVideoReadSize = 0;
            lastAudioReadSize = 0;
            lastVideoDecodeFrames = 0;
            lastAudioDecoderSize = 0;
            lastVideoOutputFrames = 0;
            lastAudioRenderSize = 0;
        }
    };

    /**
     * delay becomes the record interval and count the number of records per report. Sampling is
     * enabled here but does not start until startPullWatch().
     */
    public IjkPlayerLogHelper(Context context, IMediaPlayer player, int delay, int count, MediaReportLogManager.LogUploadCallBack
            logUploadCallBack) {
        mMediaPlayer = player;
        mInterval = delay;
        mCount = count;

        mLoopLogReporter.setEnable(true);
        mLoopLogReporter.setRecordInterval(mInterval); // 采样间隔
        mLoopLogReporter.setReportCount(mCount); // 累积count次组成一个report

        mContext = context;

        // The upload callback is handed to the process-wide MediaReportLogManager singleton rather
        // than kept on this helper.
        MediaReportLogManager.getInstance().updataLogUploadCallBack(logUploadCallBack);
        mNetUtil = new NetUtil(mContext);
    }

    /**
     * Start time set by logPullStart and used by logPullStop to compute watch duration. It stays 0
     * if logPullStart never ran.
     */
    private long pulllStartTime;
    /**
     * Start times captured by logBufferInitStart and logBufferStart, later subtracted by the
     * matching stop methods.
     */
    private long mBufferInitTime;
    private long mBufferlingTime;

    /**
     * Guard states for the watch loop, pull start/stop and pull detect. Each starts at PULLNULL.
     */
    private logStatus mLogWatchStatus = logStatus.PULLNULL;
    private logStatus mLogPullStatus = logStatus.PULLNULL;
    private logStatus mLogBufferlingStatus = logStatus.PULLNULL;
    private logStatus mLogPullDetectStatus = logStatus.PULLNULL;

    /**
     * Of these values, only STARTWATCH, STOPWATCH, PULLSTART, PULLSTOP and PULLDETECT are ever
     * assigned in this class. The others serve only as declared values.
     */
    public enum logStatus {
        PULLNULL,
        PULLINIT,
        STARTWATCH,
        STOPWATCH,
        PULLDETECT,
        PULLSTART,
        PULLSTOP,
        PULLBUFFERSTART,
        PULLBUFFERSTOP,
    }

    /**
     * 解码主线程 avformatOpen 耗时
     *
     * @return
     */
    private long getMetaSystemTime() {
        // Every metric getter below follows the same pattern. It returns 0 when the player is null
        // (as after release()) or is not an IjkMediaPlayer, so log items get a 0 field instead of
        // a failed call.
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getMetaSystemTime();
            result = time;
        }
        return result;
    }
    /**
     * 连接耗时
     *
     * @return
     */
    private float getConnetTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getConnetTimes();
            result = time;
        }
        return result;
    }
    /**
     * 收到第一个视频包的时间
     *
     * @return
     */
    private float getFirstVPacketTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstVPacketTimes();
            result = time;
        }
        return result;
    }

    /**
     * 收到第一个音频包的时间(需要打开packet_read,播放到第一个音频包的时间,有音频,音频不可用)
     *
     * @return
     */
    private float getFirstAPacketTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstAPacketTimes();
            result = time;
        }
        return result;
    }

    /**
     * 收到第一个I帧视频
     *
     * @return
     */
    private float getFirstIFrameTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstIFrameTimes();
            result = time;
        }
        return result;
    }

    /**
     * 收到第一个音频帧
     *
     * @return
     */
    private float getFirstAFrameTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstAFrameTimes();
            result = time;
        }
        return result;
    }

    /**
     * HardCode渲染耗时
     *
     * @return
     */
    private float getFirstVRenderTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstVRenderTimes();
            result = time;
        }
        return result;
    }

    /**
     * 音频帧塞入AudioTrack耗时
     *
     * @return
     */
    private float getFirstARenderTimes() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getFirstARenderTimes();
            result = time;
        }
        return result;
    }

    /**
     * TCP读取数据的总速率
     *
     * @return
     */
    private long getReadByte() {
        // This is the cumulative byte total. onRecord turns it into a per-interval rate by
        // subtracting the previous reading.
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getReadByte();
            result = time;
        }
        return result;
    }

    /**
     * 数据中Video数据的总速率
     *
     * @return
     */
    private long getVideoReadSize() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getVideoReadSize();
            result = time;
        }
        return result;
    }

    /**
     * 数据中Audio数据的总速率
     *
     * @return
     */
    private long getAudioReadSize() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getAudioReadSize();
            result = time;
        }
        return result;
    }

    /**
     * 直播流服务器的视频缓冲数据长度ms
     *
     * @return
     */
    private long getVideoCachedDuration() {
        // This and the audio version are reported as they are, not as deltas, both in onRecord and
        // in the buffer events.
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getVideoCachedDuration();
            result = time;
        }
        return result;
    }

    /**
     * 直播流服务器的音频缓冲数据长度ms
     *
     * @return
     */
    private long getAudioCachedDuration() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getAudioCachedDuration();
            result = time;
        }
        return result;
    }

    /**
     * 每秒解码出来的视频帧数
     *
     * @return
     */
    private float getVideoDecodeFrames() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getVideoDecodeFrames();
            result = time;
        }
        return result;
    }

    /**
     * Vsync同步信号渲染出来的视频帧数
     *
     * @return
     */
    private float getVideoOutputFrames() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getVideoOutputFrames();
            result = time;
        }
        return result;
    }

    /**
     * 每秒解码出来的音频帧数
     *
     * @return
     */
    private long getAudioDecoderSize() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getAudioDecoderSize();
            result = time;
        }
        return result;
    }

    /**
     * Vsync信号渲染出来的音频帧数
     *
     * @return
     */
    private long getAudioRenderSize() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getAudioRenderSize();
            result = time;
        }
        return result;
    }

    /**
     * 音频采样 音频渲染采样
     *
     * @return
     */
    private float getAudioSampleRate() {
        float result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            float time = ((IjkMediaPlayer) mMediaPlayer).getAudioSampleRate();
            result = time;
        }
        return result;
    }

    /**
     * 该视频流的源端总共能给出多少个流
     *
     * @return
     */
    private long getStreamCount() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getStreamCount();
            result = time;
        }
        return result;
    }

    /**
     * RTMP PTS和当前系统时间间的差,如果小于一定值,我们认为主播推流有累积延时.
     *
     * @return
     */
    private long getDelayTime() {
        long result = 0;
        if (null != mMediaPlayer && mMediaPlayer instanceof IjkMediaPlayer) {
            long time = ((IjkMediaPlayer) mMediaPlayer).getDelayTime();
            result = time;
        }
        return result;
    }

    //获取当前手机可用内存
    private long getAvailMemory() {
        // Throwable is caught, so any failure yields 0, including a null mContext after release().
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // availMem is in bytes, so dividing by 1048576 gives whole MiB, rounded down. For
            // example, 2147483648 bytes gives 2048.
            return (mi.availMem / (1024 * 1024));// 将获取的内存大小规格化
        } catch (Throwable e) {

        }
        return 0;
    }

    /**
     * 开始打点
     */
    public void startPullWatch() {
        // A repeated start is ignored while already watching. The loop can be started again after
        // stopPullWatch().
        if (mLogWatchStatus == logStatus.STARTWATCH) {
            return;
        }

        // 设置定时打点，上传
        mLoopLogReporter.start();

        mLogWatchStatus = logStatus.STARTWATCH;
    }

    /**
     * 停止打点
     */
    public void stopPullWatch() {
        // The stop runs unless the status is already STOPWATCH. That includes the initial PULLNULL
        // state, so release() always stops the loop at least once.
        if (mLogWatchStatus == logStatus.STOPWATCH) {
            return;
        }

        mLoopLogReporter.stop();

        mLogWatchStatus = logStatus.STOPWATCH;
    }


    /**
     * 移除一些回调
     */
    public void release() {
        // Sampling is stopped first so no further record runs against the player and context that
        // are cleared below. Once mMediaPlayer is null, onReport also stops sending.
        stopPullWatch();
        MediaReportLogManager.getInstance().release();
        if (mNetUtil != null) {
            mNetUtil.release();
            mNetUtil = null;
        }
        mContext = null;
        mMediaPlayer = null;
    }

    /**
     * 促发各种事件上报
     */
    public void logPullInit(String error) {
        // TextUtils.isEmpty is true for both null and "", so either one is reported as "0". This
        // event has no status guard and goes through reportLog with the "nonconf" tag rather than
        // playbackReportLog.
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis(), TextUtils.isEmpty(error) ? "0" : error);

        MediaReportLogManager.getInstance().reportLog("v2.pullInit",
                mRoomID, mSessionTime, reportStr, mProvider, "nonconf");
    }

    public void logPullStart(String message) {
        // Only a repeated start with no stop in between is suppressed. After logPullStop sets
        // PULLSTOP, a new start is reported again.
        if (mLogPullStatus == logStatus.PULLSTART) {
            return;
        }

        // The timestamp is saved before the report so that logPullStop can compute the watch
        // duration from it.
        pulllStartTime = System.currentTimeMillis();
        String netType = mNetUtil.isWifi() ? "wifi" : "other";
        // All the startup timings come from the player's first-packet, first-frame and
        // first-render getters, read at the moment this method is called.
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis(), //系统时间戳
                mMediaPlayer.getServerIpAddr(),  // ipv4
                netType, // 网络环境
                getMetaSystemTime(), // 解码主线程 avformatOpen 耗时
                getConnetTimes(), // 连接耗时
                getFirstVPacketTimes(), // 收到第一个视频包的时间
                getFirstAPacketTimes(), // 收到第一个音频包的时间(需要打开packet_read,播放到第一个音频包的时间,有音频,音频不可用)
                getFirstIFrameTimes(), // 收到第一个I帧视频
                getFirstAFrameTimes(), // 收到第一个音频帧
                getFirstVRenderTimes(), // HardCode渲染耗时
                getFirstARenderTimes(), // 音频帧塞入AudioTrack耗时
                getStreamCount(),//  该视频流的源端总共能给出多少个流
                message    // error Message
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.pullStart",
                mRoomID, mSessionTime, reportStr, mProvider);

        mLogPullStatus = logStatus.PULLSTART;
    }

    public void logPullStop(int whatErrorCode, String message) {
        // Only a repeated stop is suppressed. A stop after a fresh logPullStart is reported again.
        if (mLogPullStatus == logStatus.PULLSTOP) {
            return;
        }

        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis(), //系统时间戳
                whatErrorCode,    // 错误码
                MediaReportLogManager.calcDuration(System.currentTimeMillis(), pulllStartTime),  // 观看时长
                mMediaPlayer.getServerIpAddr(),  // ipv4
                message    // error Message
        );
        MediaReportLogManager.getInstance().playbackReportLog("v2.pullStop",
                mRoomID, mSessionTime, reportStr, mProvider);

        mLogPullStatus = logStatus.PULLSTOP;
    }

    public void logUpdateMaxBuffer(int streamType) {
        // Unlike the other events, the stream type comes first here and the timestamp second.
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(streamType, //  播流类型
                System.currentTimeMillis()      //系统时间戳
        );
        MediaReportLogManager.getInstance().playbackReportLog("v2.updateMaxBuffer",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logPullPrepared() {
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis(), //系统时间戳
                getReadByte()  // tcp读数据总和
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.pullPrepared",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    /**
     * The four fast/drop-frame events carry only the current timestamp and have no status guard,
     * so each call sends a report.
     */
    public void logFastStart() {
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis()      //系统时间戳
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.fastStart",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logFastStop() {
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis()      //  系统时间戳
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.fastStop",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logDropFrameStart() {
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis()      //  系统时间戳
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.dropFrameStart",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logDropFrameStop() {
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(System.currentTimeMillis()      //  系统时间戳
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.dropFrameStop",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logBufferStart() {
        // The start time is stored in a field before the report, because logBufferStop reads it
        // back.
        mBufferlingTime = System.currentTimeMillis();
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(mBufferlingTime, //  系统时间戳
                getVideoCachedDuration() // 直播流服务器的视频缓冲数据长度ms
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.bufferStart",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logBufferStop() {
        long bufferStop = System.currentTimeMillis();
        // The item carries the buffering start time, not the stop time, followed by the elapsed
        // time. For example, a start at 1000 and a stop at 1750 give 750 ms. The method does not
        // check that logBufferStart ran; if it did not, the start time is 0.
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(mBufferlingTime, //  缓冲开始时间
                bufferStop - mBufferlingTime, // 缓冲时长
                getVideoCachedDuration() // 直播流服务器的视频缓冲数据长度ms
        );

        MediaReportLogManager.getInstance().playbackReportLog("v2.bufferStop",
                mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logBufferInitStart() {
        mBufferInitTime = System.currentTimeMillis();
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(mBufferInitTime);

        MediaReportLogManager.getInstance().playbackReportLog("v2.bufferInitStart", mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logBufferInitStop() {
        long bufferInitStop = System.currentTimeMillis();
        // Unlike logBufferStop, this item carries the stop time followed by the elapsed time since
        // logBufferInitStart.
        String reportStr = MediaReportLogManager.getInstance().makeLogItem(bufferInitStop, //  系统时间戳
                bufferInitStop - mBufferInitTime);
        MediaReportLogManager.getInstance().playbackReportLog("v2.bufferInitStop", mRoomID, mSessionTime, reportStr, mProvider);
    }

    public void logPullSeek() {
        // This builds the same items as logPullDetect but has no status guard, so every seek sends
        // a report.
        pullDetect[] pullDetects = getPullDetectStatus();
        StringBuilder builder = new StringBuilder();

        // A null detect array (for example after release()) leaves the builder empty, and an empty
        // payload is still reported.
        if (pullDetects != null) {
            for (pullDetect detect : pullDetects) {
                String log = MediaReportLogManager.getInstance().makeLogItem(detect.timestamp,
                        detect.unixErrno,
                        detect.dnsTime,
                        detect.tcpConnectTime,
                        detect.httpTime,
                        detect.httpResponseCode,
                        detect.firstPacketTime,
                        getFirstIFrameTimes(),
                        detect.url,
                        detect.cdnIp,
                        detect.ffmpegErrno
                );
                builder.append(log);
            }
        }


        MediaReportLogManager.getInstance().playbackReportLog("v2.pullSeek", mRoomID, mSessionTime, builder.toString(), mProvider);
    }

    public void logPullDetect() {
        // Detection is reported at most once per helper. Nothing in this class resets
        // mLogPullDetectStatus.
        if (mLogPullDetectStatus == logStatus.PULLDETECT) {
            return;
        }

        pullDetect[] pullDetects = getPullDetectStatus();
        StringBuilder builder = new StringBuilder();

        if (pullDetects != null) {
            for (pullDetect detect : pullDetects) {
                String log = MediaReportLogManager.getInstance().makeLogItem(detect.timestamp,
                        detect.unixErrno,
                        detect.dnsTime,
                        detect.tcpConnectTime,
                        detect.httpTime,
                        detect.httpResponseCode,
                        detect.firstPacketTime,
                        getFirstIFrameTimes(),
                        detect.url,
                        detect.cdnIp,
                        detect.ffmpegErrno
                );
                builder.append(log);
            }
        }


        MediaReportLogManager.getInstance().playbackReportLog("v2.pullDetect", mRoomID, mSessionTime, builder.toString(), mProvider);
        // The status is set only after the report call returns.
        mLogPullDetectStatus = logStatus.PULLDETECT;
    }

    public pullDetect[] getPullDetectStatus() {
        pullDetect[] detects = null;
        // Returns null once release() has nulled the player. Otherwise it returns the player's own
        // array of detect entries.
        if (mMediaPlayer != null) {
            IjkMediaPlayer media = (IjkMediaPlayer) mMediaPlayer;
            detects = media.getPullDetectStatus();
        }
        return detects;
    }

}
