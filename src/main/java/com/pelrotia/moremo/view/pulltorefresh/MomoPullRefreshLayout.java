/*
 * Wraps one content view (the target) and a refresh indicator view, and lets the user pull the
 * target along the vertical axis (direction 0) or the horizontal axis (direction 1) to start a
 * refresh. onInterceptTouchEvent decides when a drag begins, and onTouchEvent then moves the
 * target through moveSpinner and offsetTarget. On release, finishRefreshView compares half of the
 * accumulated finger movement with the drag threshold of the current spinner phase, then either
 * animates to that phase's resting offset and may notify the RefreshListener, or animates back to
 * zero. Sorted arrays of resting offsets and drag thresholds come from the refresh view, and
 * currentSpinnerPhase indexes into both. Vertical nested scrolls feed the same totalUnconsumed
 * counter, and the layout also forwards nested scrolls to its own parent as a nested scrolling
 * child.
 */
package com.pelrotia.moremo.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.OverScroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.refreshview.AbstractRefreshView;
import com.pelrotia.moremo.view.pulltorefresh.refreshview.CommonRefreshView;
import com.pelrotia.moremo.view.pulltorefresh.refreshview.MDDRefreshView;

import app.main.core.AudioRecordStyleable;

import java.util.Arrays;

public class MomoPullRefreshLayout extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {
    public static final String TAG = MomoPullRefreshLayout.class.getSimpleName();

    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1, so f(0) = 0 and f(1) = 1; at t = 0.5 it already
     * gives 0.96875, so most of a fling's travel happens early. The OverScroller built in the
     * constructor uses it for fling.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * The content child picked by ensureTarget; its top (direction 0) or left (direction 1) is the
     * pull offset, moved with offsetTopAndBottom or offsetLeftAndRight rather than by relayout.
     */
    public View target;
    /**
     * Created by createRefreshView from refreshStyle and starts GONE; it supplies the resting
     * offsets and drag thresholds and receives percent and hint offsets while the target moves.
     */
    public AbstractRefreshView refreshView;

    public final int touchSlop;
    public final int minimumVelocity;
    public final int maximumVelocity;
    public OverScroller scroller;
    public final int mediumAnimationDuration;
    public final DecelerateInterpolator decelerateInterpolator;
    /**
     * Sorted ascending by setSpinnerFinalOffset and indexed by currentSpinnerPhase.
     */
    public float[] spinnerFinalOffsets; // 刷新的最后停留位置
    /**
     * Sorted ascending by setTotalDragDistance; entry i is the threshold that finishRefreshView
     * and moveSpinner use for phase i.
     */
    public float[] totalDragDistances; // 刷新到多少距离试松手才能刷新
    public int extraSpinnerOffset; // 非首个阶段的停留位置额外增加的偏移

    public RefreshStyle refreshStyle;

    /**
     * Child index of refreshView, recomputed on every onMeasure; -1 until then, and
     * getChildDrawingOrder keeps plain order while it is -1.
     */
    public int refreshViewIndex = -1;
    /**
     * Number of phases in use: set to the array length by the setters and lowered by
     * setMaxSpinnerPhase; it stays -1 only until createRefreshView runs in the constructor.
     */
    public int spinnerPhaseCount = -1;
    public int currentSpinnerPhase = -1;

