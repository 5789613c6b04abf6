/*
 * A video view that stacks a TextureView beneath a cover ImageView and drives a BasePlayer.
 * playVideo releases any earlier player and adds a fresh TextureView at index 0, so the cover
 * stays on top. It then creates a player from PlayerConfig and applies the stored loop, mute and
 * listener settings around prepare. The surface reaches the player in playVideo if one is already
 * held, or later through onSurfaceTextureAvailable. Size callbacks store the video dimensions and
 * set a scale matrix on the TextureView, and frame updates hide the cover unless showCover is set.
 * Setters store their value and also push it to any live player, so settings carry over to players
 * created later.
 */
package com.pelrotia.moremo.biz.common.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import app.player.BasePlayer;
import app.player.PlayerConfig;
import app.player.config.SettingItem;
import app.player.scale.PlayerReleaser;
import app.player.scale.ScaleMatrixCalculator;
import app.player.scale.Size;

public class MDDVideoView extends FrameLayout implements BasePlayer.VideoResolutionChangedListener,
    BasePlayer.VideoSizeChangedListener {

    /**
     * Null until the first playVideo and again after releasePlayer; every public control method
     * checks it and turns into a no-op, or returns 0 or false, while it is null.
     */
    private BasePlayer player;
    private TextureView textureView;
    /**
     * The last surface reported available, kept so that a player created after the surface already
     * exists can be bound at once in playVideo; it is cleared only when that same surface is
     * destroyed.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Last size from onVideoSizeChanged, used to skip repeated callbacks; releasePlayer zeroes it
     * so the next video's first size is never mistaken for a duplicate.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Passed to ScaleMatrixCalculator on each size change; it stays 0 until setScaleType is
     * called.
     */
    private int scaleType;
    private ImageView coverView;
    private boolean showCover = false;
    private BasePlayer.OnStateChangedListener stateListener;
    /**
     * Defaults to looping; applied to each new player in playVideo and to the live one in
     * setLoopPlay.
     */
    private boolean loopPlay = true;
    private boolean muteMode = false;
    private BasePlayer.BufferingStateListener bufferingListener;

    public MDDVideoView(Context context) {
        super(context);
        // Only the cover is built here; a TextureView is created for each playVideo call, and
        // adding it at index 0 later keeps the cover drawn above it.
        initCoverView();
    }

    public MDDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    private void initTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                if (player != null) {
                    // Binds a surface that appears after the player was already created in
                    // playVideo.
                    player.setSurfaceToPlayer(surfaceTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (surfaceTexture == surface) {
                    surfaceTexture = null;
                    return true;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // 隐藏播放封面
                if (!showCover) {
                    hideCover();
                }

            }
        });
        // Index 0 puts the texture below the cover that the constructor added first.
        if (getChildAt(0) != textureView) {
            addView(textureView, 0);
        }
    }

    private void initCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    private void hideCover() {
        // The check avoids repeating setVisibility calls, since onSurfaceTextureUpdated calls this
        // on every frame.
        if (coverView.getVisibility() != GONE) {
            coverView.setVisibility(GONE);
        }
    }

    private void showCover() {
        if (coverView.getVisibility() != VISIBLE) {
            coverView.setVisibility(VISIBLE);
        }
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public Boolean getMuteMode() {
        return muteMode;
    }

    /**
     * Pauses, rewinds to 0 and shows the cover again; it does nothing when no player exists.
     */
    public void jumpToStart() {
        if (player != null) {
            player.pause();
            player.seekTo(0);
            showCover();
        }
    }

    /**
     * 释放播放器
     * @param cover 是否遮盖
     */
    private void releasePlayer(final boolean cover) {
        // Zeroing the size first means a following video with the same dimensions still passes the
        // duplicate check in onVideoSizeChanged and gets a transform.
        videoWidth = 0;
        videoHeight = 0;
        removeTextureView();
        // releaseVideo passes true to leave the cover showing; playVideo passes false when
        // swapping players.
        if (cover) {
            showCover();
        }
        if (null != player) {
            player.pause();
            // The player is paused, handed to PlayerReleaser, then dropped so the null checks
            // elsewhere see no player.
            PlayerReleaser.releasePlayer(player);
            player = null;
        }
    }

    private void removeTextureView() {
        removeView(textureView);
    }

    public boolean isPlaying() {
        if (null != player) {
            return player.isPlaying();
        }
        return false;
    }

    private void updateVideoTransform(int width, int height) {
        // No matrix is computed until both dimensions are known.
        if (0 == width || 0 == height) {
            return;
        }
        Size rcViewSize =
            new Size(getWidth(), getHeight());
        Size rcVideoSize = new Size(width, height);
        // The matrix maps the video size onto the view's current size according to scaleType; if
        // the calculator returns null, the previous transform stays.
        Matrix matrix = new ScaleMatrixCalculator(rcViewSize, rcVideoSize).getScaleMatrix(scaleType);
        if (null != matrix) {
            textureView.setTransform(matrix);
        }
    }

    @Override
    public void onVideoSizeChanged(BasePlayer mp, int width, int height, int sarNum, int sarDen) {
        // Example: two callbacks of 720x1280 in a row; the second returns here and leaves the
        // transform unchanged.
        if (videoWidth == width && videoHeight == height) {
            return;
        }
        videoWidth = width;
        videoHeight = height;

        updateVideoTransform(videoWidth, videoHeight);
    }

    @Override
    public void onVideoResolutionChanged(BasePlayer mp, int width, int height) {
        // Resolution changes are only logged; the transform follows onVideoSizeChanged alone.
        MDLog.d("CosmosPlayer", "Video width=" + width + " height=" + height);
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void playVideo(String url) {
        // With no listener passed, the stored stateListener is applied by the full playVideo.
        playVideo(url, null, null);
    }

    public void releaseVideo() {
        this.releasePlayer(true);
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void seekTo(long time) {
        if (null != player) {
            player.seekTo(time);
        }
    }

    public void setLoopPlay(boolean loop) {
        loopPlay = loop;
        if (player != null) {
            player.setLoopPlay(loop);
        }
    }

    public void setMuteMode(boolean muteMode) {
        this.muteMode = muteMode;
        if (player != null) {
            player.setMuteMode(muteMode);
        }
    }

    public void setOnBufferingStateChangeListener(BasePlayer.BufferingStateListener listener) {
        // Stored like the other settings, so a player created later by playVideo picks it up.
        bufferingListener = listener;
        if (player != null) {
            player.setOnBufferingStateChangeListener(listener);
        }
    }

    public void setOnStateChangedListener(BasePlayer.OnStateChangedListener listener) {
        // The listener is stored and applied in playVideo, unless a listener is
        // passed to that call.
        if(player!=null){
            player.setOnStateChangedListener(listener);
        }
        stateListener = listener;
    }



    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // Only the cover's scaling changes here: 25 gives CENTER_CROP, 4 gives FIT_CENTER and 2
        // gives FIT_XY, and any other value leaves the cover as it was. The texture picks up the
        // new value at its next size change.
        if (scaleType == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void playVideo(String url, BasePlayer.OnStateChangedListener listener) {
        playVideo(url, (String) null, listener);
    }

    /**
     * start play a video
     *
     * @param url first url to play
     * @param standby standby url to play
     */
    public void playVideo(String url, String standby, BasePlayer.OnStateChangedListener listener) {
        // Uses resetEnable true and no extra settings.
        playVideo(url, standby, true, listener);
    }

    public void playVideo(String url, String standby, boolean resetEnable, BasePlayer.OnStateChangedListener listener, SettingItem... settings) {
        // A null or empty url returns at once and leaves any current player playing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null != player) {
            this.releasePlayer(false);
        }
        // Each call makes a new TextureView, so the player gets a surface from this view either
        // below or in onSurfaceTextureAvailable.
        initTextureView();
        Log.e("CosmosPlayer", "VideoPlayItemFragment playVideo " + url);
        player = PlayerConfig.newPlayer();
        // A listener passed here takes precedence but is not stored, so a later call without one
        // falls back to stateListener.
        if(listener != null){
            player.setOnStateChangedListener(listener);
        } else if(stateListener != null){
            player.setOnStateChangedListener(stateListener);
        }
        player.setLoopPlay(loopPlay);
        if (bufferingListener != null) {
            player.setOnBufferingStateChangeListener(bufferingListener);
        }
        player.setOnVideoSizeChangedListener(this);
        player.setOnVideoResolutionChangedListener(this);
        // An empty standby string is passed to prepare as null.
        if (!TextUtils.isEmpty(standby)) {
            player.prepare(url, standby, resetEnable, settings);
        } else {
            player.prepare(url, (String) null, resetEnable, settings);
        }
        player.setMuteMode(muteMode);
        // If no surface is held yet, onSurfaceTextureAvailable binds it once the new texture view
        // is laid out.
        if (surfaceTexture != null) {
            player.setSurfaceToPlayer(surfaceTexture);
        }
    }
}
