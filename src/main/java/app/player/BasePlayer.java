package app.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.WorkerThread;

import app.player.config.SettingItem;

/**
 * 播放器接口
 */
public interface BasePlayer {

    /**
     * 设置播放地址
     *
     * @param url 视频链接地址
     */
    void prepare(String url);

    /**
     * 设置播放地址
     *
     * @param url 视频链接地址
     * @param key 清晰度切换需要使用的key，否则缓存会不准确
     */
    void prepare(String url, String key);

    /**
     * 设置播放地址
     *
     * @param url     视频链接地址
     * @param key     清晰度切换需要使用的key，否则缓存会不准确
     * @param loadNow 是否需要立即缓存、预加载，true 是需要的
     */
    void prepare(String url, String key, boolean loadNow);

    /**
     * 设置播放地址
     *
     * @param url         视频链接地址
     * @param key         清晰度切换需要使用的key，否则缓存会不准确
     * @param loadNow     是否需要立即缓存、预加载，true 是需要的
     * @param settingItem 播放地址相关的信息
     */
    void prepare(String url, String key, boolean loadNow, SettingItem... settingItem);

    /**
     * 设置播放地址
     *
     * @param url     视频链接地址
     * @param loadNow 是否需要立即缓存、预加载，true 是需要的
     */
    void prepare(String url, boolean loadNow);

    /**
     * 设置播放地址
     *
     * @param url      视频链接地址
     * @param key      清晰度切换需要使用的key，否则缓存会不准确
     * @param loadNow  是否需要立即缓存、预加载，true 是需要的
     * @param location 拓客信息
     * @param settings 播放地址相关的信息
     */
    void prepare(String url, String key, boolean loadNow, String location, SettingItem... settings);

    /**
     * 释放播放器资源
     */
    @WorkerThread
    void release();

    /**
     * 设置播放、暂停
     *
     * @param playWhenReady true:播放,false:不播放
     */
    void setPlayWhenReady(boolean playWhenReady);

    /**
     * 获取播放状态
     *
     * @return 当前播放器状态，true:播放,false:不播放
     */
    boolean getPlayWhenReady();

    /**
     * 设置surface 渲染视频帧
     *
     * @param surface 显示surface
     */
    void setSurfaceToPlayer(Surface surface);

    /**
     * 设置surfaceTexture 渲染视频帧
     */
    void setSurfaceToPlayer(SurfaceTexture surfaceTexture);

    /**
     * 设置想要播放的位置，毫秒为单位
     *
     * @param position 进度
     */
    void seekTo(long position);

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    /**
     * Whether playback is actually running right now. getPlayWhenReady instead reports the
     * requested play or pause intent.
     */
    boolean isPlaying();

    /**
     * 获取当前播放位置
     *
     * @return 返回当前的位置
     */
    long getCurrentPosition();

    /**
     * 获取视频总时长
     *
     * @return long
     */
    long getDuration();

    /**
     * 设置声音大小
     *
     * @param volume [0,1]
     */
    void setVolume(float volume);

    /**
     * 设置静音模式
     */
    void setMuteMode(boolean mute);

    /**
     * 设置循环播放
     *
     * @param loop true:开启循环播放
     */
    void setLoopPlay(boolean loop);

    /**
     * 设置请求头
     *
     * @param key   键
     * @param value 值
     */
    void setHttpRequestHeader(String key, String value);

    /**
     * 播放准备ok回调
     */
    public interface PreparedListener {
        /**
         * Called once the source passed to prepare is ready. Playback then begins only if
         * setPlayWhenReady(true) is in effect.
         */
        void onPrepared(BasePlayer player);
    }

    /**
     * 播放准备ok
     *
     * @param listener 回调
     */
    void setOnPreparedListener(PreparedListener listener);

    /**
     * 播放完毕
     */
    public interface CompletionListener {
        /**
         * The player passed in is the one that finished. Looping set through setLoopPlay may
         * change whether this fires.
         */
        void onCompletion(BasePlayer player);
    }

    /**
     * 播放完毕
     *
     * @param listener 回调
     */
    void setOnCompletionListener(CompletionListener listener);

    /**
     * 缓冲更新
     */
    public interface BufferingUpdateListener {
        /**
         * Percent is the buffered share of the media, expected in the 0 to 100 range.
         */
        void onBufferingUpdate(BasePlayer player, int percent);
    }

    /**
     * 正在缓冲
     *
     * @param listener 回调
     */
    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    /**
     * 异常监听
     */
    public interface ErrorListener {
        /**
         * 播放错误
         *
         * @param player 播放器本身
         * @param code   错误码
         * @param errMsg 错误消息
         */
        boolean onError(BasePlayer player, int code, int subCode, String errMsg);
    }

    /**
     * 播放错误
     *
     * @param listener 回调
     */
    void setOnErrorListener(ErrorListener listener);

    /**
     * 视频分辨率改变
     */
    public interface VideoResolutionChangedListener {
        /**
         * Besides width and height, this reports a timestamp in milliseconds and the sample aspect
         * ratio denominator. Listeners should not assume only the two sizes change.
         */
        void onVideoSizeChanged(BasePlayer player, int width, int height, int timeStampMs, int sarDen);
    }

    /**
     * 播放器分辨率变更
     *
     * @param listener 播放器分辨率变更回调类
     */
    void setOnVideoSizeChangedListener(VideoResolutionChangedListener listener);

    /**
     * 播放器首帧信息回调接口
     */
    public interface FirstFrameListener {
        void onFirstFrame();
    }

    /**
     * 播放器首帧回调
     *
     * @param listener 回调
     */
    void setOnFirstFrameInfoListener(FirstFrameListener listener);

    /**
     * 播放器缓冲结束或者开始的回调接口
     *
     * @param listener 缓冲状态流转的回调
     */
    public interface BufferingStateListener {
        /**
         * Start and end are expected to arrive in pairs, so UI such as a loading indicator can
         * toggle between them.
         */
        void onBufferingStart();

        void onBufferingEnd();
    }

    /**
     * 播放器缓冲状态变更回调
     *
     * @param listener 回调
     */
    void setOnBufferingStateChangeListener(BufferingStateListener listener);

    /**
     * 播放器seek结束回调接口
     */
    public interface SeekCompleteListener {
        /**
         * Fires after seekTo has taken effect, so getCurrentPosition reflects the new position
         * from here on.
         */
        void onSeekComplete(BasePlayer player);
    }

    /**
     * seek 完成的回调
     *
     * @param listener 回调
     */
    void setOnSeekCompleteListener(SeekCompleteListener listener);

    /**
     * This listener receives the previous width and height, unlike VideoResolutionChangedListener,
     * which receives the new size. Register it with setOnVideoResolutionChangedListener.
     */
    public interface VideoSizeChangedListener {
        void onVideoResolutionChanged(BasePlayer player, int previousWidth, int previousHeight);
    }

    /**
     * 播放器分辨率变更回调
     *
     * @param listener 回调
     */
    void setOnVideoResolutionChangedListener(VideoSizeChangedListener listener);

    /**
     * 播放的状态变更
     */
    public interface OnStateChangedListener {
        /**
         * The state is passed as a raw int, and its values are defined by the implementation.
         */
        void onStateChanged(int currentState);
    }

    /**
     * 播放器状态变更
     *
     * @param listener 可以通过此回调获取到播放器当前的状态
     */
    void setOnStateChangedListener(OnStateChangedListener listener);
}
