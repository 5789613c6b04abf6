package com.pelrotia.moremo.biz.gift.anim.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import java.io.File;
import java.util.List;

import app.gift.player2.GiftEffectCache;
import app.util3.BaseDownloadResourceHelper;
import image.glide.ImageLoader2;

/**
 * Plays a gift's full-screen video effect: the effect's resource is fetched through
 * GiftEffectCache (an unpacked folder holding the video), the people it is for are shown above it
 * (avatar and name, below the top distance), and the listener hears when it ends or fails.
 */
public class VideoEffectView extends FrameLayout {

    public interface OnVideoCompleteListener {
        void onVideoEffectComplete();

        void onError();
    }

    public interface VideoEffectCompleteListener extends OnVideoCompleteListener {
    }

    public VideoView videoView;
    public LinearLayout usersLayout;
    public OnVideoCompleteListener listener;
    public boolean started;
    public String resourceId;

    public VideoEffectView(Context context) {
        this(context, null);
    }

    public VideoEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        usersLayout = new LinearLayout(context);
        usersLayout.setOrientation(LinearLayout.HORIZONTAL);
        usersLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(usersLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(false);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(true);
                return true;
            }
        });
    }

    public void setTopDistance(int topDistance) {
        usersLayout.setPadding(0, topDistance, 0, 0);
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.listener = listener;
    }

    public boolean isStart() {
        return started;
    }

    /**
     * Starts the effect for the given people (avatars and names, in the same order). An effect
     * without a resource fails at once.
     */
    public void showGiftAnim(GiftEffect effect, List<String> avatars, List<String> names) {
        if (effect == null || effect.isNotValid()) {
            finish(true);
            return;
        }
        started = true;
        resourceId = effect.getResourceId();
        showUsers(avatars, names);
        GiftEffectCache.getInstance().downloadResource(resourceId, effect.getResourceUrl(),
                new BaseDownloadResourceHelper.PrepareListener() {
                    @Override
                    public void prepared(File file) {
                        play(file);
                    }

                    @Override
                    public void onFail() {
                        finish(true);
                    }
                });
    }

    public void showUsers(List<String> avatars, List<String> names) {
        usersLayout.removeAllViews();
        int count = Math.max(avatars == null ? 0 : avatars.size(), names == null ? 0 : names.size());
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LinearLayout user = new LinearLayout(getContext());
            user.setOrientation(LinearLayout.VERTICAL);
            user.setGravity(Gravity.CENTER_HORIZONTAL);
            user.setPadding(size / 4, 0, size / 4, 0);
            ImageView avatar = new ImageView(getContext());
            user.addView(avatar, new LinearLayout.LayoutParams(size, size));
            if (avatars != null && i < avatars.size()) {
                ImageLoader2.loadCircle(avatar, avatars.get(i));
            }
            TextView name = new TextView(getContext());
            name.setTextColor(Color.WHITE);
            name.setSingleLine(true);
            if (names != null && i < names.size()) {
                name.setText(names.get(i));
            }
            user.addView(name);
            usersLayout.addView(user);
        }
    }

    /** The resource is a folder holding the video, or the video itself. */
    public void play(File resource) {
        if (!started) {
            return;
        }
        File video = findVideo(resource);
        if (video == null) {
            finish(true);
            return;
        }
        videoView.setVideoPath(video.getAbsolutePath());
        videoView.start();
    }

    public static File findVideo(File resource) {
        if (resource == null || !resource.exists()) {
            return null;
        }
        if (resource.isFile()) {
            return resource;
        }
        File[] files = resource.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                return file;
            }
        }
        for (File file : files) {
            File inner = file.isDirectory() ? findVideo(file) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public void finish(boolean error) {
        started = false;
        usersLayout.removeAllViews();
        OnVideoCompleteListener l = listener;
        if (l != null) {
            if (error) {
                l.onError();
            } else {
                l.onVideoEffectComplete();
            }
        }
    }

    /** Stops a playing effect without telling the listener. */
    public void stopAnim() {
        if (resourceId != null) {
            GiftEffectCache.getInstance().removePrepareListenerFromMap(resourceId);
        }
        started = false;
        videoView.stopPlayback();
        usersLayout.removeAllViews();
    }

    public void destroy() {
        stopAnim();
        listener = null;
    }
}
