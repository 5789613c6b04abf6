/*
 * Shows a gift image with a Lottie animation beside it and picks one of five effects from animType
 * when refreshGiftAnim is called, so setAnimType must be called first. Each effect makes the image
 * and the Lottie container visible, reports that to VdsAgent, starts a property animation on the
 * image and plays a JSON animation through LottieHelper, keeping the task in currentTask. The view
 * keeps one AnimatorSet at a time: each effect ends the previous set, builds a new one and starts
 * it after a short delay posted under handlerToken. Detaching drops those posts, and destroy ends
 * and releases every animator and the Lottie playback.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

import app.device.executor.HandlerHelper;
import com.pelrotia.moremo.biz.gift.anim.view.ElasticInterpolator;
import app.session.util.ScreenUtils;
import com.pelrotia.moremo.biz.gift.anim.view.LottieHelper;

import java.util.HashMap;
import java.util.Map;

public class ContinuityGiftView extends LinearLayout {


    /**
     * Elastic easing shared by the scale animations; it is built in initViews.
     */
    public Interpolator interpolator;
    public ObjectAnimator pulseScaleXAnimator;
    public ObjectAnimator pulseScaleYAnimator;


    /**
     * Tags the delayed animation starts so onDetachedFromWindow can drop them before they run.
     */
    public Object handlerToken =  new Object();

    public ObjectAnimator alphaAnimator;
    public ObjectAnimator translationYAnimator;
    public ObjectAnimator translationXAnimator;
    /**
     * Selects the effect that refreshGiftAnim plays; values 0 to 4 are handled and any other value
     * plays nothing.
     */
    public int animType;
    /**
     * Task returned by LottieHelper for the latest Lottie play; destroy cancels it.
     */
    public LottieHelper.LottiePlayTask currentTask;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    /**
     * The set started by the play methods, replaced by every effect; playGiftScaleAnim's set is
     * not stored here.
     */
    public AnimatorSet animatorSet;

    public ImageView imageView;
    public LottieAnimationView lottieView;


    public ContinuityGiftView(Context context) {
        super(context);
        initViews(context);
    }

    public ContinuityGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContinuityGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public FrameLayout shipLayout;

    /**
     * Maps a Lottie JSON asset to the folder its images are read from.
     */
    public final Map<String, String> assetFolders = new HashMap<>();

    /**
     * end() rather than cancel() moves running children to their final values and fires end
     * listeners, which playShipAnim relies on to reset the image's translation.
     */
    public final void cancelAnimatorSet() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
    }

    public final void initViews(Context context) {

        // With a null context nothing is inflated and the view fields stay null.
        if (context == null) return;
        // Inflating with this as the parent attaches the layout's children here, so lookups on the
        // returned view find them.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_continuity_gift, this);
        imageView = inflate.findViewById(R.id.imgview);
        lottieView = inflate.findViewById(R.id.iv_frame);
        shipLayout = inflate.findViewById(R.id.chat_gift_ship_layout);
        this.interpolator = new ElasticInterpolator(40f, 30f, 90f);

        assetFolders.put("super_gift/json/crown.json", "super_gift/imgs");
        assetFolders.put("super_gift/json/aura.json", "super_gift/aura_imgs");

    }

    /**
     * Crown effect: the image pulses in scale and fades between half and full opacity while
     * crown.json plays with its images from super_gift/imgs.
     */
    public final void playCrownAnim() {
        imageView.setVisibility(VISIBLE);
        shipLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(shipLayout, VISIBLE);
        playPulseAnim();
        lottieView.setImageAssetsFolder(assetFolders.get("super_gift/json/crown.json"));
        this.currentTask = LottieHelper.loadJsonAndPlay("super_gift/json/crown.json", lottieView);
    }

    /**
     * Pending delayed starts under handlerToken are not dropped here; onDetachedFromWindow cancels
     * them before it calls this method. Ending the set first lets playShipAnim's listener reset
     * the translation. Each animator is then nulled, so the next effect builds it again.
     */
    public void destroy() {
        clearAnimation();
        cancelAnimatorSet();
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (translationXAnimator != null) {
            if (translationXAnimator.isRunning()) {
                translationXAnimator.end();
            }
            translationXAnimator = null;
        }
        if (translationYAnimator != null) {
            if (translationYAnimator.isRunning()) {
                translationYAnimator.end();
            }
            translationYAnimator = null;
        }
        if (alphaAnimator != null) {
            if (alphaAnimator.isRunning()) {
                alphaAnimator.end();
            }
            alphaAnimator = null;
        }
        if (lottieView != null) {
            LottieHelper.cancelAnima(lottieView);
            lottieView.cancelAnimation();
        }

        if (scaleXAnimator != null) {
            if (scaleXAnimator.isRunning()) {
                scaleXAnimator.end();
            }
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            if (scaleYAnimator.isRunning()) {
                scaleYAnimator.end();
            }
            scaleYAnimator = null;
        }
        if (pulseScaleXAnimator != null) {
            if (pulseScaleXAnimator.isRunning()) {
                pulseScaleXAnimator.end();
            }
            pulseScaleXAnimator = null;
        }
        if (pulseScaleYAnimator != null) {
            if (pulseScaleYAnimator.isRunning()) {
                pulseScaleYAnimator.end();
            }
            pulseScaleYAnimator = null;
        }
    }

    public final void playAuraAnim() {
        imageView.setVisibility(VISIBLE);
        shipLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(shipLayout, VISIBLE);
        playScaleInAnim();
        lottieView.setImageAssetsFolder(assetFolders.get("super_gift/json/aura.json"));
        this.currentTask = LottieHelper.loadJsonAndPlay("super_gift/json/aura.json", lottieView);
    }

    /**
     * Sets no image folder, so lottieView keeps whichever folder an earlier effect set.
     */
    public final void playCakeAnim() {
        imageView.setVisibility(VISIBLE);
        shipLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(shipLayout, VISIBLE);
        playScaleInAnim();
        this.currentTask = LottieHelper.loadJsonAndPlay("super_gift/json/cake.json", lottieView);
    }

    /**
     * star.json plays with its images looked up in the aura folder.
     */
    public final void playStarAnim() {
        imageView.setVisibility(VISIBLE);
        shipLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(shipLayout, VISIBLE);
        playScaleInAnim();
        lottieView.setImageAssetsFolder(assetFolders.get("super_gift/json/aura.json"));
        this.currentTask = LottieHelper.loadJsonAndPlay("super_gift/json/star.json", lottieView);
    }


    public final void playShipLottie() {
        imageView.setVisibility(VISIBLE);
        shipLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(shipLayout, VISIBLE);
        playShipAnim();
        this.currentTask = LottieHelper.loadJsonAndPlay("super_gift/json/ship.json", lottieView);
    }

    /**
     * Scales the image from 0.9 to 1 with the elastic easing, and the set's 500 ms duration
     * overrides the children's own durations. The scale animators are built once and reused until
     * destroy clears them.
     */
    public final void playScaleInAnim() {
        cancelAnimatorSet();
        animatorSet = new AnimatorSet();
        if (scaleXAnimator == null) {
            scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0.9f,
                    1f);
            scaleXAnimator.setInterpolator(interpolator);
        }
        if (scaleYAnimator == null) {
            scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0.9f, 1f);
            scaleYAnimator.setInterpolator(interpolator);
        }
        animatorSet.setDuration(500);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        // Captured so the delayed start runs this set even if animatorSet is replaced or cleared
        // during the 200 ms wait.
        final AnimatorSet startSet = animatorSet;
        HandlerHelper.postDelayed(handlerToken, new Runnable() {
            @Override
            public void run() {
                startSet.start();
            }
        }, 200);
    }

    public final void playPulseAnim() {
        cancelAnimatorSet();
        animatorSet = new AnimatorSet();
        if (pulseScaleXAnimator == null) {
            pulseScaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0.9f,
                    1f);
            pulseScaleXAnimator.setInterpolator(interpolator);
        }
        if (pulseScaleYAnimator == null) {
            pulseScaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0.9f, 1f);
            pulseScaleYAnimator.setInterpolator(interpolator);
        }
        // Rebuilt on each call and kept in the field so destroy can end it. It repeats forever in
        // reverse, so the set never ends on its own and keeps running until cancelAnimatorSet or
        // destroy ends it.
        alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 0.5f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet.setDuration(500);
        animatorSet.play(pulseScaleXAnimator).with(pulseScaleYAnimator).with(alphaAnimator);
        // Unlike playScaleInAnim, this runnable reads the field when it runs, so it starts
        // whichever set is current at that moment.
        HandlerHelper.postDelayed(handlerToken, new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 200);
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the posts first keeps a delayed start from running on animators that destroy is
        // about to end.
        HandlerHelper.cancelAllRunnables(handlerToken);
        destroy();
        super.onDetachedFromWindow();
    }


    /**
     * 入场放大 回弹效果
     *
     * @param scaleType
     */
    public void playGiftScaleAnim(int scaleType) {
        // scaleType 2 grows from 1 to 1.2, scaleType 3 from 1.2 to 1.4, and any other value from
        // 0.9 to 1, each over 500 ms with elastic easing.
        float old;
        float reset;
        if (scaleType == 2) {
            old = 1;
            reset = 1.2f;
        } else if (scaleType == 3) {
            old = 1.2f;
            reset = 1.4f;
        } else {
            old = 0.9f;
            reset = 1;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, old, reset);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, old, reset);
        // This set starts at once and is stored in no field, so cancelAnimatorSet and destroy
        // cannot end it.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(interpolator);
        set.play(animator).with(animatorY);
        set.start();
    }


    /**
     * 展示浮动动画
     */
    public void playShipAnim() {
        cancelAnimatorSet();
        animatorSet = new AnimatorSet();
        // Fades the image in over 500 ms; no duration is set on the set, so each child keeps its
        // own.
        alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 0f, 1f);
        alphaAnimator.setDuration(500);

        // The image drifts down by ScreenUtils.getPixels(8f) and left by
        // ScreenUtils.getPixels(10f) and back every 600 ms, forever, so the set ends only when
        // something ends it.
        if (translationYAnimator == null) {
            translationYAnimator = ObjectAnimator.ofFloat(imageView, "translationY",
                    0, ScreenUtils.getPixels(8f));
            translationYAnimator.setDuration(600);
            translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            translationYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (translationXAnimator == null) {
            translationXAnimator = ObjectAnimator.ofFloat(imageView, "translationX", 0,
                    ScreenUtils.getPixels(-10f));
            translationXAnimator.setDuration(600);
            translationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            translationXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            translationXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        animatorSet.play(translationYAnimator).with(translationXAnimator).with(alphaAnimator);
        // When the set is ended, for example by cancelAnimatorSet, the image returns to its
        // resting position.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setTranslationX(0);
                imageView.setTranslationY(0);
            }
        });
        HandlerHelper.postDelayed(handlerToken, new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 100);
    }

    //展示动画
    public void refreshGiftAnim() {
        // Type 0 plays star, 1 cake, 2 crown, 3 ship and 4 aura.
        switch (animType) {
            case 0:
                playStarAnim();
                break;
            case 1:
                playCakeAnim();
                break;
            case 2:
                playCrownAnim();
                break;
            case 3:
                playShipLottie();
                break;
            case 4:
                playAuraAnim();
                break;
        }
    }

    public void setImageDrawable(Drawable drawable) {
        // Sets the drawable as the image view's background, not as its source image.
        this.imageView.setBackgroundDrawable(drawable);
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

}
