package app.moremo.biz.common.slide.stack;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * The slide stack's drag helper: androidx ViewDragHelper, whose callback is also told the
 * dragged view's size (width for the horizontal range, height for the vertical one) and whose
 * drag state can be forced back to idle.
 */
public final class SlideStackDragHelper {

    private final ViewDragHelper helper;

    private SlideStackDragHelper(ViewGroup forParent, float sensitivity, Callback callback) {
        helper = ViewDragHelper.create(forParent, sensitivity, new Bridge(callback));
    }

    public static SlideStackDragHelper create(@NonNull ViewGroup forParent, float sensitivity, @NonNull Callback callback) {
        return new SlideStackDragHelper(forParent, sensitivity, callback);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    public boolean smoothSlideViewTo(@NonNull View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    public boolean shouldInterceptTouchEvent(@NonNull MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(@NonNull MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public void abort() {
        helper.abort();
    }

    /**
     * Only idle (0) can be forced: a drag or settle in progress is aborted, which moves a settling
     * view to its end position and reports idle to the callback.
     */
    public void setDragState(int state) {
        if (state == ViewDragHelper.STATE_IDLE && helper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
        }

        public int getViewHorizontalDragRange(@NonNull View child, int dragViewSize) {
            return 0;
        }

        public int getViewVerticalDragRange(@NonNull View child, int dragViewSize) {
            return 0;
        }

        public abstract boolean tryCaptureView(@NonNull View child, int pointerId);

        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return 0;
        }
    }

    private static final class Bridge extends ViewDragHelper.Callback {
        private final Callback callback;

        Bridge(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            callback.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            callback.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            callback.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return callback.getViewHorizontalDragRange(child, child.getWidth());
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return callback.getViewVerticalDragRange(child, child.getHeight());
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return callback.tryCaptureView(child, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return callback.clampViewPositionHorizontal(child, left, dx);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return callback.clampViewPositionVertical(child, top, dy);
        }
    }
}
