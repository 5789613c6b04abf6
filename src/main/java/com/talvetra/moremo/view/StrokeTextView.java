/*
 * Draws outlined text by pairing this view with an inner TextView built from the same attributes,
 * whose paint strokes glyph edges in the stroke color and width. Each pass is mirrored onto it:
 * layout params when set, text and measure specs in onMeasure, bounds in onLayout. onDraw paints
 * the inner outline first, then the normal text over it.
 */
package com.talvetra.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res2.StyleableIds;
import app.session.util.ScreenUtils;

public class StrokeTextView extends AppCompatTextView {
    public TextView textView = null;
    /**
     * Must be a string Color.parseColor accepts, or init throws.
     */
    public String strokeColor = "#ffffffff";
    public int strokeWidth = ScreenUtils.getPixels(2.0F);

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.strokeTextView);
        String color = ta.getString(StyleableIds.strokeTextViewStrokeColor);
        if (color != null) {
            strokeColor = color;
        }
        strokeWidth = ta.getDimensionPixelSize(StyleableIds.strokeTextViewStrokeWidth, strokeWidth);
        ta.recycle();
        // The same attrs give the outline the same text size and typeface; init must come after
        // this line, as it reads textView.
        textView = new TextView(context, attrs);
        init();
    }

    public void init() {
        // get the paint of textview which need to set the stroke
        TextPaint paint = textView.getPaint();
        paint.setStrokeWidth(strokeWidth);          // set the stroke width
        paint.setStyle(Paint.Style.STROKE);

        // set the textview stroke color
        textView.setTextColor(Color.parseColor(strokeColor));
        // Gravity is copied only here, so later gravity changes do not reach the outline.
        textView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Outline first, so the fill drawn by super covers the stroke's inner half.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        textView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence tt = textView.getText();
        // Resync only on a text change, then postInvalidate so the outline redraws with the new
        // text.
        if (tt == null || !tt.equals(this.getText())) {
            textView.setText(this.getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }
}
