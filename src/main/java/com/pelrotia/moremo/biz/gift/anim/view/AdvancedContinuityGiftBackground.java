/*
 * Draws a gift banner background clipped to a rounded outline, with an optional drawable swept
 * from left to right and an optional frame animation drawn on top. setAnimType picks the
 * background and frame animation for an animation type, either from the gift's settings or from
 * per-type defaults, and sizes the view to 245 by 40 dp. onSizeChanged records the size and builds
 * the sweep animator and the clip outline, so setAnimating keeps retrying through the handler
 * until a first layout has created the animator. Delayed starts are posted under handlerToken and
 * frame ticks under frameToken, and detaching drops both.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrotia.moremo.R;

import app.ui.resource.DensityUtils;
import app.device.executor.HandlerHelper;
import com.pelrotia.moremo.biz.gift.anim.view.LottieCompat;
import gift.anim.effect.GiftBean;

import java.util.Map;

//高级连击礼物view
public class AdvancedContinuityGiftBackground extends View {

    /**
     * Drawn during the sweep, shifted right by offsetX; nothing is drawn for it while it is null
     * or while drawShader is false.
     */
    public Drawable backgroundDrawable;
    public Animator animator;
    /**
     * Rounded outline that clips every draw; it starts empty and is filled in onSizeChanged.
     */
    public Path clipPath;
    /**
     * Current sweep shift in pixels, written by the animator's update listener and read by onDraw.
     */
    public float offsetX = 0;
    public AnimationDrawable animDrawable;
    /**
     * Tags the runnables this view posts through HandlerHelper, so cancelAnim and detach can drop
     * them together.
     */
    public Object handlerToken = new Object();
    /**
     * Tags the frame ticks of animDrawable so they can be dropped on their own when the drawable
     * unschedules itself.
     */
    private final Object frameToken = new Object();

    public AdvancedContinuityGiftBackground(Context context) {
        this(context, null);
    }

    public AdvancedContinuityGiftBackground(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedContinuityGiftBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdvancedContinuityGiftBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBackground();
    }

    /**
     * Stops the frame animation, drops a pending delayed start and cancels a running sweep; work
     * posted under handlerToken is dropped as well.
     */
    public void cancelAnim() {
        if (animDrawable != null) {
            animDrawable.stop();
        }
        removeCallbacks(startAnimRunnable);
        HandlerHelper.cancelAllRunnables(handlerToken);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Sets the default banner background and creates an empty clip path; the constructors call it
     * so clipPath exists before the first onSizeChanged.
     */
    public final void initBackground() {
        setBackgroundResource(R.drawable.gift_advanced_background);
        // 超出复制的背景圆角
        clipPath = new Path();
    }


    /**
     * Measured size cached by onSizeChanged; both stay 0 until the first layout.
     */
    public int width = 0;
    public int height = 0;

    /**
     * Builds the sweep only once, and its end value is 1.5 times the width at that moment, so
     * later size changes keep the first range. For a 735 px wide view the drawable travels from 0
     * to 1102.5 px in 1020 ms, slowing toward the end.
     */
    public final void initAnimator() {
        if (animator == null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, width * 1.5f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsetX = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setDuration(1020);
            animator = valueAnimator;
        }
    }

    /**
     * Set on detach and cleared on attach; the Glide callback in setAnimType checks it before
     * touching the background.
     */
    public boolean detached;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping both tags keeps queued starts and frame ticks from running against a view that
        // is no longer attached.
        HandlerHelper.cancelAllRunnables(handlerToken);
        HandlerHelper.cancelAllRunnables(frameToken);
        detached = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initAnimator needs width set before it runs, because it fixes the sweep's end value from
        // it.
        width = getMeasuredWidth();
        initAnimator();
        height = getMeasuredHeight();

        // Corner radii of 1000 are far larger than the 40 dp banner height, so the outline's ends
        // come out fully round.
        clipPath.addRoundRect(new RectF(0, 0, width, height), 1000, 1000, Path.Direction.CCW);
        // Reapplies the frame animation's bounds for the case where loadAnimDrawable ran before
        // the view had a size.
        updateBounds();
    }

    /**
     * Fits the frame animation to the whole view; does nothing until one is loaded.
     */
    public final void updateBounds() {
        if (animDrawable == null) return;
        animDrawable.setBounds(0, 0, width, height);
    }

    /**
     * Restarts the sweep from 0; setAnimating posts it with a 200 ms delay.
     */
    public final Runnable startAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (animator != null) {
                animator.start();
            }
        }
    };

    /**
     * A resource of 0 falls back to the default frame animation, and the resource must be an
     * animation-list drawable for the cast to hold. Registering this view as the callback routes
     * the drawable's invalidation and frame scheduling into the overrides below. Starting it
     * through a post under handlerToken lets cancelAnim or detach drop a start that has not run
     * yet.
     */
    public final void loadAnimDrawable(int res) {
        if (res == 0) {
            res = R.drawable.gift_super_advance_background;
        }
        animDrawable = (AnimationDrawable) getResources().getDrawable(res);
        animDrawable.setCallback(this);
        updateBounds();
        HandlerHelper.post(handlerToken, new Runnable() {
            @Override
            public void run() {
                if (animDrawable != null) {
                    animDrawable.start();
                }
            }
        });
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // animDrawable is not the view's background or foreground, so View's own handling would
        // not recognise it; the whole view is redrawn instead.
        if (drawable == animDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Frame ticks of animDrawable go through HandlerHelper under frameToken, with the absolute
        // uptime turned into a delay. For a tick due at 5,100 ms while uptime is 5,000 ms, the
        // runnable is posted 100 ms out; a tick whose time has already come is not posted.
        if (who == animDrawable) {
            if (what != null) {
                long delay = when - SystemClock.uptimeMillis();
                if (delay > 0) {
                    HandlerHelper.postDelayed(frameToken, what, delay);
                }
            }
        } else {
            super.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == animDrawable) {
            // Clears every tick under frameToken, whichever runnable is named; only animDrawable's
            // ticks use that tag.
            HandlerHelper.cancelAllRunnables(frameToken);
        } else {
            super.unscheduleDrawable(who, what);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving first lets restore undo both the clip and the sweep translation.
        canvas.save();
        // Clipping is skipped where LottieCompat reports that the canvas cannot clip paths, which
        // leaves the corners unclipped.
        if (clipPath != null && LottieCompat.isSupportClippath(canvas)) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (backgroundDrawable != null && drawShader) {
            canvas.translate(offsetX,0);
            backgroundDrawable.draw(canvas);
        }
        if (animDrawable != null) {
            animDrawable.draw(canvas);
        }
        canvas.restore();
    }




    /**
     * When false, the sweep drawable is hidden even though the animator may keep changing offsetX.
     */
    public boolean drawShader = true;

    public void setDrawShader(boolean drawShader) {
        this.drawShader = drawShader;
        invalidate();
    }

    /**
     * Any running sweep is cancelled first, so each true call restarts it from 0 after 200 ms.
     * Before the first layout the animator does not exist yet, so the call reposts itself under
     * handlerToken and tries again until onSizeChanged has built it. A false call only cancels and
     * redraws.
     */
    public void setAnimating(boolean animating) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (animating) {
            if (animator != null) {
                HandlerHelper.postDelayed(handlerToken, startAnimRunnable, 200);
            }
            if (animator == null) {
                HandlerHelper.post(handlerToken, new Runnable() {
                    @Override
                    public void run() {
                        setAnimating(animating);
                    }
                });
            }
        }
        invalidate();
    }

    public void setAnimType(int animType, GiftBean giftBean) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // The new size is written to the params here but takes effect only when setLayoutParams
        // runs at the end.
        layoutParams.height = DensityUtils.getPixels(40f);
        layoutParams.width = DensityUtils.getPixels(245f);
        int res = 0;
        String uri = "";
        // Both maps are keyed by animation type. A background value that is an Integer is a
        // drawable resource; any other value is turned into a string and loaded as a URI.
        Map<Integer, Object> backgroundSetting = giftBean.getFloatingBackgroundSetting();
        Map<Integer, Object> floatingAnimSetting = giftBean.getFloatingAnimSetting();
        int floatAnimRes = 0;
        if (floatingAnimSetting != null && floatingAnimSetting.containsKey(animType)) {
            floatAnimRes = (Integer) floatingAnimSetting.get(animType);
        }
        if (backgroundSetting != null && backgroundSetting.containsKey(animType)) {
            Object object = backgroundSetting.get(animType);
            if (object instanceof Integer) {
                res = (int) object;
            } else {
                uri = String.valueOf(object);
            }
        }
        // Defaults apply only when the gift supplied no resource. For type 2 with no settings, the
        // background becomes bg_gift_advance_top and the frame animation bg_chat_gift_advance_top.
        // Types outside 0 to 4 keep resource 0, which clears the background.
        switch (animType) {
            case 0:
                // 送出普通礼物显示动画
                if (res == 0) {
                    res = R.drawable.gift_normal_background;
                }
                break;
            case 1:
                if (res == 0) {
                    res = R.drawable.gift_advanced_background;
                }
                break;
            case 2:
                if (res == 0) {
                    res = R.drawable.bg_gift_advance_top;
                }
                if (floatAnimRes == 0) {
                    floatAnimRes = R.drawable.bg_chat_gift_advance_top;
                }
                break;
            case 3:
                if (res == 0) {
                    res = R.drawable.bg_gift_super_advance_top;
                }
                if (floatAnimRes == 0) {
                    floatAnimRes = R.drawable.bg_chat_gift_super_advance_top;
                }
                break;
            case 4:
                // 视频礼物
                if (res == 0) {
                    res = R.drawable.gift_video_background;
                }
                break;
        }
        if (TextUtils.isEmpty(uri)) {
            setBackgroundResource(res);
        } else {
            // A remote background is fetched with no target: the old background stays until the
            // load succeeds, and the result is applied only while the view is attached. Returning
            // false leaves Glide's normal handling in place.
            Glide.with(getContext())
                    .load(uri)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!detached){
                                setBackground(resource);
                            }
                            return false;
                        }
                    }).submit();
        }
        // Types 0, 1 and 4 have no default frame animation, so without a gift setting they drop
        // the previous one.
        if (floatAnimRes == 0) {
            animDrawable = null;
        } else {
            loadAnimDrawable(floatAnimRes);
        }
        setLayoutParams(layoutParams);
    }
}
