/*
 * Drives one native VOD player through prepare, playback, buffering and release, turning its
 * callbacks into numeric states, listener calls and stats reports. prepare builds and configures
 * the player once, rewrites http(s) URLs through PreloadManager and queues a cache check whose
 * result lands in cacheMap. The info, prepared, completion and error callbacks come back into this
 * object, while four relay classes fetch the remaining listeners through the static getters.
 * collectStats packs media metadata and the cache result into an eleven-slot array for
 * VodStatsReporter. release must run off the main thread and nulls the player, so the next prepare
 * builds a new one.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.galravan.mdlog.MDLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.device.executor.TaskExecutor;
import app.player.config.SettingItem;
import app.player.log.VodStatsReporter;
import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

/**
 * Wraps one IjkVodMediaPlayer, created lazily on the first prepare call, and translates its
 * callbacks into the BasePlayer listeners. Field state follows the numbering in the comment below
 * and is pushed to stateListener on every change.
 */
public final class CosmosPlayerImpl implements BasePlayer,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListenerWithInfo,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {

    /**
     * Null until the first prepare and again after release; most calls below quietly do nothing
     * while it is null.
     */
    public IjkVodMediaPlayer player;
    /**
     * Reset on each prepare and set by the first-frame info event, so error reports can tell
     * failures before and after the first frame.
     */
    public boolean firstFrameShown = false;
    public boolean mediaCodecEnabled;
    public String sessionId = "";
    /**
     * Stamped at each buffering start and handed to reportBufferStop, which can use it to measure
     * the stall.
     */
    public long bufferStartTime = System.currentTimeMillis();
    /**
     * Kept even when no player exists yet; onPrepared applies it once preparation finishes.
     */
    public boolean playWhenReady = true;
    public boolean loopPlay = true;
    public Uri dataUri;
    public FirstFrameListener firstFrameListener;
    public BufferingStateListener bufferingStateListener;

    public VideoResolutionChangedListener videoSizeListener;
    public VideoSizeChangedListener resolutionListener;
    public BufferingUpdateListener bufferingUpdateListener;
    public SeekCompleteListener seekCompleteListener;

    /**
     * Set by seekTo and cleared at the next buffering end; while set, buffer start and stop are
     * not reported as stalls.
     */
    public boolean seekPending;
    /**
     * Becomes true on the first rendered frame and is not cleared by prepare or release, so
     * buffering before the very first frame is never reported.
     */
    public boolean hasStarted = false;

    // 1 idle, 2 prepared, 3 buffering, 4 buffered, 5 started, 6 complete
    public int state = 1;
    /**
     * The header pair is only read inside prepare, so setting it after prepare affects only the
     * next prepare call.
     */
    public String httpHeaderName = "";
    public String httpHeaderValue = "";

    /**
     * Concurrent because CacheCheckTask writes it from an executor thread while collectStats reads
     * and removes entries on the callback path; keys are URI paths.
     */
    public Map<String, Integer> cacheMap = new ConcurrentHashMap<>();

    /**
     * Static accessors let the relay classes read the current listener at callback time, so a
     * listener registered after prepare is still reached.
     */
    public static VideoResolutionChangedListener getVideoSizeListener(CosmosPlayerImpl player) {
        return player.videoSizeListener;
    }

    public static VideoSizeChangedListener getResolutionListener(CosmosPlayerImpl player) {
        return player.resolutionListener;
    }

    public static BufferingUpdateListener getBufferingUpdateListener(CosmosPlayerImpl player) {
        return player.bufferingUpdateListener;
    }

    public static SeekCompleteListener getSeekCompleteListener(CosmosPlayerImpl player) {
        return player.seekCompleteListener;
    }

    public static Map<String, Integer> getCacheMap(CosmosPlayerImpl player) {
        return player.cacheMap;
    }

    /**
     * state is not reset by prepare or release, so after a second prepare this is already true as
     * soon as the new player exists.
     */
    public final boolean hasPlayer() {
        return state != 1 && player != null;
    }

