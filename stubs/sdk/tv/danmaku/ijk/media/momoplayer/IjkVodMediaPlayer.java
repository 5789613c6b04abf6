/*
 * Stand-in for the native video-on-demand player of the ijkplayer-based SDK
 * (tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer). The native decoder and renderer can't run
 * here: this player keeps the options, plays a source on a clock with no picture, and reports
 * prepared, first frame, playing, seek and completed through the same callbacks, on the main
 * looper.
 */
package tv.danmaku.ijk.media.momoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.momoplayer.option.AvFormatOption;

public class IjkVodMediaPlayer implements IMediaPlayer {

    /** Length the stand-in gives every source, as it decodes nothing. */
    public static final long SOURCE_DURATION_MS = 15_000L;

    private static final int INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final MediaInfo mediaInfo = new MediaInfo();

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnVideoResolutionChangedListener resolutionListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnSeekCompleteListener seekCompleteListener;

    private String dataSource;
    private boolean mediaCodecEnabled;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean firstFrameReported;
    private long positionMs;
    private long startedAt;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private Surface surface;
    private long prepareStartedAt;
    private long preparedAt;
    private long firstFrameAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            positionMs = SOURCE_DURATION_MS;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(IjkVodMediaPlayer.this);
            }
        }
    };

    public IjkVodMediaPlayer() {
        mediaInfo.mMediaPlayerName = "ijkplayer";
        mediaInfo.mMeta = new IjkMediaMeta();
        mediaInfo.mMeta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        mediaInfo.mMeta.mAudioStream = new IjkMediaMeta.IjkStreamMeta();
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAvOption(AvFormatOption option) {
        options.put("avformat:" + option.getName(), option.getValue());
    }

    public void setMediaCodecEnabled(boolean enabled) {
        mediaCodecEnabled = enabled;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener listener) {
        resolutionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("null data source");
        }
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        prepareStartedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                prepared = true;
                preparedAt = SystemClock.uptimeMillis();
                positionMs = 0;
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(IjkVodMediaPlayer.this, 100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkVodMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || released) {
            throw new IllegalStateException("not prepared");
        }
        if (playing) {
            return;
        }
        if (positionMs >= SOURCE_DURATION_MS) {
            positionMs = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, SOURCE_DURATION_MS - positionMs);
        if (!firstFrameReported) {
            firstFrameReported = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    firstFrameAt = SystemClock.uptimeMillis();
                    if (infoListener != null && !released) {
                        infoListener.onInfo(IjkVodMediaPlayer.this, INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (!prepared || released) {
            throw new IllegalStateException("not prepared");
        }
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        if (!prepared) {
            throw new IllegalStateException("not prepared");
        }
        pause();
        prepared = false;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        surface = null;
    }

    public void seekTo(long positionMs) {
        boolean wasPlaying = playing;
        if (wasPlaying) {
            handler.removeCallbacks(completion);
        }
        this.positionMs = Math.max(0, Math.min(positionMs, SOURCE_DURATION_MS));
        if (wasPlaying) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, SOURCE_DURATION_MS - this.positionMs);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null && !released) {
                    seekCompleteListener.onSeekComplete(IjkVodMediaPlayer.this);
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (playing) {
            return Math.min(SOURCE_DURATION_MS, positionMs + SystemClock.uptimeMillis() - startedAt);
        }
        return positionMs;
    }

    public long getDuration() {
        return prepared ? SOURCE_DURATION_MS : 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The stand-in pulls nothing over the network, so there is no pull record. */
    public pullDetect[] getPullDetectStatus() {
        return new pullDetect[0];
    }

    // Pull statistics. The stand-in opens no connection and receives no bytes, so byte counts and
    // network costs are 0; the costs up to the first frame are measured on its own clock from
    // prepareAsync, and the durations are the source's length once prepared.

    private long sincePrepare(long at) {
        return at == 0 || prepareStartedAt == 0 ? 0 : at - prepareStartedAt;
    }

    public long getTcpConnectCost() {
        return 0;
    }

    public long getFindStreamInfoCost() {
        return sincePrepare(preparedAt);
    }

    public long getFirstVideoPacketCost() {
        return sincePrepare(preparedAt);
    }

    public long getFirstVideoFrameCost() {
        return sincePrepare(firstFrameAt);
    }

    public long getFirstVideoRenderCost() {
        return sincePrepare(firstFrameAt);
    }

    public long getFirstAudioPacketCost() {
        return sincePrepare(preparedAt);
    }

    public long getFirstAudioFrameCost() {
        return sincePrepare(firstFrameAt);
    }

    public long getFirstAudioRenderCost() {
        return sincePrepare(firstFrameAt);
    }

    public long getVideoMediaCodecCost() {
        return mediaCodecEnabled ? sincePrepare(firstFrameAt) : 0;
    }

    public long getVideoFFPlayCost() {
        return mediaCodecEnabled ? 0 : sincePrepare(firstFrameAt);
    }

    public long getRecvBytes() {
        return 0;
    }

    public long getAudioRecvBytes() {
        return 0;
    }

    public long getVideoRecvBytes() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    /** What is buffered ahead of the play position: the rest of the source, as nothing is fetched. */
    public long getVideoCachedDuration() {
        return prepared ? SOURCE_DURATION_MS - getCurrentPosition() : 0;
    }

    public long getAudioCachedDuration() {
        return getVideoCachedDuration();
    }

    public long getVideoDuration() {
        return getDuration();
    }

    public long getAudioDuration() {
        return getDuration();
    }

    /** No stream is opened, so there is no codec: 0, as ffmpeg's AV_CODEC_ID_NONE. */
    public int getVideoCodecID() {
        return 0;
    }

    public int getVideoCodecLevel() {
        return 0;
    }

    public int getVideoCodecProfile() {
        return 0;
    }

    public int getAudioCodecID() {
        return 0;
    }
}
