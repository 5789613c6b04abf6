/*
 * Draws a pill-shaped on/off switch on top of CompoundButton: a rounded track, a rounded slider
 * offset horizontally by sliderX between minSliderX and maxSliderX, optional slider text and, in
 * the ripple type, a CircleRippleDrawable centred on the slider. onMeasure calls
 * updateLayoutRects, which derives the track and slider rects from the compound padding and the
 * configured size, and draw then onDraw paint from those rects. Touches go from onTouchEvent to
 * onTouchDown, onTouchMove and onTouchUp, which either toggle on a tap or follow a drag and then
 * toggle or snap back. setChecked either animates the slider through one shared ValueAnimator or
 * jumps it to the end for the new state. Attributes from an appearance style are applied first and
 * layout attributes second, so layout values win.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import androidx.core.view.MotionEventCompat;

import app.res.ids.ViewStyleable;
import com.talvetra.momo.android.view.CircleRippleDrawable;

/**
 * 开关按钮，左滑右滑，可暂时禁用。
 */
public class MomoSwitchButton extends CompoundButton {
    /**
     * 触摸时，按钮的状态
     */
    private static final int TOUCH_STATE_NOTHING = 0;
    /**
     * Set on a down when sliding is allowed; a release still in this state counts as a tap and
     * toggles.
     */
    private static final int TOUCH_STATE_TENTATIVE = 1;
    /**
     * Entered only from the tentative state once a move passes the 80 ms and 6 px checks in
     * onTouchMove; on release, isBeyondThreshold decides between toggling and snapping back.
     */
    private static final int TOUCH_STATE_DRAGING = 2;

    /**
     * 绘制类型：带波纹和阴影
     */
    private static final int SWITCH_TYPE_RIPPLE = 0;
    /**
     * 绘制类型：普通
     */
    private static final int SWITCH_TYPE_NORMAL = 1;

    /**
     * Created lazily by animateSlider and reused for every later animation; each start replaces
     * its float values.
     */
    public ValueAnimator animator;
    /**
     * 外边界、按钮、轨道、绘制中的按钮
     */
    public RectF bounds, sliderRect, trackRect, sliderDrawRect;
    /**
     * 开关宽度，高度
     */
    public int switchWidth, switchHeight;

    /**
     * Derived in updateLayoutRects and used as both width and height of the square slider:
     * switchHeight minus twice sliderPadding in the normal type, the full switchHeight in the
     * ripple type.
     */
    public int sliderWidth;
    /**
     * 按钮的四边和选择区域边界的距离
     */
    public int sliderPadding = 10;
    /**
     * Horizontal offset added to sliderRect in draw; setSliderX keeps it inside [minSliderX,
     * maxSliderX].
     */
    public float sliderX;
    /**
     * minSliderX is always 0 after layout. Example for the normal type: paddingLeft 0,
     * bounds.right 100, sliderPadding 10, switchHeight 40 gives sliderWidth 20 and maxSliderX 100
     * - 20 - 20 - 0 = 60, so the slider moves from 10..30 to 70..90, keeping 10 px to each edge.
     */
    public float minSliderX, maxSliderX;

    /**
     * Reset to nothing at the end of every onTouchUp.
     */
    public int touchState = TOUCH_STATE_NOTHING;
    public Paint paint;
    /**
     * When false, onTouchMove does nothing and every release toggles the switch.
     */
    public boolean slideEnabled = true;
    /**
     * 波纹效果
     */
    public CircleRippleDrawable ripple;
    /**
     * Selects the branch in updateLayoutRects and whether drawSwitchTrack adds a shadow.
     */
    public int switchType = SWITCH_TYPE_NORMAL;


    public int uncheckedColor = Color.WHITE;
    public int checkedColor = Color.BLUE;
    public int uncheckedTrackColor = Color.GRAY;
    public int checkedTrackColor = Color.YELLOW;

    /**
     * Applied only when animateSlider first builds the animator.
     */
    public int duration = 200;
    /**
     * Like duration, this is handed to the animator only when it is first created.
     */
    public Interpolator interpolator;

