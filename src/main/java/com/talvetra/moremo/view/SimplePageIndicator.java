package com.talvetra.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res2.StyleableIds;

/**
 * Simple implementation of a page indicator.  A row of dots indicating the selected page.  The
 * selected dot is highlighted in color; in looping mode it is drawn as a wider rounded bar.
 */
public class SimplePageIndicator extends View {
    public boolean looping;
    public int currentPage = 0; // Starts with first page
    public int pageCount = 1;
    public float radius = 10.0F;
    public float spacing = 0.0F; // spacing between dots
    public final Paint pagePaint;
    public final Paint selectedPaint;
    public int pageColor = 0x4c979999;
    public int selectedColor = 0xff979999;
    public float pageAlpha = 1.0F;
    public float selectedAlpha = 1.0F;

    /**
     * Default constructor.
     *
     * @param context the android context for the view.
     */
    public SimplePageIndicator(final Context context) {
        super(context);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initAttributes(context, null);
    }

    /**
     * Constructor used by the Android layout system.
     *
     * @param context the android context for the view.
     * @param attrs   the attributes from the layout.
     */
    public SimplePageIndicator( Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initAttributes(context, attrs);
    }

    /**
     * Constructor used by the Android layout system.
     *
     * @param context  the android context for the view.
     * @param attrs    the attributes from the layout.
     * @param defStyle the style for the view.
     */
    public SimplePageIndicator( Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initAttributes(context, attrs);
    }

    /**
     * Horizontal space taken by the dots alone, without gaps. In looping mode the selected bar is
     * three radii wider than a dot, e.g. 5 pages with radius 10 give 8 * 20 = 160 instead of 100.
     */
    private float getItemsWidth() {
        return looping?(pageCount+3)*(radius * 2f):pageCount * 2 * radius;
    }