    /**
     * Single attribute read at index 0 in the constructor to set the enabled state.
     */
    public static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.enabled};

    /**
     * True from onNestedScrollAccepted to onStopNestedScroll; while it is set
     * onInterceptTouchEvent never intercepts, so touch dragging and nested dragging don't both
     * move the target.
     */
    public boolean nestedScrollInProgress;
    public boolean beingDragged;
    /**
     * Cached top (direction 0) or left (direction 1) of target, refreshed by offsetTarget and
     * updateCurrentOffset; drag code computes the deltas it applies from this value.
     */
    public int currentOffset;
    /**
     * currentOffset at ACTION_DOWN; during a drag while refreshing, the new position is this plus
     * half the movement.
     */
    public int offsetAtDown;
    /**
     * True while a refreshing drag is being forwarded to target; it makes sure target first gets a
     * synthesized ACTION_DOWN and later an ACTION_CANCEL when the layout takes the stream back.
     */
    public boolean dispatchingToTarget;
    public final NestedScrollingParentHelper nestedScrollingParentHelper;
    public final NestedScrollingChildHelper nestedScrollingChildHelper;
    /**
     * Reused output buffers for the nested scrolling calls, so no array is allocated per scroll
     * event.
     */
    public final int[] parentScrollConsumed = new int[2];
    public final int[] parentOffsetInWindow = new int[2];
    /**
     * Scroller Y seen on the previous computeScroll, so each frame applies only the change since
     * then.
     */
    public int lastScrollerPosition = 0;
    public VelocityTracker velocityTracker;

    /**
     * Last coordinate of the active pointer along the pull axis, as returned by
     * getMotionEventPosition.
     */
    public float lastMotion = 0;
    /**
     * Raw movement summed since the last down or accepted nested scroll; the pull distance is half
     * of it, so a 200 px finger move pulls 100 px.
     */
    public float totalUnconsumed = 0;
    /**
     * -1 means no pointer is being tracked; touch handlers bail out on it.
     */
    public int activePointerId = -1;
    public boolean refreshing = false;
    /**
     * Fraction of the maximum drag distance reached, clamped to 0..1 by moveSpinner;
     * resetAnimation fades it to 0 while the target returns.
     */
    public float dragPercent;
    /**
     * Start edge captured by the animateOffset methods just before each animation; every
     * applyTransformation interpolates from it.
     */
    public int fromPosition;
    /**
     * 0 selects the vertical axis and 1 the horizontal one; for any other value layout does not
     * place target, and canChildScrollOnDirection returns true so touches are only intercepted
     * while refreshing.
     */
    public int refreshDirection = 0;

    /**
     * Called only from refreshingListener, when the refresh animation ends in phase 0 with
     * notifyRefresh set.
     */
    public interface RefreshListener {
        void onRefresh(int phase);
    }

    public RefreshListener refreshListener;

    public interface CanScrollListener {
        /**
         * 判断传入距离水平方向是否可以滚动
         *
         * @param distance 距离，水平方向，负值为向左，正值为向右
         * @return 正数-可以；负数-不可以；0-就用父类判断
         */
        int canScrollHorizontally(int distance);

        /**
         * 判断传入距离垂直方向是否可以滚动
         *
         * @param distance 距离，垂直方向，负值为向上，正值为向下
         * @return 正数-可以；负数-不可以；0-就用父类判断
         */
        int canScrollVertically(int distance);
    }

    public CanScrollListener canScrollListener;

    /**
     * Every layout, touch, scroll and animation step branches on this value, so it is meant to be
     * chosen before the first pull.
     */
    public void setRefreshDirection(int direction) {
        this.refreshDirection = direction;
    }

    public void setOnCanScrollListener(CanScrollListener listener) {
        this.canScrollListener = listener;
    }

    /**
     * 系统调用这个函数来确认当前的view是否可以滚动；唯一参数，距离，水平方向时，负值为向左，正值为向右；垂直方向时，负值为向上，正值为向下
     */
    @Override
    public boolean canScrollHorizontally(int distance) {
        if (canScrollListener == null) {
            return super.canScrollHorizontally(distance);
        }
        // Tri-state answer: positive forces true, negative forces false, and 0 falls back to the
        // ViewGroup default; a listener returning -3 therefore blocks horizontal scrolling
        // whatever the content.
        int canScroll = canScrollListener.canScrollHorizontally(distance);
        if (canScroll == 0) {
            return super.canScrollHorizontally(distance);
        } else {
            return canScroll > 0;
        }
    }

    /**
     * 系统调用这个函数来确认当前的view是否可以滚动；唯一参数，距离，水平方向时，负值为向左，正值为向右；垂直方向时，负值为向上，正值为向下
     */
    @Override
    public boolean canScrollVertically(int distance) {
        if (canScrollListener == null) {
            return super.canScrollVertically(distance);
        }
        // Same tri-state rule as canScrollHorizontally, applied to the vertical axis.
        int canScroll = canScrollListener.canScrollVertically(distance);
        if (canScroll == 0) {
            return super.canScrollVertically(distance);
        } else {
            return canScroll > 0;
        }
    }

    /**
     * Clamps the highest usable phase; with three offsets, 1 gives a count of 2, while 5 or -1
     * give 3. spinnerFinalOffsets must already exist, which createRefreshView ensures in the
     * constructor.
     */
    public void setMaxSpinnerPhase(int maxSpinnerPhase) {
        if (maxSpinnerPhase < 0 || maxSpinnerPhase >= spinnerFinalOffsets.length) {
            spinnerPhaseCount = spinnerFinalOffsets.length;
        } else {
            spinnerPhaseCount = maxSpinnerPhase + 1;
        }
    }

    /**
     * Out-of-range phases give a base of 0, and phases above 0 add extraSpinnerOffset; with
     * offsets [80, 160], phase 1 and an extra of 20 the result is 180.
     */
    private float getSpinnerFinalOffset() {
        float offset = 0;
        if (currentSpinnerPhase >= 0 && currentSpinnerPhase < spinnerFinalOffsets.length) {
            offset = spinnerFinalOffsets[currentSpinnerPhase];
        }
        if (currentSpinnerPhase > 0) {
            offset += extraSpinnerOffset;
        }
        return offset;
    }

    /**
     * Offset of the last phase in use, without extraSpinnerOffset; 0 when spinnerPhaseCount is
     * outside 1..length.
     */
    private float getMaxSpinnerFinalOffset() {
        if (spinnerPhaseCount >= 1 && spinnerPhaseCount <= spinnerFinalOffsets.length) {
            return spinnerFinalOffsets[spinnerPhaseCount - 1];
        }
        return 0;
    }

    /**
     * Copies and sorts the offsets, so phase order is ascending by offset whatever order the
     * refresh view returned them in; also resets the phase count and moves to phase 0.
     */
    private void setSpinnerFinalOffset(float... value) {
        spinnerPhaseCount = value.length;
        currentSpinnerPhase = 0;
        spinnerFinalOffsets = new float[value.length];
        System.arraycopy(value, 0, spinnerFinalOffsets, 0, value.length);
        Arrays.sort(spinnerFinalOffsets);
    }

    /**
     * Sorted independently of the offsets, so threshold i pairs with offset i by rank. Called
     * after setSpinnerFinalOffset in createRefreshView, so spinnerPhaseCount ends equal to this
     * array's length.
     */
    private void setTotalDragDistance(float... value) {
        spinnerPhaseCount = value.length;
        currentSpinnerPhase = 0;
        totalDragDistances = new float[value.length];
        System.arraycopy(value, 0, totalDragDistances, 0, value.length);
        Arrays.sort(totalDragDistances);
    }

    /**
     * Threshold for the current phase; an out-of-range phase gives 0, so any positive pull then
     * counts as past the threshold in finishRefreshView.
     */
    public float getTotalDragDistance() {
        float distance = 0;
        if (currentSpinnerPhase >= 0 && currentSpinnerPhase < totalDragDistances.length) {
            distance = totalDragDistances[currentSpinnerPhase];
        }
        return distance;
    }

    /**
     * Threshold of the last phase in use; moveSpinner divides by it and treats it as the full-pull
     * distance.
     */
    public float getMaxTotalDragDistance() {
        if (spinnerPhaseCount >= 1 && spinnerPhaseCount <= totalDragDistances.length) {
            return totalDragDistances[spinnerPhaseCount - 1];
        }
        return 0;
    }

    public int getMaxSpinnerPhase() {
        return spinnerPhaseCount - 1;
    }

    public int getCurrentSpinnerPhase() {
        return currentSpinnerPhase;
    }

    /**
     * Attached by animateOffsetToRefreshPosition. At start it shows the indicator and reports the
     * release phase; at end it starts the indicator if refreshing is still true, and if refreshing
     * was turned off during the animation it stops the indicator and animates back to zero.
     */
    public Animation.AnimationListener refreshingListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            refreshView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(refreshView, VISIBLE);
            refreshView.onActionUp(currentSpinnerPhase);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (refreshing) {
                refreshView.start();
                // setRefreshing passes notify = false, so only finishRefreshView (which passes its
                // success flag) can reach the listener, and only for phase 0.
                if (notifyRefresh && refreshListener != null && currentSpinnerPhase == 0) {
                    refreshListener.onRefresh(currentSpinnerPhase);
                }
            } else {
                refreshView.stop();
                refreshView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(refreshView, GONE);
                animateOffsetToStartPosition();
            }
            // Re-reads target's edge so currentOffset matches wherever the animation left the
            // target.
            updateCurrentOffset();
        }
    };

    /**
     * The animation runs on refreshView but moves target through applyTransformation; reset() lets
     * the same Animation object be restarted, and clearAnimation cancels whichever of the four
     * animations was still running on that view.
     */
    public final void animateOffsetToRefreshPosition() {
        fromPosition = refreshDirection == 0 ? target.getTop() : target.getLeft();
        refreshingAnimation.reset();
        refreshingAnimation.setDuration(mediumAnimationDuration);
        refreshingAnimation.setInterpolator(decelerateInterpolator);
        if (refreshingListener != null) {
            refreshingAnimation.setAnimationListener(refreshingListener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(refreshingAnimation);
    }

    /**
     * Linear interpolation from fromPosition to the resting offset, negated for the horizontal
     * axis so the target rests left of zero; e.g. fromPosition 200, offset 120 and
     * interpolatedTime 0.5 give 160.
     */
    public final Animation refreshingAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop;
            switch (refreshDirection) {
                case 0:
                    targetTop = fromPosition + (int) ((getSpinnerFinalOffset() - fromPosition) * interpolatedTime);
                    // offsetTarget takes a delta, so the frame's absolute position is turned into
                    // a shift from target's present top; with top at 200 and goal 160 it shifts by
                    // -40.
                    offsetTarget(targetTop - target.getTop(), false /* requires update */);
                    break;
                case 1:
                    targetTop = fromPosition + (int) ((-getSpinnerFinalOffset() - fromPosition) * interpolatedTime);
                    offsetTarget(targetTop - target.getLeft(), false /* requires update */);
                    break;
            }
        }
    };

    /**
     * Same setup as animateOffsetToRefreshPosition, but the destination is offset 0 and
     * resetListener hides the indicator at the end.
     */
    public final void animateOffsetToStartPosition() {
        fromPosition = refreshDirection == 0 ? target.getTop() : target.getLeft();
        resetAnimation.reset();
        resetAnimation.setDuration(mediumAnimationDuration);
        resetAnimation.setInterpolator(decelerateInterpolator);
        if (resetListener != null) {
            resetAnimation.setAnimationListener(resetListener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(resetAnimation);
    }

    public final Animation resetAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            switch (refreshDirection) {
                case 0:
                    // Goes from fromPosition to 0; fromPosition 150 at interpolatedTime 0.4 gives
                    // 150 + (int) -60 = 90, while the percent shown shrinks by the same factor.
                    int targetTop = fromPosition + (int) (-fromPosition * interpolatedTime);
                    offsetTarget(targetTop - target.getTop(), false /* requires update */);
                    refreshView.setPercent(dragPercent * (1 - interpolatedTime), true);
                    break;
                case 1:
                    int targetLeft = fromPosition + (int) (-fromPosition * interpolatedTime);
                    offsetTarget(targetLeft - target.getLeft(), false /* requires update */);
                    refreshView.setPercent(dragPercent * (1 - interpolatedTime), true);
                    break;
            }
        }
    };

    /**
     * Animates the vertical target to phase 0's resting offset; on the horizontal axis
     * applyTransformation does nothing.
     */
    public void animateOffsetStartToCorrectPosition() {
        fromPosition = refreshDirection == 0 ? target.getTop() : target.getLeft();
        offsetStartAnimation.reset();
        offsetStartAnimation.setDuration(mediumAnimationDuration);
        offsetStartAnimation.setInterpolator(decelerateInterpolator);
        if (offsetStartListener != null) {
            offsetStartAnimation.setAnimationListener(offsetStartListener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(offsetStartAnimation);
    }

    public final Animation offsetStartAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (refreshDirection == 0) {
                // Forces phase 0 each frame, so getSpinnerFinalOffset returns the first offset
                // without extraSpinnerOffset.
                currentSpinnerPhase = 0;
                // The difference is cast to int before scaling; with offset 80 and fromPosition
                // 150 it becomes -70 * 0.5 = -35, giving 115 at the midpoint.
                int targetTop = (int) (fromPosition + (int) (getSpinnerFinalOffset() - fromPosition) * interpolatedTime);
                offsetTarget(targetTop - target.getTop(), false /* requires update */);
            }
        }
    };

    public Animation.AnimationListener offsetStartListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            refreshView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(refreshView, VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            updateCurrentOffset();
        }
    };

    public void animateOffsetEndToCorrectPosition() {
        fromPosition = refreshDirection == 0 ? target.getTop() : target.getLeft();
        offsetEndAnimation.reset();
        offsetEndAnimation.setDuration(mediumAnimationDuration);
        offsetEndAnimation.setInterpolator(decelerateInterpolator);
        if (offsetEndListener != null) {
            offsetEndAnimation.setAnimationListener(offsetEndListener);
        }
        refreshView.clearAnimation();
        refreshView.startAnimation(offsetEndAnimation);
    }

    /**
     * Animates the vertical target to the phase 2 resting offset; the horizontal axis is not
     * handled.
     */
    public final Animation offsetEndAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop;
            if (refreshDirection == 0) {
                // Forces phase 2, which includes extraSpinnerOffset; with fewer than three offsets
                // the range check makes the base 0, so the goal is extraSpinnerOffset alone.
                currentSpinnerPhase = 2;
                targetTop = (int) (fromPosition + (int) (getSpinnerFinalOffset() - fromPosition) * interpolatedTime);
                offsetTarget(targetTop - target.getTop(), false /* requires update */);
            }
        }
    };

    public Animation.AnimationListener offsetEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            refreshView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(refreshView, VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            updateCurrentOffset();
        }
    };

    /**
     * Attached by animateOffsetToStartPosition: the indicator stops as the return begins and is
     * hidden once the target is back at zero.
     */
    public Animation.AnimationListener resetListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            refreshView.stop();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            refreshView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(refreshView, GONE);
            updateCurrentOffset();
        }
    };

    /**
     * Only directions 0 and 1 update the cache; other values leave currentOffset as it was.
     */
    public final void updateCurrentOffset() {
        switch (refreshDirection) {
            case 0:
                currentOffset = target.getTop();
                break;
            case 1:
                currentOffset = target.getLeft();
                break;
        }
    }

    public MomoPullRefreshLayout(Context context) {
        this(context, null);
    }

    public MomoPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: refreshStyle must be parsed before createRefreshView, which fills the
     * spinner arrays that later touch and layout code read.
     */
    public MomoPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final ViewConfiguration configuration = ViewConfiguration
                .get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();

        scroller = new OverScroller(context, SCROLL_INTERPOLATOR);

        mediumAnimationDuration = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);
        decelerateInterpolator = new DecelerateInterpolator(2f);

        // android:enabled is read at index 0 of LAYOUT_ATTRS and defaults to true.
        final TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        setEnabled(a.getBoolean(0, true));
        a.recycle();
        // The style value defaults to 0, which parseRefreshStyle maps to MDD_Default, as it does
        // any unknown value.
        TypedArray t = context.obtainStyledAttributes(attrs, AudioRecordStyleable.pullRefreshLayoutAttrs);
        refreshStyle = parseRefreshStyle(t.getInt(R.styleable.MomoPullRefreshLayout_refreshStyle, 0));
        t.recycle();
        createRefreshView();

        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        setWillNotDraw(false);
        // Makes the framework call getChildDrawingOrder, which draws the refresh view above the
        // target.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    /**
     * Linear scan over the enum values; -1 yields Base, 0 yields MDD_Default and an unmatched
     * value such as 7 also yields MDD_Default.
     */
    public final RefreshStyle parseRefreshStyle(int refreshStyle) {
        RefreshStyle result = RefreshStyle.MDD_Default;
        for (RefreshStyle style : RefreshStyle.values()) {
            if (style.getValue() == refreshStyle) {
                result = style;
                break;
            }
        }
        return result;
    }

    public enum RefreshStyle {
        Base(-1), // 通用下拉刷新控件
        MDD_Default(0); // 默认控件

        private int value;

        RefreshStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * MDD_Default gets MDDRefreshView, every other style gets CommonRefreshView. When the layout
     * is inflated from XML, the view is added here before the declared children, so ensureTarget
     * must skip it when picking the target.
     */
    public final void createRefreshView() {
        switch (refreshStyle) {
            case MDD_Default:
                refreshView = new MDDRefreshView(getContext(), this);
                break;
            default:
                refreshView = new CommonRefreshView(getContext(), this);
                break;
        }
        setSpinnerFinalOffset(refreshView.getSpinnerFinalOffset());
        setTotalDragDistance(refreshView.getTotalDragDistance());
        refreshView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(refreshView, GONE);
        addView(refreshView);
    }

    /**
     * Draws the refresh view last so it sits on top, shifting later children down by one; with
     * three children and refreshViewIndex 0, draw slots 0, 1, 2 map to children 1, 2, 0.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        if (refreshViewIndex < 0) {
            return i;
        } else if (i == childCount - 1) {
            return refreshViewIndex;
        } else if (i >= refreshViewIndex) {
            return i + 1;
        } else {
            return i;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        // Layout can run before any touch, so the target is resolved here as well as in onMeasure
        // and onInterceptTouchEvent.
        if (this.target == null) {
            ensureTarget();
        }
        if (target == null) {
            return;
        }
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        switch (refreshDirection) {
            case 0:
                // Keeps target's current top (its pull offset) so a layout pass during a pull or
                // refresh does not snap it back to zero; the horizontal case keeps its left edge
                // the same way.
                target.layout(0, target.getTop(), width, target.getTop() + height);
                break;
            case 1:
                target.layout(target.getLeft(), 0, target.getLeft() + width, height);
                break;
        }
        // The indicator always covers the whole layout; its hint position moves through offsetHint
        // calls, not through layout.
        refreshView.layout(0, 0, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (target == null) {
            ensureTarget();
        }
        if (target == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width;
        int height;
        int childState;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // With exact specs on both axes the layout's size is fixed, so both children get those
        // specs unchanged.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            target.measure(widthMeasureSpec, heightMeasureSpec);
            childState = ViewGroup.combineMeasuredStates(0, target.getMeasuredState());
            refreshView.measure(widthMeasureSpec, heightMeasureSpec);
            childState = ViewGroup.combineMeasuredStates(childState, refreshView.getMeasuredState());
        } else {
            // Otherwise the target decides the size, and the refresh view is forced to exactly the
            // target's measured width and height.
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width = target.getMeasuredWidth();
            height = target.getMeasuredHeight();
            childState = ViewGroup.combineMeasuredStates(0, target.getMeasuredState());
            measureChild(refreshView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            childState = ViewGroup.combineMeasuredStates(childState, refreshView.getMeasuredState());
        }

        // Recomputed on every measure because setRefreshView can reinsert the indicator at another
        // index.
        refreshViewIndex = -1;
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index) == refreshView) {
                refreshViewIndex = index;
                break;
            }
        }

        setMeasuredDimension(
                ViewGroup.resolveSizeAndState(width, widthMeasureSpec, childState),
                ViewGroup.resolveSizeAndState(height, heightMeasureSpec, childState));
    }

    public int getmMediumAnimationDuration() {
        return mediumAnimationDuration;
    }

    /**
     * Direction 0 asks whether the content can still scroll toward its top; direction 1 uses
     * canChildScrollRight. Any other value returns true, which blocks interception unless
     * refreshing.
     */
    public boolean canChildScrollOnDirection() {
        switch (refreshDirection) {
            case 0:
                return canChildScrollUp();
            case 1:
                return canChildScrollRight();
            case 2:
            default:
                return true;
        }
    }

    public boolean canChildScrollUp() {
        // Before Ice Cream Sandwich, a list counts as scrollable upward when it has rows and
        // either its first visible row is past index 0 or that row's top is above the top padding;
        // other views use scrollY > 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return target.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks about scrolling toward the top of the content.
            return ViewCompat.canScrollVertically(target, -1);
        }
    }

    /**
     * Lists compare their last visible position and last child's right edge; RecyclerView needs a
     * LinearLayoutManager because of the cast and returns true until the last item is completely
     * visible. Any other view type returns true, so a horizontal pull only starts on those two
     * types.
     */
    public boolean canChildScrollRight() {
        if (target instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) target;
            int count = absListView.getChildCount();
            return count > 0 && (absListView.getLastVisiblePosition() < count - 1 || absListView.getChildAt(count - 1).getRight() > absListView.getRight());
        } else if (target instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
            int count = layoutManager.getItemCount();
            return count > 0 && (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() < count - 1);
        } else {
            return true;
        }
    }

    /**
     * Keeps the cached target once found; only the first child that is not the refresh view can
     * become the target.
     */
    public final void ensureTarget() {
        if (target == null) {
            // The first child that isn't the refresh view is the target.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != null && !child.equals(refreshView)) {
                    target = child;
                    break;
                }
            }
        }
    }

    /**
     * Returns the active pointer's coordinate on the pull axis, or -1 when the pointer is gone or
     * the direction is unknown; callers treat -1 as a sentinel, and ref only controls logging.
     */
    public final float getMotionEventPosition(MotionEvent ev, int pointerId, boolean ref) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            if (ref) {
                Log.e(TAG,
                        "Got ACTION_MOVE event but have an invalid active pointer id.");
            }
            return -1;
        }
        switch (refreshDirection) {
        case 0:
            return ev.getY(pointerIndex);
        case 1:
            return ev.getX(pointerIndex);
        }
        return -1;
    }

    public final void fling(int velocity) {
        scroller.forceFinished(true);
        // Vertical fling starting at target's top, clamped between 0 and the current resting
        // offset, so a fling can hide the header but never push the target past its resting
        // position; computeScroll applies the motion.
        scroller.fling(0, target.getTop(), 0, velocity, 0, 0, 0, (int) getSpinnerFinalOffset());
        lastScrollerPosition = target.getTop();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();

        final int action = ev.getActionMasked();

        // The layout stays out of the way while it is disabled, while a nested scroll runs, or
        // while the content can still scroll and no refresh is showing; the velocity tracker is
        // released in those cases.
        if (!isEnabled() || (canChildScrollOnDirection() && !refreshing) || nestedScrollInProgress) {
            recycleVelocityTracker();
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture outside a refresh snaps any leftover offset back to 0 and restarts
                // at phase 0.
                if (!refreshing) {
                    currentSpinnerPhase = 0;
                    switch (refreshDirection) {
                        case 0:
                            offsetTarget(-target.getTop(), true /* requires update */);
                            break;
                        case 1:
                            offsetTarget(-target.getLeft(), true);
                            break;
                    }
                }
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                scroller.forceFinished(true);
                initOrResetVelocityTracker();
                velocityTracker.addMovement(ev);
                beingDragged = false;
                // If the first pointer's coordinate can't be read, the gesture is not intercepted.
                final float initialDownY = getMotionEventPosition(ev, activePointerId, false);
                if (initialDownY == -1) {
                    return false;
                }
                lastMotion = initialDownY;
                totalUnconsumed = 0;
                // Captured so a drag during a refresh moves relative to where the target already
                // rests.
                offsetAtDown = currentOffset;
                dispatchingToTarget = false;
                dragPercent = 0;
                refreshView.onActionDown();
                break;

            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }
                final float initialMotionY = getMotionEventPosition(ev, activePointerId, false);
                if (initialMotionY == -1) {
                    return false;
                }
                final float y = initialMotionY - lastMotion;
                totalUnconsumed += y;
                lastMotion = initialMotionY;
                if (refreshing) {
                    switch (refreshDirection) {
                        case 0:
                            // While refreshing, the drag is claimed after the summed movement
                            // exceeds the slop, either toward the pull or while the target is
                            // still offset; e.g. slop 8, offset 120, moving up 10 px gives |-10| >
                            // 8 and offset > 0, so the header can be pushed away.
                            beingDragged = Math.abs(totalUnconsumed) > touchSlop && (y >= 0 || currentOffset > 0);
                            break;
                        case 1:
                            beingDragged = Math.abs(totalUnconsumed) > touchSlop && (y <= 0 || currentOffset < 0);
                            break;
                    }
                } else {
                    switch (refreshDirection) {
                        case 0:
                            // Outside a refresh, one move event must exceed the slop on its own
                            // toward the pull (down, or left for direction 1); once set,
                            // beingDragged stays true until up or cancel.
                            if (y > touchSlop && !beingDragged) {
                                beingDragged = true;
                            }
                            break;
                        case 1:
                            if (-y > touchSlop && !beingDragged) {
                                beingDragged = true;
                            }
                            break;
                    }
                }
                if (beingDragged) {
                    initVelocityTrackerIfNotExists();
                    velocityTracker.addMovement(ev);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
                beingDragged = false;
                activePointerId = -1;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                recycleVelocityTracker();
                break;
        }

        // Returning true hands the rest of the gesture to onTouchEvent.
        return beingDragged;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Ignores the child's request on pre-Lollipop AbsListView targets and on targets with
        // nested scrolling disabled, so this layout can still intercept pulls from them; otherwise
        // the request goes to ViewGroup.
        if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && target instanceof AbsListView)
                || (target != null && !ViewCompat.isNestedScrollingEnabled(target))) {
            // The target can't take part in nested scrolling, so the request is ignored.
        } else {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    /**
     * Used on ACTION_DOWN so velocity from an earlier gesture doesn't leak into this one.
     */
    public final void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public final void initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Recycled on up and cancel so the pooled tracker is returned; later calls obtain a new one.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        initVelocityTrackerIfNotExists();

        final int action = ev.getActionMasked();
        int selfMoved;
        int validDelta;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until interception has claimed a drag, events get the default ViewGroup
                // handling.
                if (!beingDragged) {
                    return super.onTouchEvent(ev);
                }
                final float y = getMotionEventPosition(ev, activePointerId, true);
                final float temp = y - lastMotion;
                totalUnconsumed += temp;
                lastMotion = y;

                if (refreshing) {
                    // During a refresh the target follows offsetAtDown plus half the movement;
                    // with offsetAtDown 120 and a 60 px move up, totalUnconsumed is -60 and
                    // selfMoved is 90.
                    selfMoved = (int) (offsetAtDown + totalUnconsumed * 0.5f);
                    // Once the content can scroll again, the layout gives up its offset: it resets
                    // the base, forwards the event to the target (preceded by a synthesized
                    // ACTION_DOWN) and snaps the target to 0.
                    if (canChildScrollOnDirection()) {
                        offsetAtDown = 0;
                        totalUnconsumed = 0;
                        if (dispatchingToTarget) {
                            target.dispatchTouchEvent(ev);
                        } else {
                            MotionEvent downEvent = MotionEvent.obtain(ev);
                            downEvent.setAction(MotionEvent.ACTION_DOWN);
                            dispatchingToTarget = true;
                            target.dispatchTouchEvent(downEvent);
                        }
                        offsetTarget(-currentOffset, true);
                        break;
                    }
                } else {
                    // Outside a refresh, moveSpinner derives the whole position from
                    // totalUnconsumed.
                    moveSpinner();
                    break;
                }
                switch (refreshDirection) {
                    case 0:
                        // A negative position means the user pushed past the top, so the stream
                        // goes to the target to scroll its content and the layout stays at 0. Past
                        // the resting offset the position is capped there; back inside the range,
                        // a forwarded stream is cancelled so the target stops scrolling.
                        if (selfMoved < 0) {
                            if (dispatchingToTarget) {
                                target.dispatchTouchEvent(ev);
                            } else {
                                MotionEvent downEvent = MotionEvent.obtain(ev);
                                downEvent.setAction(MotionEvent.ACTION_DOWN);
                                dispatchingToTarget = true;
                                target.dispatchTouchEvent(downEvent);
                            }
                            selfMoved = 0;
                        } else {
                            if (selfMoved > getSpinnerFinalOffset()) {
                                selfMoved = (int) getSpinnerFinalOffset();
                            } else if (dispatchingToTarget) {
                                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                                dispatchingToTarget = false;
                                target.dispatchTouchEvent(cancelEvent);
                            }
                        }
                        break;
                    case 1:
                        // Mirror of the vertical case with signs flipped: the resting offset lies
                        // on the negative side, so positive positions are forwarded to the target
                        // and clamped to 0.
                        if (selfMoved > 0) {
                            if (dispatchingToTarget) {
                                target.dispatchTouchEvent(ev);
                            } else {
                                MotionEvent downEvent = MotionEvent.obtain(ev);
                                downEvent.setAction(MotionEvent.ACTION_DOWN);
                                dispatchingToTarget = true;
                                target.dispatchTouchEvent(downEvent);
                            }
                            selfMoved = 0;
                        } else {
                            if (-selfMoved > getSpinnerFinalOffset()) {
                                selfMoved = -(int) getSpinnerFinalOffset();
                            } else if (dispatchingToTarget) {
                                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                                dispatchingToTarget = false;
                                target.dispatchTouchEvent(cancelEvent);
                            }
                        }
                        break;
                }
                // offsetTarget expects a delta, so the absolute position is turned into a shift
                // from currentOffset.
                validDelta = selfMoved - currentOffset;
                offsetTarget(validDelta, true);
                break;

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The new pointer takes over, and lastMotion is rebased to it so the next move
                // does not jump by the distance between fingers.
                activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                float initialDownY = getMotionEventPosition(ev, activePointerId, false);
                if (initialDownY != -1) {
                    lastMotion = initialDownY;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId == -1) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }
                // On release during a refresh, a forwarded stream gets its final event; otherwise
                // the vertical velocity in px/s, capped at maximumVelocity, starts a fling when it
                // exceeds minimumVelocity.
                if (refreshing) {
                    if (dispatchingToTarget) {
                        target.dispatchTouchEvent(ev);
                        dispatchingToTarget = false;
                    } else {
                        final VelocityTracker tracker = velocityTracker;
                        tracker.computeCurrentVelocity(1000, maximumVelocity);
                        int velocity = (int) tracker.getYVelocity(activePointerId);
                        if (Math.abs(velocity) > minimumVelocity) {
                            fling(velocity);
                        }
                    }
                    return false;
                }
                // Outside a refresh, the last movement is folded in before finishRefreshView
                // decides between refreshing and resetting.
                final float y1 = getMotionEventPosition(ev, activePointerId, false);
                totalUnconsumed += y1 - lastMotion;
                lastMotion = y1;
                finishRefreshView();
                return false;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After the active pointer changes, lastMotion is rebased to the remaining
                // pointer's position.
                float initialDownY2 = getMotionEventPosition(ev, activePointerId, false);
                if (initialDownY2 != -1) {
                    lastMotion = initialDownY2;
                }
                break;
        }
        // Each event handled here is added to the tracker for later fling velocity.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Below the full-pull distance D the target follows the pull 1:1; beyond it extra movement is
     * damped and capped at 2D. With D = 100 and a pull of 150: extraOS 50, tension 0.5,
     * tensionPercent (0.125 - 0.015625) * 2 = 0.21875, extraMove 43.75, so targetY is 143. A
     * negative pull leaves targetY at 0.
     */
    public final void moveSpinner() {
        final float scrollTop = totalUnconsumed * 0.5f;
        float originalDragPercent = scrollTop / getMaxTotalDragDistance();
        int targetY = 0;
        if (originalDragPercent >= 0) {
            dragPercent = Math.min(1, Math.abs(originalDragPercent));
            float extraOS = Math.abs(scrollTop) - getMaxTotalDragDistance();
            float slingshotDist = getMaxTotalDragDistance();
            float tensionSlingshotPercent = Math
                    .max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
            float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow(
                    (tensionSlingshotPercent / 4), 2)) * 2f;
            float extraMove = slingshotDist * tensionPercent * 2;

            targetY = (int) ((slingshotDist * dragPercent) + extraMove);
            if (refreshView.getVisibility() != VISIBLE) {
                refreshView.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(refreshView, VISIBLE);
            }
            // Picks the first phase whose threshold plus half the next threshold is at least the
            // pull; thresholds [100, 200] with a pull of 150 give phase 0 (100 + 100 = 200 >=
            // 150). A pull of 250 matches no phase and is handled below.
            for (int i = 0; i < spinnerPhaseCount && i < totalDragDistances.length; i++) {
                float nextValue = 0;
                if (i + 1 < spinnerPhaseCount) {
                    nextValue = totalDragDistances[i + 1];
                }
                if (scrollTop <= totalDragDistances[i] + nextValue / 2) {
                    currentSpinnerPhase = i;
                    break;
                }
            }
            // At or past the last threshold the indicator shows full progress and the last phase
            // is chosen, so a pull of 250 with thresholds [100, 200] ends in phase 1.
            if (scrollTop < getMaxTotalDragDistance()) {
                refreshView.setPercent(dragPercent, false);
            } else {
                refreshView.setPercent(1, false);
                currentSpinnerPhase = spinnerPhaseCount - 1;
            }
        }
        offsetTarget(targetY - currentOffset, true);
    }

    /**
     * When the active pointer lifts, the other of the first two pointers takes over, and velocity
     * is cleared because samples from the old pointer would skew a fling.
     */
    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls don't restart animations; notify
     * is stored for refreshingListener, which reads it when the refresh animation ends.
     */
    public final void setRefreshingState(boolean requireAnimation, boolean notify) {
        if (refreshing != requireAnimation) {
            notifyRefresh = notify;
            ensureTarget();
            refreshing = requireAnimation;
            if (refreshing) {
                refreshView.setPercent(1, false);
                animateOffsetToRefreshPosition();
            } else {
                animateOffsetToStartPosition();
            }
        }
    }

    /**
     * Read only by refreshingListener; setRefreshingState overwrites it on every state change.
     */
    public boolean notifyRefresh;

    /**
     * Programmatic refresh always uses the last phase and never notifies the listener.
     */
    public void setRefreshing(boolean requireAnimation) {
        currentSpinnerPhase = spinnerPhaseCount - 1; // 设置刷新到最后一个阶段
        setRefreshingState(requireAnimation, false);
    }

    public void setRefreshing(boolean requireAnimation, int phase) {
        // Out-of-range phases fall back to the last phase; with three phases, 5 becomes 2.
        if (phase < 0 || phase >= spinnerPhaseCount) {
            currentSpinnerPhase = spinnerPhaseCount - 1;
        } else {
            currentSpinnerPhase = phase;
        }
        setRefreshingState(requireAnimation, false);
    }

    /**
     * Shifts the target and the indicator's hint by the same delta on the active axis and caches
     * the target's new edge; directions other than 0 and 1 move nothing.
     */
    public final void offsetTarget(int offset, boolean requiresUpdate) {
        switch (refreshDirection) {
            case 0:
                target.offsetTopAndBottom(offset);
                currentOffset = target.getTop();
                refreshView.offsetHintTopAndBottom(offset);
                break;
            case 1:
                target.offsetLeftAndRight(offset);
                currentOffset = target.getLeft();
                refreshView.offsetHintLeftAndRight(offset);
                break;
        }
    }

    /**
     * Uses the threshold of the phase that moveSpinner last chose; with threshold 100 and
     * totalUnconsumed 240 the pull is 120, so a refresh starts. Otherwise refreshing is cleared
     * directly and the target animates back.
     */
    public void finishRefreshView(boolean success) {
        final float scrollTop = totalUnconsumed * 0.5f;
        beingDragged = false;
        if (scrollTop > getTotalDragDistance()) {
            setRefreshingState(true, success);
        } else {
            refreshing = false;
            animateOffsetToStartPosition();
        }
        activePointerId = -1;
    }

    /**
     * Touch and nested-scroll releases use this form, so they pass notify = true.
     */
    public void finishRefreshView() {
        this.finishRefreshView(true);
    }

    @Override
    public void computeScroll() {
        // Applies only the change since the last frame, because offsetTarget moves the target
        // relatively; invalidate keeps frames coming until the fling ends.
        if (scroller.computeScrollOffset()) {
            int distance = scroller.getCurrY() - lastScrollerPosition;
            offsetTarget(distance, false);
            invalidate();
            lastScrollerPosition = scroller.getCurrY();
        }
    }

    /**
     * The child-side methods hand off to NestedScrollingChildHelper, so this layout can pass
     * nested scrolls on to its own parent.
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, and none while a refresh is showing, so the
        // horizontal direction never pulls through nested scrolling.
        return isEnabled() && !refreshing
                && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Dispatch up to the nested parent
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        // A running fling would fight the nested scroll for the target's position, so it is
        // stopped first.
        scroller.forceFinished(true);
        // Reset the counter of how much leftover scroll needs to be consumed.
        totalUnconsumed = 0;
        nestedScrollInProgress = true;
        // Lets the indicator reset the same way it does on a touch down.
        refreshView.onActionDown();
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollingParentHelper.onStopNestedScroll(target);
        nestedScrollInProgress = false;
        // Finish the spinner for nested scrolling if we ever consumed any
        // unconsumed nested scroll
        if (totalUnconsumed > 0) {
            finishRefreshView();
            totalUnconsumed = 0;
        }
        // Dispatch up our nested parent
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed,
            final int dxUnconsumed, final int dyUnconsumed) {
        // Dispatch up to the nested parent first
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow);
        // This is a bit of a hack. Nested scrolling works from the bottom up, and as we are
        // sometimes between two nested scrolling views, we need a way to be able to know when any
        // nested scrolling parent has stopped handling events. We do that by using the
        // 'offset in window 'functionality to see if we have been moved from the event.
        // This is a decent indication of whether we should take over the event stream or not.
        final int dy = dyUnconsumed + parentOffsetInWindow[1];
        // Negative unconsumed dy means the content wanted to scroll further toward its top; that
        // remainder becomes pull, e.g. dyUnconsumed -30 adds 30 to totalUnconsumed for a 15 px
        // pull.
        if (dy < 0 && !canChildScrollUp()) {
            totalUnconsumed -= dy;
            moveSpinner();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // If we are in the middle of consuming, a scroll, then we want to move the spinner back up
        // before allowing the list to scroll
        if (dy > 0 && totalUnconsumed > 0) {
            if (dy > totalUnconsumed) {
                consumed[1] = dy - (int) totalUnconsumed;
                totalUnconsumed = 0;
            } else {
                totalUnconsumed -= dy;
                consumed[1] = dy;
            }
            moveSpinner();
        }
        // Now let our nested parent consume the leftovers
        final int[] parentConsumed = parentScrollConsumed;
        // Whatever is left after this layout's share is offered to its own nested parent, and the
        // parent's share is added to consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (dispatchNestedPreFling(velocityX, velocityY)) {
            // A parent view has consumed the fling
            return true;
        }
        // Claims a fling toward the content's end while a pull is pending, so the content does not
        // start a fling while the header is out.
        return velocityY > 0 && totalUnconsumed > 0;
    }

    /**
     * Null checks let these setters be called at any time; they only forward the text to the
     * indicator.
     */
    public void setIdleText(String text) {
        if (refreshView != null) {
            refreshView.setIdleText(text);
        }
    }

    public void setPullingText(String pullingText) {
        if (refreshView != null) {
            refreshView.setPullingText(pullingText);
        }
    }

    public void setLoadingText(String loadingText) {
        if (refreshView != null) {
            refreshView.setLoadingText(loadingText);
        }
    }

    public RefreshStyle getRefreshStyle() {
        return refreshStyle;
    }

    /**
     * Ends any refresh first without notifying, then puts the new view at the old view's child
     * index; onMeasure then finds it again for drawing order, and the phase restarts at 0.
     */
    public void setRefreshView(AbstractRefreshView view) {
        setRefreshing(false);
        int index = indexOfChild(refreshView);
        removeView(refreshView);
        currentSpinnerPhase = 0;
        refreshView = view;
        addView(view, index);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
