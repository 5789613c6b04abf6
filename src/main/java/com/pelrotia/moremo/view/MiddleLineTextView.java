/*
 * Text view that draws a horizontal line on each side of its text, centred vertically. initAttrs
 * reads the colour, thickness and gap to the text from attributes and builds the paint. onDraw
 * lets the superclass draw the text first; drawMiddleLine then works out how much room is left
 * beside the first text line and strokes a 1-pixel line or fills a thicker rectangle. The setters
 * update fields and invalidate so the next draw uses them.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelrotia.moremo.R;
import com.talvetra.momo.android.view.HandyTextView;

import app.main.core.AudioRecordStyleable;

/**
 * 带左右两根【居中】指示线的文本
 * 指示线的粗细、色值以及线与文字之间的距离可经由xml属性配置
 */
public class MiddleLineTextView extends HandyTextView {

    /** 线色 */
    public int lineColor = 0x08000000;
    /** 线粗（单位Pixel)，若为1像素，则为单线 */
    public int lineWidth = dpToPx(1);
    /** 线距离文字的距离 */
    public int lineTextMargin = dpToPx(5);
    /**
     * Created in initAttrs, which every constructor calls, so it exists before any setter or draw.
     */
    public Paint linePaint;

    public MiddleLineTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public MiddleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MiddleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public MiddleLineTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    /** Value is in DP */
    public final int dpToPx(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * 绘制中间Line
     */
    public final void drawMiddleLine(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null || getText() == null) {
            return;
        }
        float lineWidth = layout.getLineWidth(0);     // 取第一行长度
        // p is the length of each side line: view width minus the first text line's width minus
        // two margins, halved. Example: width 300, text 100 and margin 10 give 90; zero or less
        // draws nothing.
        int p  = (getWidth() - (int)lineWidth - lineTextMargin*2)/2;
        if (p <= 0) return;
        // 线粗不超过可用高度
        this.lineWidth = Math.min((getHeight() - getPaddingTop() - getPaddingBottom()), this.lineWidth);
        if (this.lineWidth <= 0) return;
        // Exactly 1 pixel uses drawLine, which depends on the paint's stroke width; larger values
        // fill rectangles lineWidth tall.
        if (this.lineWidth == 1) {
            drawSingleLine(canvas, p);
        } else {
            drawThickLine(canvas, p);
        }
    }

    public final void drawSingleLine(Canvas canvas, int padding) {
        // The line's y is half the full view height, with integer division and without regard to
        // vertical padding.
        canvas.drawLine(getPaddingLeft(), getHeight()/2, getPaddingLeft() + padding, getHeight()/2, linePaint);
        canvas.drawLine(getWidth()-getPaddingRight() -padding, getHeight()/2, getWidth() - getPaddingRight(), getHeight()/2, linePaint);
    }

    public final void drawThickLine(Canvas canvas, int padding) {
        // Example: height 40 and thickness 4 give a rectangle spanning 18 to 22.
        int top = (getHeight() - lineWidth) / 2;
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + padding, top + lineWidth, linePaint);
        canvas.drawRect(getWidth()-getPaddingRight() -padding, top, getWidth() - getPaddingRight(), top + lineWidth, linePaint);
    }

    /**
     * 加载属性配置
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.MiddleLineTextView);
            if (typedArray != null) {
                lineColor = typedArray.getColor(R.styleable.MiddleLineTextView_middleLineColor, lineColor);
                // middleLineWidth is the thickness and middleLineTextMargin the text margin.
                lineWidth = typedArray.getDimensionPixelSize(R.styleable.MiddleLineTextView_middleLineWidth, lineWidth);
                lineTextMargin = typedArray.getDimensionPixelSize(R.styleable.MiddleLineTextView_middleLineTextMargin, lineTextMargin);
                typedArray.recycle();
            }
        }
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is fixed here and affects only the single-line path; FILL style is what
        // the rectangles use.
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMiddleLine(canvas);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
        invalidate();
    }

    /**
     * The value is in pixels, not dp, and at the next draw drawMiddleLine limits it to the height
     * inside the padding.
     */
    public void setLineWidthInPixel(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineTextMargin(int lineTextMargin) {
        this.lineTextMargin = lineTextMargin;
        invalidate();
    }
}
