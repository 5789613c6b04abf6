/*
 * Plays an advanced combo-gift animation built from three parts: a top plate whose animation
 * callbacks come back to this view, an optional bottom plate whose icon flies up into the top
 * plate, and an optional full-screen video effect. setGiftBean must run before playback, because
 * animType starts at -1 and the shouldPlay checks read giftBean. The gift's anim type and combo
 * level decide which path runs. Plate-only gifts end with the plate pulse, and video gifts end
 * once pendingCount runs out. Both report to animEndListener. Delayed runnables share
 * handlerToken, so cancelAllAnim and detaching from the window drop them.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelrotia.moremo.R;

import gift.anim.effect.GiftBean;
import app.gift.player2.GiftPassagewayPlayer.GiftAnimStateListener;
import app.device.executor.HandlerHelper;
import com.pelrotia.moremo.biz.gift.anim.view.ElasticInterpolator;
import com.pelrotia.moremo.biz.gift.anim.view.GiftFlipRotationAnimation;
import app.ui.resource.DensityUtils;

import java.util.Arrays;
import java.util.Collections;

public class AdvanceContinuityGiftView extends RelativeLayout implements NormalContinuityGiftView.AnimStateListener {

    public View rootView;
    public NormalContinuityGiftView topPlate;
    public VideoEffectView videoEffectView;
    public GiftAnimStateListener animEndListener;

    public FrameLayout bottomPlate;
    public GiftLottieView bottomLottie;
    public GiftImageView bottomIcon;

    /**
     * Identity key for HandlerHelper: the delayed fly-out posted in startBottomAnimations uses it,
     * and cancelAllAnim and onDetachedFromWindow cancel by it.
     */
    public Object handlerToken = new Object();
    public GiftBean giftBean;

    /**
     * Set to 2 by playContinuityAnim (text animation plus video) or to 1 by onNormalInAnimEnd
     * (video only); notifyPendingEnd counts it down and reports the end at zero or below.
     */
    public int pendingCount;//等待播放的动画数量
    /**
     * -1 means no gift has been set yet; setGiftDrawable throws while it stays -1.
     */
    public int animType = -1;
    /**
     * Milliseconds between starting the bottom icon's entry and its fly-out; prepareBottomAnim
     * sets 5700 for type 3 and 4100 otherwise.
     */
    public long continuityDelay = 4100L;
    public Animator iconInAnim;
    public Animator iconOutAnim;
    public AnimationSet bottomFadeAnim;
    /**
     * Built once by createPlateAnim and reused; only an uncancelled finish reports
     * onContinuityPlayEnd.
     */
    public Animator plateAnim;
    /**
     * Applied to the video view only when positive and only when that view is first created, so a
     * later change does not reach an existing video view.
     */
    public int statusBarHeight;

    static {
        DensityUtils.getPixels(170.0F);
    }

    public AdvanceContinuityGiftView(Context context) {
        this(context, null);
    }

    public AdvanceContinuityGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvanceContinuityGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 判断当前是否可以直接播放连续送礼动画（顶部面板处于入场与出场之间的暂停状态）
     */
    public boolean canPlayContinuityAnimInstantly() {
        return topPlate.isPauseStateBetweenInAndOut();
    }

    /**
     * 取消所有动画
     */
    public void cancelAllAnim() {
        topPlate.cancelAllAnim();
        // Drops the pending fly-out runnable, so a cancelled sequence never reaches
        // startBottomAnim.
        HandlerHelper.cancelAllRunnables(handlerToken);
        if (iconInAnim != null && iconInAnim.isRunning()) {
            iconInAnim.cancel();
        }
        // Cancelling a running AnimatorSet also calls onAnimationEnd, so the out-animation's
        // listener still hides the bottom plate and cancels bottomFadeAnim, while its cancelled
        // flag skips the plate pulse.
        if (iconOutAnim != null && iconOutAnim.isRunning()) {
            iconOutAnim.cancel();
        }
        if (plateAnim != null && plateAnim.isRunning()) {
            plateAnim.cancel();
        }
    }

    public void configNormalGiftView(int topMargin, GiftBean giftBean) {
        // Type 5 gifts leave the top plate's layout and gift info untouched here.
        if (isNotTypeFive()) {
            LayoutParams layoutParams = (LayoutParams) topPlate.getLayoutParams();
            layoutParams.setMargins(DensityUtils.getPixels(10), DensityUtils.getPixels(topMargin), 0, 0);
            topPlate.setLayoutParams(layoutParams);
            topPlate.setGiftBeanAndSettingInfo(giftBean);
            // Left padding is a raw pixel value of 20, while the margins above are converted from
            // dp.
            topPlate.setPadding(20, topPlate.getPaddingTop(), 0, topPlate.getPaddingBottom());
        }
    }

    public void destroy() {
        // Unlike stopAnim, this also destroys the video view, which stays attached as a child.
        cancelAllAnim();
        if (videoEffectView != null) {
            videoEffectView.destroy();
        }
    }

    /**
     * 结束整个连续送礼的播发过程
     *
     * @param shouldShowFinalCount 最后需要显示整个连送的总次数
     */
    public void finishContinuityGiftPlay(boolean shouldShowFinalCount) {
        topPlate.finishContinuityGiftPlay(shouldShowFinalCount);
    }

    public long getAnimTime() {
        return topPlate.getAnimTime();
    }

    public VideoEffectView.VideoEffectCompleteListener getOnVideoCompleteListener() {
        // Used for combo videos: completion and error each count as one finished item, so a failed
        // video does not hold back the end event.
        return new VideoEffectView.VideoEffectCompleteListener() {
            @Override
            public void onVideoEffectComplete() {
                notifyPendingEnd();
            }

            @Override
            public void onError() {
                notifyPendingEnd();
            }
        };
    }

    private VideoEffectView.VideoEffectCompleteListener getOnVideoCompleteUnContinuityListener() {
        // Used by startPlayAnim's type 5 path, where only the video plays: completion or error
        // reports onPlayEnd directly.
        return new VideoEffectView.VideoEffectCompleteListener() {
            @Override
            public void onVideoEffectComplete() {
                animEndListener.onPlayEnd(giftBean);
            }

            @Override
            public void onError() {
                animEndListener.onPlayEnd(giftBean);
            }
        };
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout and returns this view itself, so
        // rootView is this layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_continuity_advance, this);
        topPlate = rootView.findViewById(R.id.top_plate);
        // Registers this view so the top plate's in, out and text-combo callbacks drive the
        // onNormal and onText methods below.
        topPlate.setStateListener(this);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void createPlateAnim() {
        if (plateAnim == null) {
            // 收拢
            ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(topPlate, SCALE_X, 1f, 0.9f, 1f);
            scaleXAnim.setInterpolator(new ElasticInterpolator(5.0f, 30.0f, 100f));
            scaleXAnim.setDuration(1200);

            ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(topPlate, SCALE_Y, 1f, 0.9f, 1f);
            scaleYAnim.setInterpolator(new ElasticInterpolator(5.0f, 30.0f, 100f));
            scaleYAnim.setDuration(1200);

            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(topPlate, ALPHA, 1f, 0.3f, 1f);
            alphaAnim.setDuration(300);

            AnimatorSet animSet = new AnimatorSet();
            animSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);

            animSet.addListener(new AnimatorListenerAdapter() {

                // AnimatorSet calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled pulse from reporting completion; it is reset on every start because
                // the set is reused.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) return;
                    if (animEndListener != null) {
                        animEndListener.onContinuityPlayEnd(giftBean);
                    }
                }
            });

            plateAnim = animSet;
        }
    }

    public final void initBottomPlate() {
        // After inflation the stub leaves the hierarchy and this lookup would return null;
        // setGiftBean calls this method only while bottomPlate is still null.
        ViewStub stub = rootView.findViewById(R.id.view_stub_bottom_plate);
        bottomPlate = (FrameLayout) stub.inflate();
        if (bottomPlate != null) {
            bottomLottie = bottomPlate.findViewById(R.id.bottom_plate_lottie);
            bottomIcon = bottomPlate.findViewById(R.id.bottom_plate_icon);

        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void createIconInAnim() {
        if (iconInAnim == null) {
            // Scale 0.5→1 over 2000 ms with the elastic interpolator. In the set below, the scale
            // animators start together with the 50 ms delay animator, while alpha 0→1 starts after
            // it.
            ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(bottomIcon, SCALE_X, 0.5f, 1f);
            scaleXAnim.setInterpolator(new ElasticInterpolator(10f, 40f, 60f));
            scaleXAnim.setDuration(2000);

            ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(bottomIcon, SCALE_Y, 0.5f, 1f);
            scaleYAnim.setInterpolator(new ElasticInterpolator(10f, 40f, 60f));
            scaleYAnim.setDuration(2000);

            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(bottomIcon, ALPHA, 0f, 1f);
            alphaAnim.setDuration(50);

            // Target-less 50 ms timer. When it ends, the icon is shown and the translation left by
            // an earlier fly-out is reset, just as the fade-in begins.
            ValueAnimator delay = ObjectAnimator.ofFloat(0, 1);
            delay.setDuration(50);
            delay.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomIcon.setVisibility(VISIBLE);
                    bottomIcon.setTranslationX(0);
                    bottomIcon.setTranslationY(0);
                }
            });

            AnimatorSet animSet = new AnimatorSet();
            // Builder calls all relate to the play() node: scaleX and scaleY run with the delay,
            // and only alpha runs after it.
            animSet.play(delay).before(alphaAnim).with(scaleXAnim).with(scaleYAnim);
            animSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    bottomPlate.setVisibility(VISIBLE);
                    bottomLottie.setVisibility(VISIBLE);
                }
            });

            iconInAnim = animSet;
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void createIconOutAnim() {
        if (iconOutAnim == null) {
            // The width and window positions are read only on the first build; later runs reuse
            // the same offsets. startBottomAnimations waits until the icon is measured before
            // calling this.
            int iconWidth = bottomIcon.getMeasuredWidth();
            // 旋转
            ValueAnimator rotationAnim = ObjectAnimator.ofFloat(360, 0);
            rotationAnim.setDuration(400);
            rotationAnim.setInterpolator(new AccelerateInterpolator());
            rotationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    bottomIcon.setRotateDegree(value);
                }
            });

            int[] iconLocation = new int[2];
            int[] endLocation = new int[2];
            bottomIcon.getLocationInWindow(iconLocation);
            topPlate.getSuperGiftView().getLocationInWindow(endLocation);
            // 缩小
            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(bottomIcon, ALPHA, 1f, 0f);
            alphaAnim.setDuration(100);
            // Target is the super gift view's window position, shifted left by a sixth of the icon
            // width. Example: icon at x=300, target at x=60, width 120 gives translationX
            // 60−300−20 = −260.
            ValueAnimator translateXAnim = ObjectAnimator.ofFloat(bottomIcon, TRANSLATION_X, 0,
                    endLocation[0] - iconLocation[0] - iconWidth / 6);
            translateXAnim.setDuration(400);
            ValueAnimator translateYAnim = ObjectAnimator.ofFloat(bottomIcon, TRANSLATION_Y, 0,
                    endLocation[1] - iconLocation[1]);
            translateYAnim.setDuration(400);
            ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(bottomIcon, SCALE_X, 1f, 0.58f);
            scaleXAnim.setDuration(400);

            ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(bottomIcon, SCALE_Y, 1f, 0.58f);
            scaleYAnim.setDuration(400);

            AnimatorSet animSet = new AnimatorSet();
            animSet.play(scaleXAnim).with(scaleYAnim).with(translateYAnim).with(translateXAnim).with(rotationAnim);
            // The fade starts 300 ms in and lasts 100 ms, so it ends with the 400 ms move, scale
            // and rotation.
            animSet.play(alphaAnim).after(300);

            animSet.addListener(new AnimatorListenerAdapter() {

                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                // Runs on both completion and cancel; only completion chains into the plate pulse,
                // whose end then reports onContinuityPlayEnd.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        startPlateAnim();
                    }
                    bottomPlate.setVisibility(GONE);
                    // bottomFadeAnim is created further down in this same call, before iconOutAnim
                    // ever starts, so it exists here.
                    bottomFadeAnim.cancel();
                    bottomLottie.clearAnimation();
                }
            });

            iconOutAnim = animSet;
        }

        // Built once; the pivot is the Lottie view's measured centre at the first build.
        if (bottomFadeAnim == null) {
            Animation flipInAnim = new GiftFlipRotationAnimation(360f, 0f, bottomLottie.getMeasuredWidth() / 2,
                    bottomLottie.getMeasuredHeight() / 2, 200f, true);
            flipInAnim.setDuration(320);
            flipInAnim.setFillAfter(true);

            Animation flipOutAnim = new GiftFlipRotationAnimation(360f, 270f, bottomLottie.getMeasuredWidth() / 2,
                    bottomLottie.getMeasuredHeight() / 2, 200f, true);
            flipOutAnim.setDuration(80);
            flipOutAnim.setFillAfter(true);
            // 80 ms flip-out with fill-after; its end hides the Lottie view.
            flipOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomLottie.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            bottomFadeAnim = new AnimationSet(true);
            bottomFadeAnim.addAnimation(flipInAnim);
            // Chain: the 320 ms flip-in shows the Lottie view, and its end starts the flip-out on
            // the same view. Together they take 400 ms, matching the icon's fly-out.
            bottomFadeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bottomLottie.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomLottie.startAnimation(flipOutAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public final boolean isTypeTwoOrThree() {
        return animType == 2
            || animType == 3;
    }

    public final boolean isTypeFourOrFive() {
        return animType == 4
            || animType == 5;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HandlerHelper.cancelAllRunnables(handlerToken);
    }

    @Override
    public void onNormalInAnimEnd() {
        // Plate-only gifts finish through the bottom sequence and plate pulse; video gifts wait
        // only for the video (count 1); any other gift ends right after the top plate enters.
        if (shouldPlayPlateOnly()) {
            return;
        } else if (shouldPlayVideo()) {
            pendingCount = 1;
            playVideoEffect(getOnVideoCompleteListener());
        } else {
            if (animEndListener != null) {
                animEndListener.onContinuityPlayEnd(giftBean);
            }
        }
    }

    @Override
    public void onNormalInAnimStart() {
        if (animEndListener != null) {
            animEndListener.onPlayStart(giftBean);
        }
    }

    @Override
    public void onNormalOutAnimEnd() {
        if (animEndListener != null) {
            animEndListener.onPlayEnd(giftBean);
        }
    }

    @Override
    public void onTextContinuityAnimEnd() {
        // For video combos the text animation is one of the two items counted in
        // playContinuityAnim.
        if (shouldPlayPlateOnly()) {
            return;
        } else if (shouldPlayVideo()) {
            notifyPendingEnd();
        } else {
            if (animEndListener != null) {
                animEndListener.onContinuityPlayEnd(giftBean);
            }
        }
    }

    public void playContinuityAnim(GiftBean giftBean) {
        // setGiftBean must come first: it sets animType and giftBean, which every shouldPlay check
        // reads, and it may inflate the bottom plate.
        setGiftBean(giftBean);
        topPlate.playContinuityAnim(giftBean);
        prepareBottomAnim();
        if (shouldPlayVideo()) {
            // Two pending items: the top plate's text combo animation and the video.
            pendingCount = 2;
            playVideoEffect(getOnVideoCompleteListener());
        }
    }

    /**
     * The two checks below never both hold. Type 3 at combo level 2 with plate animation allowed
     * is plate-only; at combo level 3 it plays video. Type 2 with plate animation not allowed and
     * combo level below 3 does neither and ends right after the top plate enters.
     */
    public final boolean shouldPlayPlateOnly() {
        return isTypeTwoOrThree()
            && giftBean.getComboLevel() != 3 && giftBean.isCanPlayPlateAnim();
    }

    public final boolean shouldPlayVideo() {
        return isTypeFourOrFive()
            || isTypeTwoOrThree() && giftBean.getComboLevel() == 3;
    }

    public final boolean isNotTypeFive() {
        return animType != 5;
    }


    public void setAnimEndListener(GiftAnimStateListener listener) {
        this.animEndListener = listener;
    }

    public void setAvatar(Drawable avatar) {
        topPlate.setAvatar(avatar);
    }

    public void setDesc(CharSequence desc) {
        topPlate.setDesc(desc);
    }

    public void setGiftBean(GiftBean giftBean) {
        this.giftBean = giftBean;
        this.animType = giftBean.getAnimType();
        topPlate.setAnimType(this.animType, giftBean);
        // The bottom plate is inflated lazily for the first plate-only gift and kept afterwards.
        if (shouldPlayPlateOnly() && bottomPlate == null) {
            initBottomPlate();
        }
        // Runs after any inflation so the new bottomIcon also gets the drawable.
        setGiftDrawable(giftBean.getGiftDrawable());
    }

    public void setGiftDrawable(Drawable drawable) {
        if (animType == -1) {
            throw new IllegalStateException("call setAnimType() first!");
        }
        if (drawable != null) {
            setSuperGift(drawable);
        }
    }

    public void setLeftMargin(int leftMargin) {

    }

    private void setSuperGift(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Each view gets its own instance from the constant state, so both views hold separate
        // drawables.
        topPlate.setSuperGift(drawable.getConstantState().newDrawable());
        if (bottomIcon != null) {
            bottomIcon.setImageDrawable(drawable.getConstantState().newDrawable());
        }
    }

    /**
     * 设置状态栏高度，用作视频特效的顶部距离
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setTitle(CharSequence title) {
        topPlate.setTitle(title);
    }

    public void startPlayAnim() {
        // For type 5 shouldPlayVideo is always true, so type 5 plays only the video and reports
        // onPlayEnd, skipping the top plate.
        if (!isNotTypeFive() && shouldPlayVideo()) {
            playVideoEffect(getOnVideoCompleteUnContinuityListener());
        } else {
            topPlate.setVisibility(View.VISIBLE, true);
            topPlate.setSuperGiftViewVisible();
            // Starts the bottom icon sequence only for plate-only gifts.
            prepareBottomAnim();
        }
    }

    public void stopAnim() {
        cancelAllAnim();
        if (videoEffectView != null) {
            videoEffectView.stopAnim();
        }
    }

    public final void startPlateAnim() {
        createPlateAnim();
        plateAnim.start();
    }

    public final void prepareBottomAnim() {
        if (!shouldPlayPlateOnly()) {
            return;
        }
        if (bottomPlate != null) {
            bottomLottie.setGiftAndComboLevel(animType, giftBean.getComboLevel());
            // Type 3 holds the icon for 5700 ms before the fly-out; any other plate-only type
            // (type 2) holds it for 4100 ms.
            continuityDelay = animType == 3 ? 5700L : 4100L;
            startBottomAnimations();
        }
    }

    public final void startBottomAnimations() {
        createIconInAnim();
        // The start delay stays on the reused animator, so every run waits 250 ms before the icon
        // appears.
        iconInAnim.setStartDelay(250);
        iconInAnim.start();
        bottomLottie.playAnimation();
        HandlerHelper.postDelayed(handlerToken, new Runnable() {
            @Override
            public void run() {
                if (bottomIcon.getMeasuredWidth() <= 0) {
                    // When the icon is not yet measured, the fly-out waits for the next pre-draw;
                    // returning false cancels that frame so it is drawn again with the animation
                    // applied.
                    bottomIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            bottomIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                            startBottomAnim();
                            return false;
                        }
                    });
                } else {
                    startBottomAnim();
                }
            }
        }, continuityDelay);
    }

    public final void startBottomAnim() {
        createIconOutAnim();
        iconOutAnim.start();
        bottomLottie.startAnimation(bottomFadeAnim);
    }

    public final void playVideoEffect(VideoEffectView.VideoEffectCompleteListener completeListener) {
        // Guards direct calls for gifts that have no video path.
        if (!shouldPlayVideo()) {
            return;
        }

        // The video view is created once and reused; added last and at full size, it covers the
        // plates.
        if (videoEffectView == null) {
            videoEffectView = new VideoEffectView(getContext());
            if (statusBarHeight > 0) {
                videoEffectView.setTopDistance(statusBarHeight);
            }
        }
        // The listener is replaced on every call, so a combo repeat switches the video to the
        // combo completion handler.
        videoEffectView.setOnVideoCompleteListener(completeListener);
        // 仅在尚未添加时加入视图
        if (indexOfChild(videoEffectView) == -1) {
            addView(videoEffectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // An already running video is not restarted. Forced receiver info passes only the
        // receiver's avatar and name; otherwise sender and receiver are passed as ordered pairs.
        if (!videoEffectView.isStart()) {
            if (!giftBean.isReceiverInfoShownByForce()) {
                videoEffectView.showGiftAnim(giftBean.getGiftEffect(),
                    Arrays.asList(giftBean.getAvatarUrl(), giftBean.getReceiverAvatarUrl()),
                    Arrays.asList(giftBean.getSenderName(), giftBean.getReceiverName()));
            } else {
                videoEffectView.showGiftAnim(giftBean.getGiftEffect(),
                    Collections.singletonList(giftBean.getReceiverAvatarUrl()),
                    Collections.singletonList(giftBean.getReceiverName()));
            }
        }
    }

    public final void notifyPendingEnd() {
        // Example: playContinuityAnim sets 2; the text animation's end leaves 1 and reports
        // nothing; the video's end leaves 0 and reports onContinuityPlayEnd.
        pendingCount--;
        if (pendingCount <= 0) {
            if (animEndListener != null) {
                animEndListener.onContinuityPlayEnd(giftBean);
            }
        }
    }
}