    /**
     * 按钮不一定要拖过去一半才放手就能动效
     */
    public float minChangeDistanceScale = 0.5f;
    /**
     * Holds a slider-space offset produced by toSliderPosition, not a raw touch x; it tracks the
     * drag and is set back to 0 after release.
     */
    public float downX = 0;
    /**
     * Wall-clock time of the last down, used by onTouchMove to ignore moves during the first 80
     * ms.
     */
    public long downTime = 0;


    /**
     * Null or empty means drawSliderText draws nothing.
     */
    public String sliderText = null;
    /**
     * Passed straight to Paint.setTextSize, so it is in pixels; values from attributes come from
     * getDimensionPixelSize.
     */
    public float sliderTextSize = 10;
    public int sliderTextColor = Color.WHITE;
    public int sliderTextSelectedColor = Color.WHITE;

    /**
     * 是否支持点击音
     */
    public boolean soundEffectsEnabled = true;

    /**
     * 是否正在进行动画
     */
    public boolean animating = false;

    /**
     * Keeps animating true while the slider animation runs; invalidateDrawable reads it to decide
     * how ripple invalidations are handled.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(final Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            animating = true;
        }
    };

    /**
     * 滑动位置的监听器
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast holds because animateSlider only ever feeds the animator with
            // setFloatValues.
            final float val = (Float) animation.getAnimatedValue();
            // Goes through setSliderX so animated values are clamped and each frame invalidates
            // the view.
            setSliderX(val);
        }
    };


    public MomoSwitchButton(Context context) {
        this(context, null);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the paint, rects and attribute values exist before the first measure
        // or draw.
        initView(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MomoSwitchButton(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        // The four-argument View constructor exists only from Lollipop on, hence the target
        // annotation.
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Paint, rects and interpolator are created before attributes are read, because
     * applyAttributes calls setters that invalidate, and setSwitchType can build the ripple.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        paint = new Paint();
        paint.setAntiAlias(true);

        bounds = new RectF();
        trackRect = new RectF();
        sliderRect = new RectF();
        sliderDrawRect = new RectF();

        interpolator = new AccelerateInterpolator();

        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, ViewStyleable.switchButtonAttrs,
                defStyleAttr, defStyleRes);
        // -1 means no appearance style was given, so a second TypedArray is obtained only when one
        // is set.
        int mAppearance = a.getResourceId(ViewStyleable.switchButtonAppearance, -1);
        TypedArray appearance = null;
        if (mAppearance != -1) {
            appearance = theme.obtainStyledAttributes(mAppearance, ViewStyleable.switchButtonAttrs);
        }
        // 先应用外观样式，再应用布局中的属性
        applyAttributes(appearance);
        // Applied last so layout values override the appearance style; each applyAttributes call
        // recycles the array it receives.
        applyAttributes(a);
    }

    /**
     * Maps downX back to a position along the switch with toTouchPosition and compares it with
     * switchWidth * minChangeDistanceScale. Example: switchWidth 100, scale 0.5, sliderPadding 10,
     * sliderWidth 20 gives distance 50; when unchecked, downX 35 maps to 55 > 50, so it is beyond;
     * when checked, it is beyond only while downX + 20 < 50, that is downX < 30.
     */
    public final boolean isBeyondThreshold() {
        boolean beyond = false;
        float distance = switchWidth * minChangeDistanceScale;
        if (isChecked()) {
            beyond = toTouchPosition(downX) < switchWidth - distance;
        } else {
            beyond = toTouchPosition(downX) > distance;
        }
        return beyond;
    }