    /**
     * Slots: 0 audio bitrate, 1 video bitrate, 2 width, 3 height, 4 datasize, 5 first pull-detect
     * timestamp, 6 that timestamp plus firstPacketTime, 7 cache result, 8 hardware decoding flag,
     * 9 and 10 constants. Each try block fails on its own, so for example a missing video stream
     * leaves slots 1 to 4 and 7 to 10 at zero while slots 0, 5 and 6 can still be filled.
     */
    public final long[] collectStats(Uri uri) {
        long[] stats = new long[11];
        if (hasPlayer()) {

            try {
                stats[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
            } catch (Exception e) {
            }

            try {
                IjkMediaMeta meta = player.getMediaInfo().mMeta;
                stats[1] = meta.mVideoStream.mBitrate;
                stats[2] = meta.mVideoStream.mWidth;
                stats[3] = meta.mVideoStream.mHeight;
                stats[4] = meta.getInt("datasize");
                // A null uri skips the lookup, so slot 7 repeats whatever meta.isCached already
                // holds; the buffering reports pass null so they do not consume the entry.
                if (uri != null) {
                    long traffic = 0;
                    // The entry is removed once read, so a second call with the same uri finds
                    // nothing and writes 0; if the cache check has not finished yet, the result is
                    // also 0.
                    boolean isCacheExist = uri != null && StringUtils.notEmpty(uri.getPath())
                            && cacheMap.containsKey(uri.getPath());
                    if (isCacheExist) {
                        traffic = cacheMap.get(uri.getPath());
                        cacheMap.remove(uri.getPath());
                        MDLog.d("CosmosPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d",
                                traffic, dataUri.getPath(), cacheMap.size()));
                    } else {
                        MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d",
                                dataUri.getPath(), cacheMap.size()));
                    }
                    meta.isCached = (int) traffic;
                }
                stats[7] = meta.isCached;

                stats[8] = this.mediaCodecEnabled ? 1 : 0;
                stats[9] = 0;
                stats[10] = 1;
            } catch (Exception e) {
            }

            try {
                pullDetect[] statuses = player.getPullDetectStatus();
                // Only the first pull-detect record is used; slot 6 is an absolute time, e.g.
                // timestamp 1000 plus firstPacketTime 250 gives 1250.
                if (statuses != null && statuses.length > 0) {
                    stats[5] = statuses[0].timestamp;
                    stats[6] = statuses[0].timestamp + statuses[0].firstPacketTime;
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
        return stats;
    }

    /**
     * Called after each state assignment in the callbacks; listeners receive the bare number from
     * the state legend.
     */
    public final void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public OnStateChangedListener stateListener;

    @Override
    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.stateListener = onStateChangedListener;
    }

    public PreparedListener preparedListener;

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    public CompletionListener completionListener;

    @Override
    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public ErrorListener errorListener;

