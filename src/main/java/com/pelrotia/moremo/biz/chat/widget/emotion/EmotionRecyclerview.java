/*
 * A RecyclerView that detects a long press on one of its children and then follows the finger
 * across children, reporting each child it lands on to a listener. On touch down it posts a
 * delayed message carrying the down point; if the message arrives, selectChildUnder marks the
 * press as triggered. While triggered, moves are consumed and re-select the child under the
 * finger. Up or cancel resets everything through cancelLongPress. The fields longPressTriggered,
 * selectedView, downX and downY are shared state between these steps.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmotionRecyclerview extends RecyclerView {
    public EmotionRecyclerview(Context context) {
        super(context);
    }

    public EmotionRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The no-argument Handler runs on the looper of the thread that builds the view, so
     * handleMessage runs on that thread. arg1 and arg2 carry the down point, and the long press
     * fires at that point, not at the current finger position.
     */
    public Handler longPressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EmotionRecyclerview.dispatchLongPress(EmotionRecyclerview.this, msg.arg1, msg.arg2);
        }
    };

    /**
     * Only selectChildUnder sets this to true, and cancelLongPress clears it; while it is true,
     * moves never reach super, so the list neither scrolls nor passes the move to its children.
     */
    public boolean longPressTriggered = false;
    /**
     * The child last reported through onShow, or null when nothing has been reported since the
     * last cancel.
     */
    public View selectedView = null;
    public OnEmotionLongClickListener longClickListener;
    /**
     * Down position in view coordinates, truncated to int; for example, a touch at (120.7, 48.2)
     * stores 120 and 48.
     */
    public int downX;
    public int downY;

    public void setOnEmotionLongClickListener(OnEmotionLongClickListener listener) {
        this.longClickListener = listener;
    }

    // 实际是dispatchTouchEvent, 加了handler拦截事件分发进行长按显示表情
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) e.getX();
                this.downY = (int) e.getY();
                longPressTriggered = false;
                // Dropping any message left from an earlier gesture keeps only one timer pending,
                // so an old press can't fire during a new one.
                longPressHandler.removeCallbacksAndMessages(null);
                Message message = longPressHandler.obtainMessage();
                message.arg1 = downX;
                message.arg2 = downY;
                // After 500 ms without a cancelling move, up or cancel, the message selects the
                // child under the down point.
                longPressHandler.sendMessageDelayed(message, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) e.getX();
                int curY = (int) e.getY();
                if (longPressTriggered) {
                    selectChildUnder(curX, curY);
                    return true;
                } else {
                    // Before the press fires, a move onto another child cancels the timer, and so
                    // does a move into a gap, where findChildViewUnder returns null; moving within
                    // the same child keeps it pending.
                    View downView = findChildViewUnder(downX, downY);
                    View curView = findChildViewUnder(curX, curY);
                    if (downView != curView)  {
                        longPressHandler.removeCallbacksAndMessages(null);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTriggered = longPressTriggered;
                cancelLongPress();
                // Returns true only if the long press had fired before this up or cancel;
                // otherwise the up or cancel still goes to the children.
                if (wasTriggered) {
                    return true;
                } else {
                    break;
                }
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Calls onCancel at every up or cancel, even when no child was shown, and drops any pending
     * timer so a press released early never fires.
     */
    public final void cancelLongPress() {
        longPressTriggered = false;
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView.clearAnimation();
        }
        longPressHandler.removeCallbacksAndMessages(null);
        if (longClickListener != null) {
            longClickListener.onCancel();
        }
        selectedView = null;
    }


    public final void selectChildUnder(int x, int y) {
        View currView = findChildViewUnder(x, y);
        // A long press that lands in a gap between children does nothing and leaves
        // longPressTriggered false.
        if (currView == null) return;
        longPressTriggered = true;
        // Staying on the same child keeps the press active without repeating the callbacks.
        if (selectedView == currView) return;
        if (longClickListener != null) {
            longClickListener.onCancel();
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = currView;
        // Returns RecyclerView.NO_POSITION (-1) if the child has no adapter position.
        int pos = getChildAdapterPosition(selectedView);
        if (longClickListener != null) {
            longClickListener.onShow(selectedView, pos);
        }
    }


    public static void dispatchLongPress(EmotionRecyclerview view, int x, int y) {
        view.selectChildUnder(x, y);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending long-press message so it can't run against a detached view.
        longPressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * onCancel comes before each switch to a new child and again at the end of the gesture; onShow
     * comes once for each new child.
     */
    public interface OnEmotionLongClickListener {
        void onShow(View view, int pos);
        void onCancel();
    }
}