    /**
     * 触摸点是否在可拖动区域内，目前总是返回true
     *
     * @param x
     * @param y
     * @return
     */
    public final boolean isInSwitchArea(float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch still consumes the whole gesture but reacts to none of it.
        if (!isEnabled()) {
            return true;
        }
        // 加上对多点触摸的支持
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                onTouchDown(event);
                if (ripple != null) {
                    ripple.startRipple();
                    ripple.startBackgroundAnim();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onTouchMove(event);
                break;
            }
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                if (ripple != null) {
                    ripple.startEndAnim();
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Minimum width is the switch plus compound padding; for example switchWidth 100 with 8 px
        // padding on each side needs at least 116, and a larger measured width is kept.
        final int switchWidth = this.switchWidth + getCompoundPaddingRight()
                + getCompoundPaddingLeft();

        final int switchHeight = this.switchHeight + getCompoundPaddingTop()
                + getCompoundPaddingBottom();

        final int measuredWidth = switchWidth >= width ? switchWidth : width;
        final int measuredHeight = switchHeight >= height ? switchHeight
                : height;

        setMeasuredDimension(measuredWidth, measuredHeight);
        // Must follow setMeasuredDimension because updateLayoutRects reads the measured size, and
        // it may shrink switchWidth and switchHeight to fit.
        updateLayoutRects();
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(final Canvas canvas) {
        // Computed before super.draw, since super.draw calls onDraw, which paints the slider and
        // its text from sliderDrawRect.
        sliderDrawRect.set(sliderRect.left + sliderX, sliderRect.top,
                sliderRect.right + sliderX, sliderRect.bottom);
        if (ripple != null) {
            // Midpoint of the shifted slider, so the ripple follows the slider as it moves.
            float circleCenterX = (sliderRect.left + sliderX + sliderRect.right + sliderX) / 2f;
            float circleCenterY = (sliderRect.top + sliderRect.bottom) / 2f;
            ripple.setCenterX(circleCenterX);
            ripple.setCenterY(circleCenterY);
            ripple.setClipCircleRadius(circleCenterX, circleCenterY, ripple.getMaxRadius());
        }
        super.draw(canvas);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // True only while dragging past the threshold; the draw methods XOR it with isChecked so
        // the colours preview the state the release would produce.
        boolean draging = isBeyondThreshold() && (touchState == TOUCH_STATE_DRAGING);
        // Order matters: background first, then the ripple, then the slider and text on top.
        drawSwitchBackground(canvas, draging);
        if (ripple != null) {
            ripple.draw(canvas);
        }
        drawSwitchTrack(canvas, draging);
        canvas.restore();
    }

    /**
     * 最小拖动距离占开关宽度的比例
     *
     * @param scale
     */
    @SuppressWarnings("unused")
    public void setMinChangeDistanceScale(float scale) {
        this.minChangeDistanceScale = scale;
    }

    /**
     * 是否可以拖动
     *
     * @param canSlide
     */
    public void setCanSlide(boolean canSlide) {
        this.slideEnabled = canSlide;
    }


    /**
     * 是用动画切换按钮
     */
    @Override
    public void setChecked(boolean checked) {
        // Plain setChecked calls from outside animate by default.
        setChecked(checked, true);
    }

    /**
     * 这个方法曝露给用户，动画效果标志位false，表示没有动画效果
     *
     * @param checked
     * @param animate
     */
    public void setChecked(boolean checked, boolean animate) {
        // Taken before super.setChecked, because after it isChecked already equals checked and no
        // change would be seen.
        boolean changed = (checked != isChecked());
        super.setChecked(checked);
        if (changed) {
            // With no width yet there is no layout to animate across, so the slider jumps; a later
            // measure also resets sliderX from isChecked.
            if (animate && getWidth() > 0) {
                // Starts from the current sliderX, so a toggle during a drag or animation
                // continues from where the slider is.
                animateSlider(isChecked(), sliderX);
            } else {
                moveSliderTo(isChecked());
            }
        }
    }

    public void setColors(int uncheckedColor, int checkedColor,
                          int uncheckedTrackColor, int checkedTrackColor) {
        this.uncheckedColor = uncheckedColor;
        this.checkedColor = checkedColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.checkedTrackColor = checkedTrackColor;
        // Only colours change, so a redraw is enough and no new layout is requested.
        invalidate();
    }


    /**
     * 返回控件的宽度
     */

    public int getSwitchWidth() {
        return switchWidth;
    }

    /**
     * 设置开关控件的宽度
     *
     * @param switchWidth
     */
    public void setSwitchWidth(int switchWidth) {
        // Takes effect at the next onMeasure, which adds the padding and may shrink the value to
        // the measured width.
        this.switchWidth = switchWidth;
    }

    /**
     * 判断是否可以拖动
     *
     * @return
     */
    public boolean canSlide() {
        return slideEnabled;
    }

    public final void updateLayoutRects() {
        final int paddingLeft = getCompoundPaddingLeft();
        final int paddingRight = getCompoundPaddingRight();
        final int paddingTop = getCompoundPaddingTop();
        final int paddingBottom = getCompoundPaddingBottom();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Clamps the switch to the measured space; example: measured width 80, no padding and
        // switchWidth 100 give right 80, and switchWidth is overwritten to 80, so later measures
        // start from the smaller value.
        final int right = Math.min(width - paddingRight,
                paddingLeft + switchWidth);
        this.switchWidth = right - paddingLeft;
        final int bottom = Math.min(height - paddingBottom, paddingTop
                + switchHeight);
        this.switchHeight = bottom - paddingTop;
        bounds.set(paddingLeft, paddingTop, right, bottom);
        if (switchType == SWITCH_TYPE_NORMAL) {
            // Normal type: the track fills the bounds and the slider sits inside it, inset by
            // sliderPadding on all sides.
            trackRect.set(bounds);
            this.sliderWidth = switchHeight - sliderPadding * 2;
            final int sliderLeft = paddingLeft + sliderPadding;
            final int sliderTop = paddingTop + sliderPadding;
            sliderRect.set(sliderLeft, sliderTop, sliderLeft
                    + sliderWidth, sliderTop + sliderWidth);
            minSliderX = 0;
            maxSliderX = bounds.right - sliderPadding * 2
                    - sliderWidth - paddingLeft;
            // Snaps to the end for the current state, so any drag offset is dropped on every
            // re-measure.
            sliderX = isChecked() ? maxSliderX : minSliderX;
        } else {
            // Ripple type: the track is inset instead and the slider is as tall as the whole
            // switch, so it overhangs the track.
            trackRect.set(bounds.left + sliderPadding,
                    bounds.top + sliderPadding, bounds.right - sliderPadding,
                    bounds.bottom - sliderPadding);
            this.sliderWidth = switchHeight;
            sliderRect.set(paddingLeft, paddingTop, paddingLeft + sliderWidth,
                    paddingTop + sliderWidth);
            minSliderX = 0;
            maxSliderX = bounds.right - sliderWidth - paddingLeft;
            sliderX = isChecked() ? maxSliderX : minSliderX;
            // Re-run on each layout so the ripple radii follow the new measured size and slider
            // width.
            initRipple();
        }

    }

    /**
     * 按下时记录位置和时间，可拖动时进入待定状态
     *
     * @param event
     */
    public final void onTouchDown(MotionEvent event) {
        final float eventX = event.getX();
        final float eventY = event.getY();
        if (slideEnabled && isInSwitchArea(eventX, eventY)) {
            touchState = TOUCH_STATE_TENTATIVE;
            // Stored in slider space with toSliderPosition so it can be compared with sliderX
            // bounds and isBeyondThreshold.
            downX = toSliderPosition(eventX);
            setClickable(false);
        }
        // Recorded on every down, even when sliding is off or the touch is outside the area.
        downTime = System.currentTimeMillis();
    }



    public final void onTouchMove(final MotionEvent event) {
        if (!slideEnabled) {
            return;
        }
        final float eventX = toSliderPosition(event.getX());
        switch (touchState) {
            case TOUCH_STATE_TENTATIVE:
                // Moves in the first 80 ms after the down are ignored, so short taps stay taps.
                if (System.currentTimeMillis() - downTime < 80) {
                    return;
                }
                // Tests an absolute slider-space position, not the distance from the down: the
                // finger must be at least 6 px right of where the slider centre sits at
                // minSliderX.
                if (eventX >= 6) {
                    touchState = TOUCH_STATE_DRAGING;
                    if (getParent() != null) {
                        // Stops a scrolling parent from taking over the gesture once a drag has
                        // started.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    downX = eventX;
                    setSliderX(eventX);
                }
                break;
            case TOUCH_STATE_DRAGING:
                // Moves under 2 px are dropped to avoid redrawing for jitter.
                if (Math.abs(eventX - downX) >= 2) {
                    downX = eventX;
                    setSliderX(eventX);
                }
                break;
            default:
                break;
        }
    }

    public final void onTouchUp(final MotionEvent event) {
        if (!slideEnabled) {
            // With sliding off, every release plays the click (if enabled) and toggles, whatever
            // touch state was recorded.
            if (soundEffectsEnabled) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            setChecked(!isChecked());
            return;
        }
        final float eventX = event.getX();
        // Replaces the last drag position with the release point so isBeyondThreshold judges where
        // the finger ended.
        downX = toSliderPosition(eventX);
        switch (touchState) {
            case TOUCH_STATE_TENTATIVE:
                if (soundEffectsEnabled) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                setChecked(!isChecked());
                break;
            case TOUCH_STATE_DRAGING:
                if (isBeyondThreshold()) {
                    if (soundEffectsEnabled) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    setChecked(!isChecked());
                } else {
                    // Not far enough: animates from the release position back to the end for the
                    // unchanged state; animateSlider clamps the start first.
                    animateSlider(isChecked(), this.downX);
                }
                break;
            default:
                break;
        }
        downX = 0;
        touchState = TOUCH_STATE_NOTHING;
    }

    public final void moveSliderTo(final boolean checked) {
        // Jumps without animation; setSliderX still clamps and invalidates.
        final float d = checked ? maxSliderX : minSliderX;
        setSliderX(d);
    }

    /**
     * Offset that puts the slider centre under x. Example: paddingLeft 8, sliderPadding 10,
     * sliderWidth 20 and x 50 give 50 - 8 - 10 - 10 = 22.
     */
    public final float toSliderPosition(float x) {
        return x - getCompoundPaddingLeft() - sliderPadding
                - sliderWidth / 2f;
    }

    /**
     * Adds back sliderPadding and half the slider but not the compound left padding, so it exactly
     * reverses toSliderPosition only when that padding is 0.
     */
    public final float toTouchPosition(float x) {
        return x + sliderPadding + sliderWidth / 2f;
    }

    public final void animateSlider(boolean isChecked, float downX) {
        final float dest = isChecked ? maxSliderX : minSliderX;
        // Clamped so the animation never starts outside the slider's range, for example a drag
        // release past either end.
        if (downX > maxSliderX) {
            downX = maxSliderX;
        } else if (downX < minSliderX) {
            downX = minSliderX;
        }
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(updateListener);
            animator.addListener(animatorListener);
        }
        // Calling start on a running animator restarts it with the new values instead of adding a
        // second animation.
        animator.setFloatValues(downX, dest);
        animator.start();
    }

    private void setSliderX(float sliderX) {
        if (sliderX < minSliderX) {
            sliderX = minSliderX;
        } else if (sliderX > maxSliderX) {
            sliderX = maxSliderX;
        }
        this.sliderX = sliderX;
        invalidate();
    }

    /**
     * 绘制开关
     *
     * @param canvas
     * @param isDraging
     */
    public final void drawSwitchTrack(Canvas canvas, boolean isDraging) {
        // Paints the moving slider in sliderDrawRect, not trackRect; the XOR gives the checked
        // colour when checked and not dragging past the threshold, or unchecked and dragging past
        // it.
        final int color = isChecked() ^ isDraging ? checkedTrackColor : uncheckedTrackColor;
        float radius = sliderDrawRect.height() / 2f;
        paint.setColor(color);
        if (switchType == SWITCH_TYPE_RIPPLE) {
            // The paint is shared, so this shadow stays set until drawSwitchBackground clears it
            // on the next frame.
            paint.setShadowLayer(1, 0, 2, Color.GRAY);
        }
        canvas.drawRoundRect(sliderDrawRect, radius, radius, paint);
        drawSliderText(canvas, isDraging);
    }

    public final void drawSwitchBackground(Canvas canvas, boolean isDraging) {
        final int color = isDraging ^ isChecked() ? checkedColor : uncheckedColor;
        final float radius = trackRect.height() / 2f;
        paint.setColor(color);
        // Clears any shadow left on the shared paint by the previous slider draw.
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
    }

    public final void drawSliderText(Canvas canvas, boolean isDraging) {
        if (TextUtils.isEmpty(sliderText))
            return;
        final int color = isDraging ^ isChecked() ? sliderTextSelectedColor : sliderTextColor;
        paint.setTextSize(sliderTextSize);
        final float tw = paint.measureText(sliderText);
        // Centres the text horizontally in the slider: half the slider width minus half the
        // measured text width, plus the slider's left.
        final float left = sliderDrawRect.width() / 2 - tw / 2 + sliderDrawRect.left;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Places the baseline so the middle of the font's top-to-bottom box lands on the slider's
        // vertical centre.
        float top = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                + sliderDrawRect.centerY();
        paint.setColor(color);
        canvas.drawText(sliderText, left, top, paint);
    }

    /**
     * 动画的时长
     *
     * @param time
     */
    @SuppressWarnings("unused")
    public void setDuration(int time) {
        this.duration = time;
    }

    /**
     * 动画的插入器
     *
     * @param value
     */
    @SuppressWarnings("unused")
    public void setInterpolator(Interpolator value) {
        interpolator = value;
    }

    /**
     * 设置游标上的文本
     *
     * @param sliderText
     */
    @SuppressWarnings("unused")
    public void setSliderText(String sliderText) {
        // Null or empty hides the text at the next draw.
        this.sliderText = sliderText;
        invalidate();
    }

    public String getSliderText() {
        return this.sliderText;
    }

    /**
     * 设置游标文本的尺寸
     *
     * @param sliderTextSize
     */
    @SuppressWarnings("unused")
    public void setSliderTextSize(float sliderTextSize) {
        this.sliderTextSize = sliderTextSize;
        invalidate();
    }

    public float getSliderTextSize() {
        return this.sliderTextSize;
    }

    /**
     * 设置游标文本的颜色
     *
     * @param color
     */
    @SuppressWarnings("unused")
    public void setSliderTextColor(int color) {
        this.sliderTextColor = color;
        invalidate();
    }

    public int getSliderTextColor() {
        return this.sliderTextColor;
    }

    /**
     * 选中时游标文本的颜色
     *
     * @param color
     */
    @SuppressWarnings("unused")
    public void setSliderTextSelectedColor(int color) {
        // Used from the next redraw on.
        this.sliderTextSelectedColor = color;
    }

    public int getSliderTextSelectedColor() {
        return sliderTextSelectedColor;
    }

    /**
     * 设置开关控件的高度
     *
     * @param switchHeight
     */
    public void setSwitchHeight(int switchHeight) {
        // Like setSwitchWidth, used at the next onMeasure.
        this.switchHeight = switchHeight;
    }

    /**
     * 返回开关控件的高度
     *
     * @return
     */
    public int getSwitchHeight() {
        return this.switchHeight;
    }

    /**
     * 设置游标的padding值
     *
     * @param sliderPadding
     */
    @SuppressWarnings("unused")
    public void setSliderPadding(int sliderPadding) {
        // Rects and the slider range depend on this value but are rebuilt only at the next
        // onMeasure.
        this.sliderPadding = sliderPadding;
        invalidate();
    }

    /**
     * 返回游标的宽度
     *
     * @return
     */
    @SuppressWarnings("unused")
    public int getSliderWidth() {
        return this.sliderWidth;
    }

    /**
     * 设置开关样式
     *
     * @param switchType
     */
    @SuppressLint("NewApi")
    public void setSwitchType(int switchType) {
        this.switchType = switchType;
        // Shadow layers on shapes need software rendering on older Android versions, so the ripple
        // type drops the hardware layer; rects follow at the next onMeasure.
        if (switchType == SWITCH_TYPE_RIPPLE) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            initRipple();
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
    }

    public int getSwitchType() {
        return switchType;
    }

    /**
     * 设置开关选中的颜色
     *
     * @param checkedColor
     */
    public void setSwitchCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // While the slider animation runs, its own invalidate calls redraw the view, so ripple
        // frames cause a full invalidate only when it is idle.
        if (dr == ripple && !animating) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }


    public final void initRipple() {
        // The drawable is built once; later calls only refresh its callback and radii.
        if (ripple == null) {
            ripple = new CircleRippleDrawable();
            ripple.setViewRect(this);
            ripple.setCancelWhenMoveOutside(false);
            ripple.setBackgroundColor(0x2FCCCCCC);
            ripple.setColor(0x6FCCCCCC);

            ripple.setRippleSpeed(10);
        }
        // Half the smaller measured side; example: 120 by 40 gives a max radius of 20, and with
        // sliderWidth 40 the min radius is also 20.
        int maxRadius = (Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2);
        // Makes ripple invalidations reach this view's invalidateDrawable.
        ripple.setCallback(this);
        ripple.setMaxRadius(maxRadius);
        ripple.setMinRadius(sliderWidth / 2);
        ripple.setOffsetScale(1f);
    }

    public final void applyAttributes(TypedArray a) {
        if (a == null) {
            return;
        }
        int n = a.getIndexCount();
        // Walks only the attributes actually present in this array, passing the current field as
        // the default so values from the appearance style survive when the layout omits them.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == ViewStyleable.switchButtonWidth) {
                switchWidth = a.getDimensionPixelOffset(attr, switchWidth);
            } else if (attr == ViewStyleable.switchButtonHeight) {
                switchHeight = a.getDimensionPixelOffset(attr, switchHeight);
            } else if (attr == ViewStyleable.switchButtonSliderPadding) {
                sliderPadding = a.getDimensionPixelOffset(attr, sliderPadding);
            } else if (attr == ViewStyleable.switchButtonCheckedTrackColor) {
                checkedTrackColor = a.getColor(attr, checkedTrackColor);
            } else if (attr == ViewStyleable.switchButtonUncheckedTrackColor) {
                uncheckedTrackColor = a.getColor(attr, uncheckedTrackColor);
            } else if (attr == ViewStyleable.switchButtonCheckedColor) {
                checkedColor = a.getColor(attr, checkedColor);
            } else if (attr == ViewStyleable.switchButtonUncheckedColor) {
                uncheckedColor = a.getColor(attr, uncheckedColor);
            } else if (attr == ViewStyleable.switchButtonSoundEffects) {
                soundEffectsEnabled = a.getBoolean(attr, soundEffectsEnabled);
            } else if (attr == ViewStyleable.switchButtonCanSlide) {
                // Read as an int; only the value 1 enables sliding, any other value turns it off.
                setCanSlide(a.getInt(attr, slideEnabled ? 1 : 0) == 1);
            } else if (attr == ViewStyleable.switchButtonType) {
                setSwitchType(a.getInt(attr, switchType));
            } else if (attr == ViewStyleable.switchButtonSliderText) {
                setSliderText(a.getString(attr));
            } else if (attr == ViewStyleable.switchButtonSliderTextColor) {
                setSliderTextColor(a.getColor(attr, sliderTextColor));
            } else if (attr == ViewStyleable.switchButtonSliderTextSelectedColor) {
                setSliderTextSelectedColor(a.getColor(attr, sliderTextSelectedColor));
            } else if (attr == ViewStyleable.switchButtonSliderTextSize) {
                // The current size is truncated to int only to serve as the default.
                setSliderTextSize(a.getDimensionPixelSize(attr, (int) sliderTextSize));
            }
        }
        // Recycled here, so the array must not be used after this call.
        a.recycle();
    }
}
