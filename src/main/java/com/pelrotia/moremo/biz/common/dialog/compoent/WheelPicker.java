package com.pelrotia.moremo.biz.common.dialog.compoent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A vertical wheel of text rows. The row at the centre is the current one; dragging or flinging
 * moves the wheel, which then settles on the nearest row. Subclasses format rows and hear both the
 * row passing the centre while moving (onItemCurrentScroll) and the row it settles on
 * (onItemSelected). Setting a position from code calls neither.
 */
public abstract class WheelPicker extends View {
    /** Scroll offsets are kept in units of a thousandth of a row, so they do not depend on layout. */
    private static final int UNIT = 1000;
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION_MS = 200;

    /** Format of numeric rows, used by the day, month and year wheels. */
    public String dataFormat = "%1$02d";

    private Adapter adapter = new Adapter();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private int textColor = 0xFFAAAAAA;
    private int selectedTextColor = 0xFF323333;
    private float itemHeight;
    private int offset;
    private int currentPosition;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean flinging;
    private boolean snapping;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFEEEEEE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** The text of a row; a Date is turned into the field the wheel shows. */
    public abstract String formatItem(Object data);

    public abstract void onItemCurrentScroll(int position, Object data);

    public abstract void onItemSelected(int position, Object data);

    public Locale getCurrentLocale() {
        return getResources().getConfiguration().locale;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter == null ? new Adapter() : adapter;
        scroller.forceFinished(true);
        flinging = false;
        snapping = false;
        setPosition(currentPosition);
        requestLayout();
        invalidate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        flinging = false;
        snapping = false;
        setPosition(position);
        invalidate();
    }

    /** Moves the wheel to the row with an animation and reports it as selected when it settles. */
    public void scrollTo(int position) {
        int target = clampPosition(position) * UNIT;
        scroller.forceFinished(true);
        flinging = false;
        snapping = true;
        scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION_MS);
        postInvalidateOnAnimation();
    }

    /** The row showing the given date's field, or -1 when no row shows it. */
    public int findIndexOfDate(Date date) {
        String text = formatItem(date);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemText(i).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    private int clampPosition(int position) {
        int count = adapter.getItemCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    private void setPosition(int position) {
        currentPosition = clampPosition(position);
        offset = currentPosition * UNIT;
    }

    private int maxOffset() {
        return Math.max(0, adapter.getItemCount() - 1) * UNIT;
    }

    /** Moves to an offset and reports a new row passing the centre. */
    private void moveTo(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        int position = clampPosition(Math.round(offset / (float) UNIT));
        if (position != currentPosition) {
            currentPosition = position;
            if (adapter.getItemCount() > 0) {
                onItemCurrentScroll(position, adapter.getItem(position));
            }
        }
        invalidate();
    }

    private void snapToNearest() {
        int target = clampPosition(Math.round(offset / (float) UNIT)) * UNIT;
        if (target == offset) {
            dispatchSelected();
        } else {
            snapping = true;
            scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION_MS);
            postInvalidateOnAnimation();
        }
    }

    private void dispatchSelected() {
        if (adapter.getItemCount() > 0) {
            onItemSelected(currentPosition, adapter.getItem(currentPosition));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (flinging) {
            flinging = false;
            snapToNearest();
        } else if (snapping) {
            snapping = false;
            dispatchSelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter.getItemCount() == 0 || itemHeight <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                snapping = false;
                dragging = false;
                lastY = event.getY();
                downY = lastY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float dy = event.getY() - lastY;
                    moveTo(offset - Math.round(dy * UNIT / itemHeight));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    scroller.fling(0, offset, 0, -Math.round(velocity * UNIT / itemHeight),
                            0, 0, 0, maxOffset());
                    postInvalidateOnAnimation();
                } else if (dragging) {
                    snapToNearest();
                } else {
                    // A tap on a row above or below the centre moves the wheel to it.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0) {
                        scrollTo(currentPosition + rows);
                    }
                    performClick();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                snapToNearest();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(adapter.getItemText(i)));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float rowHeight = (metrics.bottom - metrics.top) * 1.8f;
        int width = (int) Math.ceil(maxTextWidth + rowHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(rowHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int first = Math.max(0, currentPosition - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(adapter.getItemCount() - 1, currentPosition + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float rows = (i * UNIT - offset) / (float) UNIT;
            float y = centerY + rows * itemHeight;
            float distance = Math.min(1f, Math.abs(rows) / (VISIBLE_ITEMS / 2f + 0.5f));
            textPaint.setColor(i == currentPosition ? selectedTextColor : textColor);
            textPaint.setAlpha(Math.round(255 * (1f - distance * 0.7f)));
            canvas.drawText(adapter.getItemText(i), centerX, y + baselineShift, textPaint);
        }
    }

    /** The rows of a wheel, as text. */
    public static class Adapter {
        private final List<String> data = new ArrayList<>();

        public Adapter() {
        }

        public Adapter(List<String> data) {
            setData(data);
        }

        public void setData(List<String> data) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
        }

        public List<String> getData() {
            return data;
        }

        public int getItemCount() {
            return data.size();
        }

        public String getItem(int position) {
            return data.get(position);
        }

        public String getItemText(int position) {
            String item = data.get(position);
            return item == null ? "" : item;
        }
    }
}
