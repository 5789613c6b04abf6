/*
 * Plays a video inside a FrameLayout. A cover ImageView is added when the view is built. Each
 * playVideo call releases any earlier player, puts a fresh TextureView beneath the cover, builds a
 * new CosmosPlayerImpl and hands it the surface once one exists. The cover hides itself on the
 * first drawn frame and comes back on releaseVideo. Reported video sizes feed applyScaleMatrix,
 * which turns scaleType into a transform on the TextureView. The control methods forward to the
 * current player and do nothing, or return 0 or false, when there is none.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import app.device.executor.TaskExecutor;
import app.player.BasePlayer;
import app.player.CosmosPlayerImpl;
import app.player.PlayerConfig;
import app.player.PlayerReleaseTask;
import app.player.config.SettingItem;
import app.player.scale.ScaleMatrixCalculator;
import app.player.scale.Size;

public class VideoView extends FrameLayout implements BasePlayer.VideoSizeChangedListener,
    BasePlayer.VideoResolutionChangedListener {

  /**
   * Added as the first child, so a TextureView inserted at index 0 is drawn beneath it and stays
   * hidden until the cover goes away.
   */
  public ImageView coverView;
  public SurfaceTexture surfaceTexture;
  public TextureView textureView;
  public BasePlayer.OnStateChangedListener stateChangedListener;
  public BasePlayer player;
  /**
   * Mirrors the cover's visibility, so the per-frame update callback calls hideCover only once for
   * each time the cover is shown.
   */
  public boolean coverVisible = true;
  public boolean loopPlay = true;
  public int scaleType;
  /**
   * Last video size applied to the transform. releasePlayer resets it to 0 so the next video's
   * first size is never skipped as a repeat.
   */
  public int videoWidth;
  public int videoHeight;
  /**
   * Passed as request headers on the next playVideo. The one-argument overload clears both
   * headers, the three-argument overload sets both, and the other overloads keep whatever the
   * setters left.
   */
  public String userAgent = null;
  public String cookie = null;

  public VideoView(Context context) {
    super(context);
    createCoverView();
  }

  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    createCoverView();
  }

  public final void createCoverView() {
    coverView = new ImageView(getContext());
    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(coverView);
  }

  /**
   * A new TextureView is built for each playback. The listener reads the player field when it
   * fires, so a surface that arrives late still reaches the player created by that playVideo call.
   */
  public final void createTextureView() {
    textureView = new TextureView(getContext());
    textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
          int height) {
        // The surface can become available before or after the player exists. This path covers
        // "after", and the check at the end of playVideo covers "before".
        surfaceTexture = surface;
        if (player != null) {
          player.setSurfaceToPlayer(surfaceTexture);
        }
      }

      @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
          int height) {

      }

      @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clears the field only when the destroyed surface is the one held, so a newer view's
        // surface is not dropped.
        if (surfaceTexture == surface) {
          surfaceTexture = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
      }

      @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (coverVisible) {
          hideCover();
        }
      }
    });
    if (getChildAt(0) != textureView) {
      // Index 0 keeps the video under the cover view in drawing order.
      addView(textureView, 0);
    }
  }

  public final void hideCover() {
    coverView.setVisibility(View.GONE);
    coverVisible = false;
  }

  public final void showCover() {
    coverVisible = true;
    coverView.setVisibility(View.VISIBLE);
  }

  public ImageView getCoverView() {
    return coverView;
  }

  public long getCurrentPosition() {
    return player != null ? player.getCurrentPosition() : 0;
  }

  public long getDuration() {
    return player != null ? player.getDuration() : 0;
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  public void pause() {
    if (player != null) {
      player.pause();
    }
  }

  public void playVideo(String videoUrl) {
    this.userAgent = null;
    this.cookie = null;
    playVideo(videoUrl, null);
  }

  public void playVideo(String videoUrl, String backupUrl) {
    // Autoplay comes from the PlayerConfig default.
    playVideo(videoUrl, backupUrl, PlayerConfig.instance.isAutoPlay(), new SettingItem[0]);
  }

  public void playVideo(String videoUrl, boolean autoPlay) {
    playVideo(videoUrl, null, autoPlay, new SettingItem[0]);
  }

  public void playVideo(String videoUrl, String backupUrl, boolean autoPlay,
      SettingItem... settings) {
    playVideo(videoUrl,backupUrl,autoPlay,null,settings);
  }

  public void playVideo(String videoUrl, String backupUrl, boolean autoPlay,String name,
      SettingItem... settings) {
    // A null or empty URL returns at once and leaves the current player playing.
    if (TextUtils.isEmpty(videoUrl)) {
      return;
    }
    if (this.player != null) {
      // Passing false leaves the cover as it is, so a visible cover keeps covering the gap until
      // the new video draws.
      releasePlayer(false);
    }
    createTextureView();
    Log.e("CosmosPlayer", "VideoPlayItemFragment playVideo " + videoUrl);
    this.player = new CosmosPlayerImpl();
    // The stored listener is only a fallback. setOnStateChangedListener stores it here only while
    // no player exists.
    if (stateChangedListener != null) {
      player.setOnStateChangedListener(stateChangedListener);
    }
    this.player.setLoopPlay(loopPlay);
    this.player.setOnVideoSizeChangedListener(this);
    player.setOnVideoResolutionChangedListener(this);
    // Headers and listeners are set before prepare so the first request and first events already
    // use them.
    player.setHttpRequestHeader(userAgent, cookie);
    // Passes the backup URL only when it is non-empty, so an empty string reaches prepare as null.
    if (!TextUtils.isEmpty(backupUrl)) {
      this.player.prepare(videoUrl,backupUrl,autoPlay,name, settings);
    }else{
      this.player.prepare(videoUrl,null,autoPlay,name, settings);
    }

    if (surfaceTexture != null) {
      this.player.setSurfaceToPlayer(surfaceTexture);
    }
  }


  public void playVideo(String videoUrl, String userAgent, String cookie) {
    this.userAgent = userAgent;
    this.cookie = cookie;
    playVideo(videoUrl, null);
  }

  public void releaseVideo() {
    releasePlayer(true);
  }

  /**
   * Zeroes the size, removes the texture view and, if asked, shows the cover. The old player is
   * paused here and released through TaskExecutor, off the calling thread.
   */
  public final void releasePlayer(boolean showCover) {
    this.videoWidth = 0;
    this.videoHeight = 0;
    removeTextureView();
    if (showCover) {
      showCover();
    }
    if (player != null) {
      player.pause();
      TaskExecutor.execute(3,
          new PlayerReleaseTask(player));
      // Cleared at once, so calls made while release is still pending see no player.
      player = null;
    }
  }

  public final void removeTextureView() {
    removeView(textureView);
  }

  public void resume() {
    if (player != null) {
      player.resume();
    }
  }

  public void seekTo(long position) {
    if (player != null) {
      player.seekTo(position);
    }
  }

  public void setCookie(String cookie) {
    this.cookie = cookie;
  }

  public void setLoopPlay(boolean loopPlay) {
    this.loopPlay = loopPlay;
    if (player != null) {
      player.setLoopPlay(loopPlay);
    }
  }

  public void setMuteMode(boolean mute) {
    if (player != null) {
      player.setMuteMode(mute);
    }
  }

  /**
   * With a live player the listener goes only to that player. Without one, it is stored for the
   * next playVideo.
   */
  public void setOnStateChangedListener(BasePlayer.OnStateChangedListener stateChangedListener) {
    if (player != null) {
      player.setOnStateChangedListener(stateChangedListener);
    } else {
      this.stateChangedListener = stateChangedListener;
    }
  }

  public void setScaleType(int scaleType) {
    this.scaleType = scaleType;
    // 25 maps the cover to CENTER_CROP, 4 to FIT_CENTER and 2 to FIT_XY. Any other value leaves
    // the cover unchanged and makes applyScaleMatrix build no matrix. The current video's
    // transform is not rebuilt here; the new value takes effect on the next size change.
    if (scaleType == 25) {
      coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    } else if (scaleType == 4) {
      coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else if (scaleType == 2) {
      coverView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
  }

  public void setUserAgnet(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override public void onVideoResolutionChanged(BasePlayer player, int width, int height) {
    MDLog.d("CosmosPlayer","Video width=" + width + " height=" + height);
  }

  @Override
  public void onVideoSizeChanged(BasePlayer player, int width, int height, int widthMax,
      int heightMax) {
    // A repeat of the applied size skips rebuilding the matrix.
    if (this.videoWidth == width && this.videoHeight == height) {
      return;
    }
    this.videoWidth = width;
    this.videoHeight = height;
    applyScaleMatrix(width, height);
  }

  public final void applyScaleMatrix(int width, int height) {
    // A zero size would divide by zero in the rate sums below.
    if (width == 0 || height == 0) {
      return;
    }
    Size view = new Size(getWidth(), getHeight());
    Size video = new Size(width, height);
    ScaleMatrixCalculator calculator = new ScaleMatrixCalculator(view, video);
    Matrix matrix = null;
    switch (scaleType) {
      // The factors are relative to the TextureView's default stretch of the frame to the view.
      // For a 1080x1920 view and a 1920x1080 video: x rate 0.5625, y rate 1.778, max 1.778, so
      // scale is about (3.16, 1). The frame fills the view and the sides are cropped.
      case 25: {
        Size viewSize = calculator.viewSize;
        Size videoSize = calculator.imageSize;
        float defaultScaledXRate = (float) viewSize.width / videoSize.width;
        float defaultScaledYRate = (float) viewSize.height / videoSize.height;
        float newRate = Math.max(defaultScaledXRate, defaultScaledYRate);
        float scaleXRate = newRate / defaultScaledXRate;
        float scaleYRate = newRate / defaultScaledYRate;
        matrix = calculator.buildMatrix(scaleXRate, scaleYRate, 25);
      }
      break;
      // Same inputs as above: min 0.5625 gives a scale of (1, about 0.316). The whole frame fits,
      // with bands above and below.
      case 4: {
        Size viewSize = calculator.viewSize;
        Size videoSize = calculator.imageSize;
        float defaultScaledXRate = (float) viewSize.width / videoSize.width;
        float defaultScaledYRate = (float) viewSize.height / videoSize.height;
        float newRate = Math.min(defaultScaledXRate, defaultScaledYRate);
        float scaleXRate = newRate / defaultScaledXRate;
        float scaleYRate = newRate / defaultScaledYRate;
        matrix = calculator.buildMatrix(scaleXRate, scaleYRate, 4);
      }
      break;
      case 2:
        // Scale (1, 1) keeps the default stretch to the view.
        matrix = calculator.buildMatrix(1, 1, 2);
        break;
    }
    // No matrix is built for an unrecognised scaleType, so the texture's current transform stays.
    if (matrix != null) {
      textureView.setTransform(matrix);
    }
  }
}
