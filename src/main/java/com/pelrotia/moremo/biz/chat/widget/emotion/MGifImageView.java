/*
 * An image view with an optional fixed pixel size that, when it has no drawable, draws its alt
 * text in square brackets near its centre instead, using a fixed fallback label when that text is
 * too wide.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;
import app.ui.resource.DensityUtils;

public class MGifImageView extends RoundCornerImageView {
    public MGifImageView(Context context) {
        super(context);
    }

    public MGifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setWidth(int width) {
        this.width = width;
    }
    public void setHeight(int height) {
        this.height = height;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String alt;
    public int width;
    public int height;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed size applies only when both values are positive and overrides the parent's
        // measure specs; the setters do not request a new layout themselves.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public TextPaint paint;
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            super.onDraw(canvas);
        } else if (!StringUtils.isEmpty(alt)) {
            // The paint is built once, on the first text draw, with 13sp text converted to pixels
            // and the content text colour.
            if (paint == null) {
                paint = new TextPaint();
                paint.setTextSize(DensityUtils.sp2pix(13));
                paint.setAntiAlias(true);
                paint.setColor(getResources().getColor(R.color.text_content));
            }

            String text = "[" + alt + "]";
            int textWidth = (int) paint.measureText("[" + text + "]");
            // If the bracketed alt text is wider than the view, a short fixed label takes its
            // place.
            if (textWidth > getMeasuredWidth()) {
                text = "[表情]";
                textWidth = (int) paint.measureText("[" + text + "]");
            }
            // The x value centres the text horizontally, and the y value is the text baseline; for
            // example, a measured height of 119 px and a text size of 39 px give a baseline at 40.
            canvas.drawText(text, (getMeasuredWidth() - textWidth) / 2, (getMeasuredHeight() - paint.getTextSize()) / 2, paint);
        } else {
            // With neither a drawable nor alt text, the view draws as a plain image view.
            super.onDraw(canvas);
        }
    }
}