    /**
     * Reads layout attributes when present and always pushes the resulting colors and alphas into
     * both paints, so the paints match the fields even when attrs is null.
     */
    public final void initAttributes( Context context, @Nullable final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.simplePageIndicator);
            pageColor = a.getColor(StyleableIds.simplePageIndicatorPageColor, pageColor);
            selectedColor = a.getColor(StyleableIds.simplePageIndicatorSelectedColor, selectedColor);
            pageAlpha = a.getFloat(StyleableIds.simplePageIndicatorPageAlpha, pageAlpha);
            selectedAlpha = a.getFloat(StyleableIds.simplePageIndicatorSelectedAlpha, selectedAlpha);
            looping = a.getBoolean(StyleableIds.simplePageIndicatorLooping, looping);
            radius = a.getDimension(StyleableIds.simplePageIndicatorRadius, radius);
            spacing = a.getDimension( StyleableIds.simplePageIndicatorSpacing,spacing);
            // A zero spacing is left as is; any other value is reduced by the radius, so the step
            // between dot centers becomes 3 * radius + spacing in onDraw.
            if (spacing != 0f)
                spacing -= radius;  // Spacing includes the dot radius
            a.recycle();
        }

        selectedPaint.setColor(selectedColor);
        // Alpha is a float in 0..1 scaled to 0..255; setAlpha after setColor replaces the alpha
        // byte carried in the color.
        selectedPaint.setAlpha((int) (selectedAlpha * 0xff));
        pagePaint.setColor(pageColor);
        pagePaint.setAlpha((int) (pageAlpha * 0xff));
    }

    /**
     * Width is the padding plus the dots plus pageCount - 1 gaps of radius + spacing, plus one
     * pixel so truncation to int does not clip the last dot.
     */
    public final int measureWidth(final int measureSpec) {
        int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the width
            result = (int) ((getPaddingLeft() + getPaddingRight()) + getItemsWidth() + ((pageCount - 1) * (radius + spacing)) + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Height is one dot diameter plus vertical padding, plus one pixel to absorb truncation.
     */
    public final int measureHeight(final int measureSpec) {
        int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            result = (int) ((radius * 2) + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Distance between neighbouring dot centers: a diameter plus the adjusted spacing and one
        // more radius.
        float radiusAndSpacing = radius * 3 + spacing;
        float dotTop = paddingTop + radius;
        float dotLeft = paddingLeft + radius;

        for (int i = 0; i < pageCount; i++) {
            float dotCenterX = dotLeft + (i * radiusAndSpacing);
            // In looping mode the selected bar spans six radii, so every dot after it is shifted
            // right by four radii to leave room.
            if(looping){
                if(i > currentPage){
                    dotCenterX = dotLeft + (i * radiusAndSpacing)+radius*4;
                }
                if(currentPage == i){
                    // The bar starts one radius left of the dot center and ends five radii right
                    // of it, giving a width of 6 * radius with fully rounded ends.
                    RectF rect = new RectF(dotCenterX-radius,dotTop-radius,dotCenterX+5*radius,dotTop+radius);
                    canvas.drawRoundRect(rect,radius,radius,selectedPaint);
                }else {
                    // Dots with zero alpha are skipped; the selected dot or bar is drawn whatever
                    // its alpha.
                    if ( pagePaint.getAlpha() > 0)
                        canvas.drawCircle(dotCenterX, dotTop, radius, pagePaint);
                }
            }else{
                if (currentPage == i)
                    canvas.drawCircle(dotCenterX, dotTop, radius, selectedPaint);
                else if ( pagePaint.getAlpha() > 0)
                    canvas.drawCircle(dotCenterX, dotTop, radius, pagePaint);
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measure our width and height
        final int widthSize = measureWidth(widthMeasureSpec);
        final int heightSize = measureHeight(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onRestoreInstanceState( final Parcelable state) {
        // The state is cast without a check, so it must be the SavedState produced by
        // onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // Only currentPage is restored; pageCount keeps its current value.
        requestLayout();    // Need to redraw the pages
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.currentPage = currentPage;
        return state;
    }

    /**
     * Sets the current page and the total number of pages so that the indicator can set
     * the selected dot and ensure that the proper number of dots are drawn.
     *
     * @param page  the current page (zero based)
     * @param count the total number of pages.
     */
    public void setCurrentPage(int page, int count) {
        this.currentPage = page;
        this.pageCount = count;
        requestLayout();
        // A new page with the same count keeps the bounds, so the layout alone does not redraw.
        invalidate();
    }

    /**
     * Push the alpha (transparency) into the paint so that it is drawn
     * correctly.
     *
     * @param alpha the alpha for the page dots.
     */
    public void setPageAlpha( float alpha) {
        pageAlpha = alpha;
        pagePaint.setAlpha((int) (0xff * pageAlpha));
    }

    /**
     * Push the color into the paint so it is drawn correctly in the next draw
     * call.
     *
     * @param color the color of the page dots.
     */
    public void setPageColor( int color) {
        pageColor = color;
        pagePaint.setColor(pageColor);
    }

    /**
     * Push the alpha (transparency) into the selected page dot paint so that it is drawn
     * correctly.
     *
     * @param alpha the alpha for the selected page dot.
     */
    public void setSelectedAlpha( float alpha) {
        selectedAlpha = alpha;
        selectedPaint.setAlpha((int) (0xff * selectedAlpha));
    }

    /**
     * Push the color into the selected paint so it is drawn correctly in the next draw
     * call.
     *
     * @param color the color of the selected dot.
     */
    public void setSelectedColor( int color) {
        selectedColor = color;
        selectedPaint.setColor(selectedColor);
    }

    /**
     * Carries only the selected page index across instance-state saves.
     */
    public static class SavedState extends BaseSavedState {
        public int currentPage;

        public SavedState( Parcelable superState) {
            super(superState);
        }

        /**
         * Fields must be read in the same order writeToParcel writes them, after the superclass
         * data.
         */
        public SavedState( Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel( Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel( Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
