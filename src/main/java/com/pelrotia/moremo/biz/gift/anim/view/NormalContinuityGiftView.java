/*
 * Shows one gift card that slides in from the left, pulses a combo counter and slides out,
 * reporting each phase to an AnimStateListener. The usual order is setGiftBeanAndSettingInfo, then
 * setVisibility(VISIBLE, true) to run the entrance. When the entrance ends, a repeat count above 1
 * plays the counter scale animation before onNormalInAnimEnd fires, and repeatPending carries that
 * state between the two animators. Later playContinuityAnim calls bump the counter and cancel any
 * pending hide, while a delayed hide posts hideRunnable to run the exit and onNormalOutAnimEnd.
 * All posted runnables share handlerToken, so cancelAllAnim can drop them together.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import gift.anim.effect.GiftBean;
import image.glide.ImageLoader2;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.session.util.NumberUtils;
import app.session.util.ScreenUtils;

/**
 * @ClassName NormalContinuityGiftView
 */
public class NormalContinuityGiftView extends RelativeLayout {

    /**
     * onNormalInAnimEnd comes from one of three places: the in-animation itself, the counter
     * animation that follows it, or playOutAnim when that counter animation is cut short.
     */
    public interface AnimStateListener {
        /**
         * 动画开始
         */
        void onNormalInAnimStart();

        /**
         * 动画结束
         */
        void onNormalInAnimEnd();

        /**
         * 消失动画结束
         */
        void onNormalOutAnimEnd();

        /**
         * Fires when a counter scale animation ends while no entrance is pending, as after a
         * playContinuityAnim tick.
         */
        void onTextContinuityAnimEnd();
    }

    /**
     * Token that groups every runnable this view posts through HandlerHelper. cancelAllAnim uses it
     * to drop them all at once.
     */
    public Object handlerToken = new Object();
    public ImageView avatarIv;
    public TextView titleTv;
    public TextView descTv;
    public ContinuityGiftView superGiftIv;
    public AdvancedContinuityGiftBackground animBgIv;
    public Animator inAnim;
    public Animator outAnim;

    /**
     * 礼物说明右侧的数字热度连击文本
     */
    public TextView mGiftNumbTv;
    /**
     * 数字热度连击文本背景图片
     */
    public ImageView mGiftNumbBg;

    /**
     * 数字连击文本的缩放动画
     */
    public Animator numberScaleAnim;

    /**
     * 入场动画的插值器
     */
    public Interpolator interpolator;
    /**
     * 标题和描述滑入的插值器
     */
    public Interpolator slideInterpolator;

    public GiftBean giftBean;

    public int giftNumber;

    public int animType;

    /**
     * True from scheduleDelayedHide until the hide runs or playContinuityAnim cancels it; read
     * through isPauseStateBetweenInAndOut.
     */
    public boolean pauseBetweenInAndOut;

    /**
     * Slide distance for both the in- and out-animators. 0 means not yet measured, which makes an
     * animated setVisibility wait for a pre-draw pass.
     */
    public int measuredWidth = 0;
    /**
     * While true, playInAnim, playOutAnim and scheduleDelayedHide return without doing anything.
     */
    public boolean released = false;

    public AnimStateListener stateListener;

    /**
     * 入场动画结束后仍需播放数字连击动画时为 true
     */
    public boolean repeatPending;

    public NormalContinuityGiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NormalContinuityGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NormalContinuityGiftView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Passes the type on to both child views; the same type also selects the hide delay in
     * getDelay.
     */
    public void setAnimType(int animType, GiftBean giftBean) {
        this.animType = animType;
        superGiftIv.setAnimType(animType);
        animBgIv.setAnimType(animType, giftBean);
    }

    public void setSuperGift(Drawable d) {
        superGiftIv.setImageDrawable(d);
    }

    public void setAvatar(Drawable d) {
        avatarIv.setImageDrawable(d);
    }

