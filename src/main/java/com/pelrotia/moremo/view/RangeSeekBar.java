package com.pelrotia.moremo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.session.util.ScreenUtils;

/**
 * A bar with two thumbs that select a sub-range of [min, max]. Values are of the number type the
 * range is given in (Integer for an age range, Float for a 0..1 level); without setRangeValues the
 * range is 0..1 and the values take the type of the first value set.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    private enum Thumb { MIN, MAX }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float thumbRadius = ScreenUtils.getPixels(12f);
    private final float lineHeight = ScreenUtils.getPixels(3f);
    private final int activeColor = Color.parseColor("#FF3D7CFF");
    private final int inactiveColor = Color.parseColor("#FFE5E5E5");

    private double absoluteMin = 0d;
    private double absoluteMax = 1d;
    private Class<? extends Number> numberType;
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setRangeValues(T min, T max) {
        absoluteMin = min.doubleValue();
        absoluteMax = max.doubleValue();
        numberType = min.getClass();
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return toValue(absoluteMin);
    }

    public T getAbsoluteMaxValue() {
        return toValue(absoluteMax);
    }

    public T getSelectedMinValue() {
        return toValue(absoluteMin + normalizedMin * (absoluteMax - absoluteMin));
    }

    public T getSelectedMaxValue() {
        return toValue(absoluteMin + normalizedMax * (absoluteMax - absoluteMin));
    }

    public void setSelectedMinValue(T value) {
        setNormalizedMin(toNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        setNormalizedMax(toNormalized(value));
    }

    private double toNormalized(T value) {
        if (numberType == null) {
            numberType = value.getClass();
        }
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        Class<? extends Number> type = numberType == null ? Float.class : numberType;
        Number n;
        if (type == Integer.class) {
            n = (int) Math.round(value);
        } else if (type == Long.class) {
            n = Math.round(value);
        } else if (type == Short.class) {
            n = (short) Math.round(value);
        } else if (type == Byte.class) {
            n = (byte) Math.round(value);
        } else if (type == Double.class) {
            n = value;
        } else {
            n = (float) value;
        }
        return (T) n;
    }

    private void setNormalizedMin(double value) {
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
        invalidate();
    }

    private void setNormalizedMax(double value) {
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? ScreenUtils.getPixels(200f) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private float usableLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toScreen(double normalized) {
        return (float) (usableLeft() + normalized * usableWidth());
    }

    private double toNormalizedX(float x) {
        return Math.max(0d, Math.min(1d, (x - usableLeft()) / usableWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        lineRect.set(usableLeft(), centerY - lineHeight / 2, usableLeft() + usableWidth(), centerY + lineHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inactiveColor);
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);

        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        lineRect.left = minX;
        lineRect.right = maxX;
        paint.setColor(activeColor);
        canvas.drawRect(lineRect, paint);

        drawThumb(canvas, minX, centerY);
        drawThumb(canvas, maxX, centerY);
    }

    private void drawThumb(Canvas canvas, float x, float centerY) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, centerY, thumbRadius - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(activeColor);
        canvas.drawCircle(x, centerY, thumbRadius - 1, paint);
    }

    /**
     * The thumb nearer the touch is dragged; when both sit on one spot, the one that can move
     * toward the touch is taken.
     */
    private Thumb thumbAt(float x) {
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        float dMin = Math.abs(x - minX);
        float dMax = Math.abs(x - maxX);
        if (dMin == dMax) {
            return x < minX ? Thumb.MIN : Thumb.MAX;
        }
        return dMin < dMax ? Thumb.MIN : Thumb.MAX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                }
                pressedThumb = null;
                setPressed(false);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTouch(float x) {
        double value = toNormalizedX(x);
        if (pressedThumb == Thumb.MIN) {
            setNormalizedMin(value);
        } else {
            setNormalizedMax(value);
        }
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