    @Override
    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnFirstFrameInfoListener(FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    @Override
    public void setOnBufferingStateChangeListener(BufferingStateListener bufferingStateListener) {
        this.bufferingStateListener = bufferingStateListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoResolutionChangedListener onVideoSizeChangedListener) {
        this.videoSizeListener = onVideoSizeChangedListener;
    }

    @Override
    public void setOnVideoResolutionChangedListener(VideoSizeChangedListener onVideoResolutionChangedListener) {
        this.resolutionListener = onVideoResolutionChangedListener;
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void setHttpRequestHeader(String name, String value) {
        httpHeaderName = name;
        httpHeaderValue = value;
    }

    @Override
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    /**
     * Not remembered: with no player yet the call is lost, and a later prepare starts at the
     * native default volume.
     */
    @Override
    public void setMuteMode(boolean muteMode) {
        if (player != null) {
            player.setVolume(muteMode ? 0.0f : 1.0f, muteMode ? 0.0f : 1.0f);
        }
    }

    /**
     * Each shorter overload fills defaults and ends in the five-argument prepare: hardware
     * decoding from PlayerConfig, and null host, httpHost and setting items.
     */
    @Override
    public void prepare(String path) {
        this.prepare(path, PlayerConfig.playerConfig.isMediaCodecEnabled());
    }

    @Override
    public void prepare(String path, boolean enableHardware) {
        this.prepare(path, null, enableHardware);
    }

    @Override
    public void prepare(String url, String host) {
        this.prepare(url, host, PlayerConfig.playerConfig.isMediaCodecEnabled());
    }

    @Override
    public void prepare(String url, String host, boolean enableHardware) {
        this.prepare(url, host, enableHardware, null);
    }

    @Override
    public void prepare(String url, String host, boolean enableHardware, SettingItem... settingItems) {
        this.prepare(url, host, enableHardware, null, settingItems);
    }

    @Override
    public void prepare(String videoUrl, String host, boolean enableHardware, String httpHost, SettingItem... settingItems) {
        this.firstFrameShown = false;
        // Options, setting items, the hardware flag and the callback wiring are applied only when
        // the player is first created; later prepare calls only set a new data source.
        if (player == null) {
            player = new IjkVodMediaPlayer();

            // GLES2 overlay format
            player.setOption(4, "overlay-format", 844318047L);
            player.setOption(1, "timeout", 20 * 1000_000);// 20秒超时

            player.setOption(4, "framedrop", 12);
            player.setOption(1, "http-detect-range-support", 0);

            if (!TextUtils.isEmpty(PlayerConfig.userAgent)) {
                player.setOption(1, "user_agent", PlayerConfig.userAgent);
            }
            player.setOption(2, "skip_loop_filter", 0);

            player.setOption(4, "ignore-duration-first-video", 1L);
            player.setOption(4, "opensles", 0);
            if (PlayerConfig.playerConfig.isCacheDurationEnabled()) {
                player.setOption(4, "enable_cache_duration", PlayerConfig.playerConfig.isCacheDurationEnabled() ? 1 : 0);
                player.setOption(4, "max_cache_duration_inms", 3000);
                player.setOption(4, "min_watch_time_in_ms", 3100);
            }
            // Null items are skipped; a non-null long value takes precedence over the string value
            // for the same item.
            if (null != settingItems && settingItems.length > 0) {
                for (SettingItem eachItem : settingItems) {
                    if (null != eachItem) {
                        if (null != eachItem.getValueL()) {
                            player.setOption(eachItem.getCategory(), eachItem.getName(), eachItem.getValueL());
                        } else {
                            player.setOption(eachItem.getCategory(), eachItem.getName(), eachItem.getValueS());
                        }
                    }
                }
            }
            // Below KitKat hardware decoding is forced off, and mediaCodecEnabled records this
            // effective value for stats slot 8.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                enableHardware = false;
            }
            player.setMediaCodecEnabled(enableHardware);
            this.mediaCodecEnabled = enableHardware;
            player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // This object handles errors, preparation, completion and info events itself, while
            // the four relays forward the other events to listeners.
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(new VideoSizeRelay(this));
            player.setOnVideoResolutionChangedListener(new VideoResolutionRelay(this));
            player.setOnBufferingUpdateListener(new BufferingUpdateRelay(this));
            player.setOnSeekCompleteListener(new SeekCompleteRelay(this));
        }
        try {
            dataUri = Uri.parse(videoUrl);
            VodStatsReporter.reportPullInit(dataUri);

            String finalUrl = videoUrl;

            // Only http and https go through switchPlayUrl and the cache check; other schemes or
            // plain paths reach setDataSource unchanged and keep the previous sessionId.
            if ("https".equalsIgnoreCase(dataUri.getScheme())
                    || "http".equalsIgnoreCase(dataUri.getScheme())) {
                // Without an explicit host the URL path stands in for it when switchPlayUrl is
                // called.
                if (TextUtils.isEmpty(host)) {
                    host = dataUri.getPath();
                }
                finalUrl = PreloadManager.switchPlayUrl(videoUrl, host, httpHost, httpHeaderName, httpHeaderValue);
                // If switchPlayUrl returns null, setDataSource receives null. The exception is
                // reported through onError by the catch below and no prepare happens.
                if (finalUrl != null) {
                    Uri furi = Uri.parse(finalUrl);
                    // getQueryParameter returns null when the rewritten URL has no sid parameter,
                    // so sessionId can become null here.
                    sessionId = furi != null ? furi.getQueryParameter("sid") : "";
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }
                // 缓存检测的任务不能阻碍开始播放，所以另起线程去检查检测结果
                Uri finalUri = dataUri;
                TaskExecutor.execute(2, new CacheCheckTask(this, finalUri));
            }
            player.setDataSource(finalUrl);
            player.prepareAsync();
        } catch (Throwable e) {
            onError(player, 1, 0, e.toString());
        }
    }

    @Override
    public void release() {
        // A thread with no looper passes this check; only the main looper thread is rejected.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("ICosPlayer.release not in the main thread call ！！！！！！");
        }
        if (player != null) {
            try {
                // stop can throw IllegalStateException when the player never started; that is
                // ignored so release still runs.
                player.stop();
            } catch (IllegalStateException e) {
            }
            try {
                player.release();
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
            // Nulling the field makes the next prepare build and configure a fresh player; state,
            // listeners and cacheMap are left as they are.
            player = null;
        }
    }

    @Override
    public final void seekTo(long timestamp) {
        // The flag is set even without a player, so the next buffering start and stop go
        // unreported until a buffering-end event clears it.
        seekPending = true;
        if (player != null) {
            player.seekTo(timestamp);
        }
    }

    @Override
    public final void resume() {
        setPlayWhenReady(true);
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final void setSurfaceToPlayer(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // A new Surface wraps the texture on every call; with no player yet the call is
            // dropped, so the surface must be set after prepare.
            player.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public final void setSurfaceToPlayer(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        // The wish is always stored; start or pause is sent only once the player has left idle,
        // otherwise onPrepared applies it later.
        this.playWhenReady = playWhenReady;
        if (!hasPlayer()) {
            return;
        }
        try {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int frameWorkErrCode, int platformErrCode, String message) {
        if (this.errorListener != null) {
            this.errorListener.onError(this, frameWorkErrCode, platformErrCode, message);
        }
        if (!PlayerConfig.toastClosed)
            ToastUtils.show("视频播放出错了" + frameWorkErrCode);
        VodStatsReporter.reportPullError(dataUri, firstFrameShown, frameWorkErrCode, platformErrCode, message);
        return true;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int framworkErrCode, int platformErrCode) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        MDLog.e("CosmosPlayer", "what " + what);
        if (701 == what) {
            // buffering start
            bufferStartTime = System.currentTimeMillis();
            state = 3;
            if (!seekPending && hasStarted) {
                // Skipped during a seek or before the first frame, so seek and startup buffering
                // are not counted as playback stalls.
                VodStatsReporter.reportBufferStart(dataUri, sessionId, collectStats(null), player, seekPending);
            }
            if (this.bufferingStateListener != null) {
                this.bufferingStateListener.onBufferingStart();
            }
            notifyStateChanged();
        } else if (702 == what) {
            // buffering end
            state = 4;
            if (!seekPending && hasStarted) {
                VodStatsReporter.reportBufferStop(dataUri, sessionId, collectStats(null), player, seekPending, bufferStartTime);
            }
            // Cleared after the report check, so the end of a seek's buffering is also skipped
            // before normal reporting resumes.
            seekPending = false;
            if (this.bufferingStateListener != null) {
                this.bufferingStateListener.onBufferingEnd();
            }
            notifyStateChanged();
        } else if (3 == what) {
            // first video frame rendered
            firstFrameShown = true;
            hasStarted = true;
            state = 5;
            // Passing dataUri consumes the cacheMap entry filled by CacheCheckTask, so the start
            // report carries the cache result.
            long[] stats = collectStats(dataUri);
            VodStatsReporter.reportPullStart(dataUri, sessionId, stats, player);
            if (this.firstFrameListener != null) {
                this.firstFrameListener.onFirstFrame();
            }
            notifyStateChanged();
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (this.completionListener != null) {
            this.completionListener.onCompletion(this);
        }
        state = 6;
        notifyStateChanged();
        // With looping on, playback restarts from 0 but state stays 6 until the next buffering or
        // first-frame event changes it.
        if (this.player != null && this.loopPlay) {
            this.player.seekTo(0);
            this.player.start();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(this);
        }
        state = 2;
        notifyStateChanged();
        if (this.player != null) {
            if (this.playWhenReady) {
                this.player.start();
            } else {
                this.player.pause();
            }
        }
    }

}