    /**
     * fileType 0 loads a corner-rounded avatar with radius argument 16, and 1 loads a circular
     * one; any other value leaves the avatar unchanged.
     */
    public void setAvatarUrl(String url, int fileType) {
        if (fileType == 0) {
            ImageLoaderHelper.loadAvatarWithCorner(16, url, avatarIv);
        } else if (fileType == 1) {
            ImageLoader2.loadCircle(avatarIv, url);
        }
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setDesc(CharSequence desc) {
        descTv.setText(desc);
    }


    /**
     * Without animation this is a plain visibility change. With animation, VISIBLE plays the
     * entrance and GONE schedules the delayed hide; other values do nothing.
     */
    public void setVisibility(final int visibility, boolean needAnim) {
        if (!needAnim) {
            setVisibility(visibility);
            VdsAgent.onSetViewVisibility(this, visibility);
        } else {
            // The slide animators need the width, so on first use it is read in a one-shot
            // pre-draw listener. Returning false cancels that drawing pass, so the card is not
            // drawn in place before the animation starts.
            if (measuredWidth <= 0) {
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        NormalContinuityGiftView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                        measuredWidth = NormalContinuityGiftView.this.getMeasuredWidth();
                        applyVisibilityState(visibility);
                        return false;
                    }
                });
            } else {
                applyVisibilityState(visibility);
            }
        }
    }

    public final void applyVisibilityState(int visibility) {
        if (visibility == VISIBLE) {
            playInAnim();
        } else if (visibility == GONE) {
            scheduleDelayedHide();
        }
    }

    /**
     * Total display time in ms: the hide delay plus a fixed 3100. For example, animType 0 gives
     * 2000 + 3100 = 5100.
     */
    public int getAnimTime() {
        int retTime = getDelay() + 3100;
        return retTime;
    }

    /**
     * Hold time in ms before hideRunnable plays the exit. Unknown types give 0, so the hide is
     * posted with no delay.
     */
    private int getDelay() {
        int delay;
        switch (animType) {
            case 0:
                delay = 2000;
                break;
            case 1:
                delay = 3000;
                break;
            case 2:
            case 3:
                delay = 200;
                break;
            case 4:
            case 5:
                delay = 1;
                break;
            default:
                delay = 0;
                break;
        }
        return delay;
    }

    public View getSuperGiftView() {
        return superGiftIv;
    }

    /**
     * Cancelling calls each animator's onAnimationCancel, whose canceled flag stops the end
     * callbacks from notifying the listener. Runnables posted under handlerToken are dropped as
     * well.
     */
    public void cancelAllAnim() {
        if (inAnim != null && inAnim.isRunning()) {
            inAnim.cancel();
        }
        if (outAnim != null && outAnim.isRunning()) {
            outAnim.cancel();
        }
        if (animBgIv != null) {
            animBgIv.cancelAnim();
        }
        if (numberScaleAnim != null && numberScaleAnim.isRunning()) {
            numberScaleAnim.cancel();
        }
        HandlerHelper.cancelAllRunnables(handlerToken);
    }

    /**
     * Left margin of the counter by digit count: below 10 uses 22, 10 to 99 uses 17, and 100 and
     * above uses 12, each passed through ScreenUtils.getPixels. The layout params are reassigned
     * only when the margin changes, which avoids a relayout on every tick.
     */
    public final void adjustNumberMargin() {
        int number = giftBean.getRepeatTimes();
        int x = ScreenUtils.getPixels(17.0F);
        if (number < 10) {
            x = ScreenUtils.getPixels(22.0F);
        } else if (number >= 100) {
            x = ScreenUtils.getPixels(12.0F);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGiftNumbTv.getLayoutParams();
        if (layoutParams.leftMargin != x) {
            layoutParams.leftMargin = x;
            mGiftNumbTv.setLayoutParams(layoutParams);
        }
    }

    private void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Handles a new combo tick; a null bean triggers the animated hide instead. Otherwise the
     * stored bean and count are replaced, the counter is shown if above 1, and a fresh scale
     * animation starts. Any pending hide is cancelled, so the card stays up while combos keep
     * arriving.
     */
    public void playContinuityAnim(GiftBean giftBean) {
        if (giftBean == null) {
            setVisibility(GONE, true);
            return;
        }
        this.giftBean = giftBean;
        final int number = giftBean.getRepeatTimes();
        giftNumber = number;
        // 显示数字连击
        if (number > 1) {
            mGiftNumbTv.setText(formatNumber(number));
            mGiftNumbTv.setTextColor(giftBean.getNumTextColor());
            mGiftNumbTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mGiftNumbTv, View.VISIBLE);
        }

        final CharSequence desc = giftBean.getDesc();
        if (StringUtils.isNotEmpty(desc)) {
            setDesc(desc);
        }

        // Rebuilt on every tick because the start and end scale depend on whether this bean
        // crosses a combo threshold.
        initTextContinuityAnim();
        numberScaleAnim.start();
        if (giftBean.isComboLevel2Threshold() || giftBean.isComboLevel3Threshold()) {
            superGiftIv.playGiftScaleAnim(giftBean.getComboLevel());
        }
        HandlerHelper.cancelSpecificRunnable(handlerToken, hideRunnable);
        pauseBetweenInAndOut = false;
    }

    /**
     * giftBean must already be set, since its repeat count decides whether the counter is hidden
     * before the entrance.
     */
    public void playInAnim() {
        if (released) {
            return;
        }
        clearAnimation();
        initInAnim();
        if (giftBean.getRepeatTimes() <= 1) {
            mGiftNumbTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mGiftNumbTv, View.GONE);
        }
        inAnim.start();
    }

    /**
     * Runs the exit at once, after cancelling everything that is running. If the counter animation
     * was still finishing the entrance, onNormalInAnimEnd is sent here, because the cancel
     * suppressed that animation's own end callback.
     */
    public final void playOutAnim() {
        if (released) {
            return;
        }
        pauseBetweenInAndOut = false;
        cancelAllAnim();
        if (repeatPending) {
            repeatPending = false;
            notifyInAnimEnd();
        }
        mGiftNumbTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mGiftNumbTv, View.GONE);
        initOutAnim();
        outAnim.start();
    }

    /**
     * Inflates the shared layout into this view and starts INVISIBLE; the animator listeners make
     * the card VISIBLE when an animation starts.
     */
    public final void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.include_continuity_gift_view, this);
        animBgIv = view.findViewById(R.id.advanced_background);
        avatarIv = view.findViewById(R.id.avatar);
        titleTv = view.findViewById(R.id.title);
        descTv = view.findViewById(R.id.desc);
        superGiftIv = view.findViewById(R.id.super_gift);

        mGiftNumbTv = view.findViewById(R.id.numb);
        mGiftNumbBg = view.findViewById(R.id.text_background_anim);
        setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(this, INVISIBLE);
        interpolator = new ElasticInterpolator(5.0F, 30.0F, 100.0F);
        slideInterpolator = new ElasticInterpolator(6.0F, 30.0F, 90.0F);
    }

    /**
     * Posted by scheduleDelayedHide under handlerToken; runs the exit when the hold time ends.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            playOutAnim();
        }
    };

    /**
     * true waits the getDelay hold time before sliding out; false slides out immediately.
     */
    public void finishContinuityGiftPlay(boolean isDelay) {
        if (isDelay) {
            scheduleDelayedHide();
        } else {
            playOutAnim();
        }
    }

    public boolean isPauseStateBetweenInAndOut() {
        return pauseBetweenInAndOut;
    }

    /**
     * Builds the exit now, then replaces any earlier pending hide with a fresh one, so repeated
     * calls restart the hold time instead of stacking.
     */
    public final void scheduleDelayedHide() {
        if (released) {
            return;
        }
        clearAnimation();
        initOutAnim();
        HandlerHelper.cancelSpecificRunnable(handlerToken, hideRunnable);
        HandlerHelper.postDelayed(handlerToken, hideRunnable, getDelay());
        pauseBetweenInAndOut = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both the view's own message queue and the HandlerHelper token, covering runnables
        // posted either way.
        removeCallbacks(hideRunnable);
        clearAnimation();
        cancelAllAnim();
    }

    /**
     * Built once and reused, so the slide distance is the measuredWidth at first build. The whole
     * view slides in from -measuredWidth over 1000 ms, and the title and description slide in with
     * 20 and 80 ms delays. After the description, a 1.0 to 0.7 alpha pulse runs three 500 ms
     * passes, so the set lasts 80 + 1000 + 1500 = 2580 ms.
     */
    public final void initInAnim() {
        if (inAnim == null) {
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -measuredWidth, 0);
            alpha.setInterpolator(interpolator);
            alpha.setDuration(1000L);

            final ObjectAnimator translationTitle = ObjectAnimator.ofFloat(titleTv, View.TRANSLATION_X,
                    ScreenUtils.getPixels(-48.0F),
                    ScreenUtils.getPixels(5.0F));
            translationTitle.setInterpolator(slideInterpolator);
            translationTitle.setDuration(1000L);
            translationTitle.setStartDelay(20L);

            final ObjectAnimator translationDesc = ObjectAnimator.ofFloat(descTv, View.TRANSLATION_X,
                    ScreenUtils.getPixels(-48.0F),
                    ScreenUtils.getPixels(5.0F));
            translationDesc.setInterpolator(slideInterpolator);
            translationDesc.setDuration(1000L);
            translationDesc.setStartDelay(80L);

            final ObjectAnimator scaleInTextAnim = ObjectAnimator.ofFloat(descTv, "Alpha", 1.0f, 0.7f);
            scaleInTextAnim.setRepeatMode(ValueAnimator.REVERSE);
            scaleInTextAnim.setRepeatCount(2);
            scaleInTextAnim.setDuration(500);

            ValueAnimator transBgAnim = ValueAnimator.ofFloat(0f, 1);
            transBgAnim.setInterpolator(interpolator);
            transBgAnim.setDuration(800L);

            AnimatorSet set = new AnimatorSet();
            set.play(alpha);
            set.play(translationTitle);
            set.play(scaleInTextAnim).after(translationDesc);
            // Starts 200 ms after the set begins and runs for 800 ms.
            set.play(transBgAnim).after(200L);
            set.addListener(new AnimatorListenerAdapter() {
                public boolean canceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(NormalContinuityGiftView.this, View.VISIBLE);
                    canceled = false;
                    // A restart while a counter animation is still pending does not report a
                    // second start.
                    if (!repeatPending) {
                        notifyInAnimStart();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // cancel() also calls onAnimationEnd, so a cancelled entrance reports nothing.
                    if (canceled) {
                        return;
                    }
                    // With a count above 1, the entrance is reported finished only after the
                    // counter animation, which checks repeatPending.
                    if (giftNumber > 1) {
                        repeatPending = true;
                        NormalContinuityGiftView.this.showNumber();
                    } else {
                        repeatPending = false;
                        notifyInAnimEnd();
                    }
                }
            });
            inAnim = set;
        }
    }

    public final void initOutAnim() {
        if (outAnim == null) {
            final ObjectAnimator out = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0, -measuredWidth);
            out.setDuration(300L);
            AnimatorSet set = new AnimatorSet();
            set.play(out);
            set.addListener(new AnimatorListenerAdapter() {
                public boolean canceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(NormalContinuityGiftView.this, View.VISIBLE);
                    canceled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The card is hidden even when the exit is cancelled, but only a completed
                    // exit is reported.
                    setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(NormalContinuityGiftView.this, GONE);
                    if (!canceled) {
                        notifyOutAnimEnd();
                    }
                }
            });
            outAnim = set;
        }
    }

    /**
     * Counter scale animation over 300 ms with the entrance interpolator: 0.5 to 1.0 normally, or
     * 0.8 to 1.8 when the bean is at a level-2 or level-3 combo threshold.
     */
    public void initTextContinuityAnim() {
        float startScale = 0.5f;
        float endScale = 1.0f;
        if (giftBean.isComboLevel2Threshold() || giftBean.isComboLevel3Threshold()) {
            startScale = 0.8f;
            endScale = 1.8f;
        }
        final ObjectAnimator scaleTextXAnim = ObjectAnimator.ofFloat(mGiftNumbTv, View.SCALE_X, startScale, endScale);
        final ObjectAnimator scaleTextYAnim = ObjectAnimator.ofFloat(mGiftNumbTv, View.SCALE_Y, startScale, endScale);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleTextXAnim, scaleTextYAnim);
        set.setInterpolator(interpolator);
        set.setDuration(300L);
        set.addListener(new AnimatorListenerAdapter() {
            public boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (giftBean != null) {
                    adjustNumberMargin();
                    mGiftNumbBg.setVisibility(View.VISIBLE);
                    // The resource must be an animation drawable, since the background is cast to
                    // AnimationDrawable and started.
                    mGiftNumbBg.setBackgroundResource(giftBean.getNumAnimDrawableResource());
                    ((AnimationDrawable) mGiftNumbBg.getBackground()).start();
                }
                canceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mGiftNumbBg.setVisibility(View.INVISIBLE);
                if (canceled) {
                    return;
                }
                // A pending flag means this counter animation ends the entrance begun in
                // initInAnim; otherwise it was a plain combo tick.
                if (repeatPending) {
                    notifyInAnimEnd();
                    repeatPending = false;
                } else {
                    notifyTextAnimEnd();
                }
            }
        });
        numberScaleAnim = set;
    }

    /**
     * Called when the entrance ends with a count above 1; reuses the last built counter animation
     * if there is one.
     */
    public final void showNumber() {
        mGiftNumbTv.setText(formatNumber(giftNumber));
        mGiftNumbTv.setTextColor(giftBean.getNumTextColor());
        mGiftNumbTv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mGiftNumbTv, View.VISIBLE);
        if (numberScaleAnim == null) {
            initTextContinuityAnim();
        }
        numberScaleAnim.start();
    }

    public final String formatNumber(int number) {
        return NumberUtils.getFormatNumberForGift(number);
    }

    public final void notifyInAnimStart() {
        if (stateListener != null) {
            stateListener.onNormalInAnimStart();
        }
    }

    public final void notifyInAnimEnd() {
        if (stateListener != null) {
            stateListener.onNormalInAnimEnd();
        }
    }

    public final void notifyOutAnimEnd() {
        if (stateListener != null) {
            stateListener.onNormalOutAnimEnd();
        }
    }

    public final void notifyTextAnimEnd() {
        if (stateListener != null) {
            stateListener.onTextContinuityAnimEnd();
        }
    }

    public void setStateListener(AnimStateListener animStateListener) {
        this.stateListener = animStateListener;
    }

    /**
     * Also stores the repeat count that the end of the entrance checks to decide whether the
     * counter animates.
     */
    public void setGiftBeanAndSettingInfo(GiftBean giftBean) {
        this.giftBean = giftBean;
        setTitle(giftBean.getTitle());
        setDesc(giftBean.getDesc());
        setGiftNumber(giftBean.getRepeatTimes());
        if (giftBean.getAvatar() != null) {
            setAvatar(giftBean.getAvatar());
        }
        if (!TextUtils.isEmpty(giftBean.getAvatarUrl())) {
            setAvatarUrl(giftBean.getAvatarUrl(), giftBean.getAvatarUrlType());
        }
    }

    public void setSuperGiftViewVisible() {
        if (superGiftIv != null) {
            superGiftIv.refreshGiftAnim();
            superGiftIv.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(superGiftIv, VISIBLE);
        }
    }
}
