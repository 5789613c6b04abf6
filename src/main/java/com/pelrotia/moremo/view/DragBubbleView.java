package com.pelrotia.moremo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Lets the user drag an unread bubble off its row: the row hands the bubble's touch events over
 * (handoverTouch), a picture of the bubble follows the finger on the window's overlay, kept below
 * the header bar (initHeaderBar), and a release far enough from where it started reports the
 * bubble to the finish listener; a release close by puts the bubble back.
 */
public class DragBubbleView extends View {

    /** Called when a bubble was dragged away and let go; sessionID is the text of its tag. */
    public interface OnFinishListener {
        void onFinish(String sessionID, View bubble);
    }

    /** How far, in bubble sizes, a bubble must be dragged for the release to count. */
    private static final float FINISH_DISTANCE = 1.5f;

    private OnFinishListener onFinishListener;
    private int headerBarHeight;
    private View bubble;
    private BitmapDrawable picture;
    private ViewOverlay overlay;
    private float startX;
    private float startY;
    private int width;
    private int height;

    public DragBubbleView(Context context) {
        super(context);
    }

    public DragBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    /** The height from the window's top that a dragged bubble stays below. */
    public void initHeaderBar(int height) {
        headerBarHeight = height;
    }

    /** Takes one touch event of the bubble's; a drag starts with ACTION_DOWN. */
    public void handoverTouch(View bubbleView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(bubbleView, event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                endDrag(event.getRawX(), event.getRawY(), true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(event.getRawX(), event.getRawY(), false);
                break;
            default:
                break;
        }
    }

    private void startDrag(View bubbleView, MotionEvent event) {
        endDrag(startX, startY, false);
        width = bubbleView.getWidth();
        height = bubbleView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bubbleView.draw(new Canvas(bitmap));
        bubble = bubbleView;
        picture = new BitmapDrawable(getResources(), bitmap);
        overlay = bubbleView.getRootView().getOverlay();
        overlay.add(picture);
        startX = event.getRawX();
        startY = event.getRawY();
        bubbleView.setVisibility(INVISIBLE);
        moveTo(startX, startY);
    }

    private void moveTo(float rawX, float rawY) {
        if (picture == null) {
            return;
        }
        int[] rootOnScreen = new int[2];
        bubble.getRootView().getLocationOnScreen(rootOnScreen);
        int left = Math.round(rawX) - rootOnScreen[0] - width / 2;
        int top = Math.max(headerBarHeight, Math.round(rawY) - rootOnScreen[1] - height / 2);
        picture.setBounds(left, top, left + width, top + height);
        bubble.getRootView().invalidate();
    }

    private void endDrag(float rawX, float rawY, boolean released) {
        if (picture == null) {
            return;
        }
        overlay.remove(picture);
        View dragged = bubble;
        picture = null;
        overlay = null;
        bubble = null;
        double distance = Math.hypot(rawX - startX, rawY - startY);
        if (released && distance > FINISH_DISTANCE * Math.max(width, height) && onFinishListener != null) {
            Object tag = dragged.getTag();
            onFinishListener.onFinish(tag == null ? null : String.valueOf(tag), dragged);
        }
        // The row shows or hides the bubble again when it rebinds with the new unread count.
        dragged.setVisibility(VISIBLE);
    }
}
