/*
 * A FrameLayout that lets the user drag a child chosen by a DragListener, kept inside insets read
 * from XML attributes or set later through setBound. initFromAttributes builds a ViewDragHelper,
 * and the touch methods pass events to it. It intercepts once a drag begins and then moves the
 * captured child, while computeScroll keeps any settle animation running. Its callback asks the
 * listener which child may be captured and puts the drag target first when finding the child under
 * a touch. It also reports the start and end of a drag. Without a listener, no drag can start.
 */
package com.pelrotia.moremo.biz.media.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.pelrotia.moremo.R;

import app.main.core.AudioRecordStyleable;

public class DraggableFrameLayout extends FrameLayout {
    /**
     * Every constructor reaches initFromAttributes, which creates the helper, so it is non-null
     * before any touch or computeScroll.
     */
    public ViewDragHelper viewDragHelper;

    public DragListener dragListener;

    /**
     * Insets in pixels from each edge that the dragged child may not cross; each is 0 when the
     * attribute is absent.
     */
    public int leftBound, topBound, rightBound, bottomBound;

    public DraggableFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while a settle is still moving the view, so another frame
        // is requested until it stops.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void initFromAttributes(@Nullable AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, AudioRecordStyleable.DraggableFrameLayout);
        // Each bound is read by its R.styleable.DraggableFrameLayout_dragBound* index.
        leftBound = a.getDimensionPixelSize(R.styleable.DraggableFrameLayout_dragBoundLeft, 0);
        topBound = a.getDimensionPixelSize(R.styleable.DraggableFrameLayout_dragBoundTop, 0);
        rightBound = a.getDimensionPixelSize(R.styleable.DraggableFrameLayout_dragBoundRight, 0);
        bottomBound = a.getDimensionPixelSize(R.styleable.DraggableFrameLayout_dragBoundBottom, 0);
        // The TypedArray must not be used after recycle, so every bound is read first.
        a.recycle();

        final ViewDragHelper.Callback viewDragHelperCallback = new ViewDragHelper.Callback() {
            public int dragTargetIndex;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // With no listener, no child is ever captured, so dragging stays off until
                // setOnDragListener is called.
                return dragListener != null && dragListener.canDrag(child);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left between leftBound and parent width minus child width minus
                // rightBound. For example, with parent 1080, child 300 and bounds of 20, left -50
                // becomes 20 and left 900 becomes 760. If the child plus bounds is wider than the
                // parent, min wins.
                return Math.min(
                        Math.max(left, leftBound),
                        getWidth() - child.getMeasuredWidth() - rightBound);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The same clamp applied vertically, using topBound, bottomBound and the parent's
                // height.
                return Math.min(
                        Math.max(top, topBound),
                        getHeight() - child.getMeasuredHeight() - bottomBound);
            }

            @Override
            public int getOrderedChildIndex(int index) {
                // ViewDragHelper scans indices from the top down when finding the child under a
                // touch. This remaps them so the first child marked as drag target is checked
                // first.
                int dragIndex = -1;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (dragListener != null && dragListener.isDragTarget(getChildAt(i))) {
                        dragIndex = i;
                        break;
                    }
                }
                dragTargetIndex = dragIndex;
                if (dragTargetIndex < 0) {
                    return index;
                }
                // The top index maps to the target, and the children above the target each shift
                // down one slot. For example, with 4 children and the target at 1: 3 maps to 1, 0
                // to 0, 1 to 2 and 2 to 3, so each child still appears once.
                if (index == childCount - 1) {//最上面
                    return dragTargetIndex;
                }
                if (index < dragTargetIndex) {//在target下面的View层级不变
                    return index;
                }
                return index + 1;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Only the dragging and idle states are reported, and settling is ignored, so
                // onDragEnd fires once the view comes to rest.
                if (dragListener == null) return;
                switch (state) {
                    case ViewDragHelper.STATE_DRAGGING:
                        dragListener.onDragStart();
                        break;
                    case ViewDragHelper.STATE_IDLE:
                        dragListener.onDragEnd();
                        break;
                }
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // Returning a non-zero range on both axes lets the helper's touch-slop check pass
                // horizontally and vertically.
                return getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight();
            }
        };
        // A sensitivity of 1.0 keeps the platform's default touch slop.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, viewDragHelperCallback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep receiving events until the helper decides a drag has started and takes
        // over the gesture.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout, even when no child
        // is captured.
        return true;
    }

    /**
     * A null argument leaves that bound unchanged. New bounds take effect at the next clamp and do
     * not move a child already in place.
     */
    public void setBound(@Nullable Integer leftBound, @Nullable Integer topBound, @Nullable Integer rightBound, @Nullable Integer bottomBound) {
        if (leftBound != null) this.leftBound = leftBound;
        if (topBound != null) this.topBound = topBound;
        if (rightBound != null) this.rightBound = rightBound;
        if (bottomBound != null) this.bottomBound = bottomBound;
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {
        boolean canDrag(View child);
        boolean isDragTarget(View view);
        void onDragStart();
        void onDragEnd();
    }
}
