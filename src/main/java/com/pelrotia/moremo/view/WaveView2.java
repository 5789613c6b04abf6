/*
 * Renders a water-like fill. createWaveBitmap paints two sine waves into a bitmap that is one or
 * more wavelengths wide, the second wave shifted by a quarter wavelength, and wraps the bitmap in
 * a BitmapShader that repeats horizontally. onDraw translates that shader by waveShiftRatio and
 * paints a circle, square or heart path with it, optionally over a fill color and under a border.
 * The bitmap is rebuilt in onSizeChanged and by the amplitude, water-level and color setters. A
 * change of shift only moves the existing shader, with no bitmap work. When gradient colors are
 * set, each wave uses a vertical gradient that ends at the water surface instead of a flat color.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pelrotia.moremo.R;

import app.session.util.ScreenUtils;
import app.main.core.AudioRecordStyleable;

import java.util.Arrays;

/**
 * View that renders a background and a foreground wave as a simulation of water,
 * drawn through a {@code BitmapShader} clipped to the chosen shape.
 */
public class WaveView2 extends View {

    public static final int DEFAULT_PRIMARY_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    public static final int DEFAULT_SECONDARY_WAVE_COLOR = Color.parseColor("#3CFFFFFF");
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;

    /**
     * Enumeration which represent the Shapes accepted by the WaveView.
     */
    public enum ShapeType {
        CIRCLE(0), SQUARE(1), HEART(2);

        private final int value;

        ShapeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Amplitude and water level are fractions of the view height, wavelength is a fraction of the
     * width, and shift is a fraction of the bitmap width. createWaveBitmap stores the matching
     * pixel values in the Pixels fields.
     */
    public float amplitudeRatio = 0.05f;
    public float amplitudePixels;
    public float waterLevelRatio = 0.5f;
    public float waterLevelPixels;
    public float waveLengthPixels;
    public float waveLengthRatio = 1.0f;
    /**
     * Radians advanced per bitmap column, so the sine completes bw whole periods across the
     * bitmap. For example, width 300 with ratio 1.0 gives bw 1, 300 columns and 2π/300 per column.
     */
    public double angleStep;

    public float waveShiftRatio = 0f;

    public int primaryColor = DEFAULT_PRIMARY_WAVE_COLOR;
    public int secondaryColor = DEFAULT_SECONDARY_WAVE_COLOR;
    /**
     * Color.TRANSPARENT (0) means no fill is drawn under the wave.
     */
    public int fillColor = 0;
    /**
     * Colors of a gradient running from the bottom up, placed at evenly spaced stops. When this is
     * null, the flat primary and secondary colors are used.
     */
    public int[] gradientColors;

    public ShapeType shapeType = DEFAULT_SHAPE_TYPE;
    public RectF shapeBounds;
    /**
     * Set in onMeasure. Only the heart path uses these four values.
     */
    public float measuredWidth = 0, measuredHeight = 0;
    public float shapeWidth = 0, shapeHeight = 0;
    public Paint borderPaint, shapePaint;
    /**
     * When false, onDraw draws nothing and detaches the shader from wavePaint.
     */
    public boolean showWave;

    /**
     * Built by createWaveBitmap. Until it exists, onDraw draws nothing.
     */
    public BitmapShader waveShader;
    public Matrix shaderMatrix;
    public Paint wavePaint;
    public Path path;
    public int waveBitmapWidth;

    /**
     * This is the only constructor that skips readAttributes. The fields keep their initial
     * values, and showWave stays false, so nothing is drawn until setShowWave(true) is called.
     */
    public WaveView2(Context context) {
        super(context);
        initPaints();
    }

    /**
     * readAttributes calls initPaints itself before reading any values.
     */
    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public WaveView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public boolean isShowWave() {
        return showWave;
    }

    /**
     * Finds which pair of adjacent stops contains waterLevelRatio. With three colors the stops are
     * 0, 0.5 and 1, so a level of 0.6 returns 1. A level of 1.0 or more matches no pair and falls
     * through to the last range, length - 2.
     */
    private int getCurrRangeIndex() {
        if (!hasGradientColors())
            return -1;
        float[] gradientPositions = computeGradientStops(gradientColors);
        float startPosition = 0.0f, endPosition;
        // Map waterLevelRatio to one of the color ranges
        for (int i = 1; i < gradientPositions.length; i++) {
            endPosition = gradientPositions[i];
            if (waterLevelRatio >= startPosition && waterLevelRatio < endPosition) {
                return i - 1;
            }
            startPosition = endPosition;
        }
        return gradientPositions.length - 2;
    }

    /**
     * Keeps the colors up to the end of the water level's range and replaces the last one with a
     * blend. Example with colors A, B, C and level 0.75: the range index is 1, so A, B, C are
     * kept, and posInRange = (0.75 - 0.5) / 0.5 = 0.5. C is then replaced by
     * ScreenUtils.getMidColor(B, C, 0.5).
     */
    public final int[] getGradientColorsForRange() {
        int currRangeIndex = getCurrRangeIndex();
        if (currRangeIndex < 0)
            return gradientColors;
        int[] colorsInRange = Arrays.copyOf(gradientColors, currRangeIndex + 2);
        float[] gradientPositions = computeGradientStops(gradientColors);
        // Mapping waterLevelRatio to between range's start and end positions:
        float posInRange = (waterLevelRatio - gradientPositions[currRangeIndex]) / (gradientPositions[currRangeIndex + 1] - gradientPositions[currRangeIndex]);
        int lastColor = ScreenUtils.getMidColor(colorsInRange[colorsInRange.length - 2], colorsInRange[colorsInRange.length - 1], posInRange);
        colorsInRange[colorsInRange.length - 1] = lastColor;
        return colorsInRange;
    }

    /**
     * Create a {@code BitmapShader} with size enough to the shift the wave and the wave is not visible when it shifted.
     */
    public final void createWaveBitmap() {
        int bw;
        // The setters call this only when width and height are both positive.
        amplitudePixels = getHeight() * amplitudeRatio;
        waterLevelPixels = getHeight() * waterLevelRatio;
        waveLengthPixels = waveLengthRatio * getWidth();
        // A wavelength longer than the view gets one period. Otherwise the bitmap gets enough
        // whole periods to cover the width, so repeated tiles join at a full period. For example,
        // width 300 and wavelength 120 give ceil(2.5) = 3 periods and a 360-pixel-wide bitmap.
        if (waveLengthPixels > getWidth()) {
            bw = 1;
        } else {
            bw = (int) Math.ceil(getWidth() / waveLengthPixels);
        }
        waveBitmapWidth = (int) (waveLengthPixels * bw);
        angleStep = (Math.PI * 2 * bw) / waveBitmapWidth;
        Bitmap waveBitmap = Bitmap.createBitmap(waveBitmapWidth, getHeight(), Bitmap.Config.ARGB_8888);
        Canvas waveCanvas = new Canvas(waveBitmap);
        Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(2);
        wavePaint.setAntiAlias(true);
        // Draw background wave
        final int endX = waveBitmapWidth;
        // One past the bottom, so each vertical line reaches the last row.
        final int endY = getHeight() + 1;
        // Stores the background wave's y for each column, so the foreground pass can reuse the
        // curve without recomputing the sine.
        final float[] waveYPositions = new float[endX];

        final int[] gradientsForRange = getGradientColorsForRange();
        float[] gradientStops = computeGradientStops(gradientsForRange);
        // The gradient runs up from the bottom of the view to the water surface at height -
        // waterLevelPixels. CLAMP holds the end color beyond that line, so crests above the
        // surface take the last color.
        LinearGradient linearGradient = hasGradientColors() ? new LinearGradient(getWidth() / 2f, getHeight(), getWidth() / 2f, getHeight() - waterLevelPixels, gradientsForRange, gradientStops, Shader.TileMode.CLAMP) : null;
        if (hasGradientColors())
            wavePaint.setShader(linearGradient);
        else
            wavePaint.setColor(primaryColor);
        // Calling setAlpha after setColor replaces the color's own alpha. The background wave is
        // therefore drawn at 100 of 255, and the foreground at full alpha, whatever alpha the
        // chosen colors carry.
        wavePaint.setAlpha(100);
        for (int beginX = 0; beginX < endX; beginX++) {
            double wx = beginX * angleStep;
            // With height 200, level 0.5 and amplitude 0.05, the base line is at row 100 and the
            // amplitude is 10, so the wave surface swings between rows 90 and 110.
            float beginY = (float) (getHeight() - waterLevelPixels + amplitudePixels * Math.sin(wx));
            waveCanvas.drawLine(beginX, beginY, beginX, endY, wavePaint);
            waveYPositions[beginX] = beginY;
        }
        // Draw foreground wave
        if (hasGradientColors())
            wavePaint.setShader(linearGradient);
        else
            wavePaint.setColor(secondaryColor);
        wavePaint.setAlpha(255);
        // Right shift to right, translating  foreground for the background
        final int wave2Shift = (int) (waveLengthPixels / 4);
        for (int beginX = 0; beginX < endX; beginX++) {
            // Reads the background's y a quarter wavelength ahead, wrapping with the modulo. For
            // example, with wavelength 300 the shift is 75, so column 250 uses column 25.
            waveCanvas.drawLine(beginX, waveYPositions[(beginX + wave2Shift) % endX], beginX, endY, wavePaint);
        }
        // Create shader properties
        waveShader = new BitmapShader(waveBitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.CLAMP);
        // Sets the shader on the field paint used in onDraw, not on the local paint used to draw
        // the bitmap.
        this.wavePaint.setShader(waveShader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // waveShader stays null until createWaveBitmap has run once, which happens at the first
        // size change or in a setter once the view has a size.
        if (showWave && waveShader != null) {
            // Modify paint's shader to use the newly created getBitmap
            if (wavePaint.getShader() == null) {
                wavePaint.setShader(waveShader);
            }
            // Transform the shader according to the waveShiftRatio
            shaderMatrix.setTranslate(waveShiftRatio * waveBitmapWidth, 0);
            waveShader.setLocalMatrix(shaderMatrix);
            // With no border set, the width is 0 and the shape fills the whole view.
            float borderWidth = borderPaint == null ? 0 : borderPaint.getStrokeWidth();
            switch (shapeType) {
                case CIRCLE:
                    // The radius uses only the width. On a view wider than it is tall, the circle
                    // extends past the top and bottom.
                    float radius = (getWidth() / 2f) - borderWidth;
                    if (fillColor != Color.TRANSPARENT) {
                        shapePaint.setColor(fillColor);
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, shapePaint);
                    }
                    if (borderWidth > 0) {
                        // The border circle sits on the stroke's centre line and is pulled in by a
                        // further pixel.
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - borderWidth) / 2f - 1f, borderPaint);
                    }
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
                    break;
                case SQUARE:
                    if (fillColor != Color.TRANSPARENT) {
                        shapePaint.setColor(fillColor);
                        canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, shapePaint);
                    }
                    if (borderWidth > 0) {
                        canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f - 0.5f, getHeight() - borderWidth / 2f - 0.5f, borderPaint);
                    }
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, wavePaint);
                    break;
                case HEART:
                    drawHeart(canvas);
                    break;
            }

        } else {
            // The check above reattaches the shader on the next draw where the wave is shown.
            wavePaint.setShader(null);
        }
    }

    /**
     * The path is reset on each call, so it holds only the arcs built for the current draw.
     */
    public final void drawHeart(Canvas canvas) {
        float borderWidth = borderPaint == null ? 0 : borderPaint.getStrokeWidth();
        // Left lobe bounds start half a border in from the left edge. Their top is set so that a
        // heart shapeHeight tall is centred vertically.
        shapeBounds.left = borderWidth / 2;
        shapeBounds.right = shapeWidth + borderWidth;
        shapeBounds.top = (measuredHeight - shapeHeight) / 2;
        shapeBounds.bottom = shapeWidth + shapeBounds.top;
        // Lobe angle. acos of (the distance from the lobe centre to the view's middle, divided by
        // the lobe radius) gives where the lobe meets the centre line, and the left arc starts at
        // 180 minus that. For example, width 100 and shapeWidth 60 give acos(20 / 30) ≈ 48.2°, so
        // angleStart ≈ 131.8°.
        float angleStart = (float) (180d - Math.toDegrees(Math.acos(((measuredWidth / 2) - shapeWidth / 2) / (shapeWidth / 2)))) ;
        path.reset();
        path.arcTo(shapeBounds, angleStart, 180);
        // The right lobe mirrors the left one from the right edge and starts at -angleStart, so
        // both arcs meet on the centre line.
        shapeBounds.right = measuredWidth - borderWidth / 2;
        shapeBounds.left = shapeBounds.right - shapeWidth;
        path.arcTo(shapeBounds, -angleStart, 180);
        // The tip sits at the horizontal centre, shapeHeight below the top of the lobes.
        path.lineTo(measuredWidth / 2, shapeBounds.top + shapeHeight);
        path.close();
        if (fillColor != Color.TRANSPARENT) {
            shapePaint.setColor(fillColor);
            canvas.drawPath(path, shapePaint);
        }
        // Drawing order: the fill first, then the wave, then the border on top of both.
        canvas.drawPath(path, wavePaint);
        if (borderWidth > 0) {
            canvas.drawPath(path, borderPaint);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both shape sizes come from the width only. For example, width 200 gives shapeWidth 120
        // and shapeHeight 175.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        shapeWidth = (measuredWidth / 2) * 1.2f;
        shapeHeight = (measuredWidth / 4) * 3.5F;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createWaveBitmap();
    }

    /**
     * If the view has no size yet, only the ratio is stored, and onSizeChanged builds the bitmap
     * later.
     */
    public void setAmplitudeRatio(final float newAmplitudeRatio) {
        if (this.amplitudeRatio != newAmplitudeRatio) {
            this.amplitudeRatio = newAmplitudeRatio;
            if (getWidth() > 0 && getHeight() > 0) {
                waveShader = null;
                createWaveBitmap();
            }
            invalidate();
        }
    }

    public void setBorder(int width, int color) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * No invalidate here, so the change appears at the next draw.
     */
    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            // Values below 0.05 are raised to 0.05. For example, 0 is stored as 0.05.
            this.waterLevelRatio = Math.max(0.05f, waterLevelRatio);
            if (getWidth() > 0 && getHeight() > 0) {
                waveShader = null;
                createWaveBitmap();
            }
            invalidate();
        }
    }

    /**
     * Unlike the other setters, this one invalidates only when it rebuilds the bitmap. When
     * gradient colors are set, createWaveBitmap does not use these two colors.
     */
    public void setWaveColor(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        if (getWidth() > 0 && getHeight() > 0) {
            waveShader = null;
            createWaveBitmap();
            invalidate();
        }
    }

    /**
     * Null and single-color arrays are ignored and the previous gradient is kept. This method
     * neither rebuilds nor invalidates, so the new colors are used only at the next bitmap build.
     */
    public void setWaveGradientColors(int[] gradientColors) {
        if (gradientColors == null || gradientColors.length <= 1)
            return;
        this.gradientColors = gradientColors;
    }

    /**
     * Stops are evenly spaced from 0 to 1. For example, four colors give 0, 1/3, 2/3 and 1.
     */
    public final float[] computeGradientStops(final int[] gradientColors) {
        if (gradientColors == null || gradientColors.length <= 0)
            return null;
        float[] stops = new float[gradientColors.length];
        float offset = 1.0f / (gradientColors.length - 1);
        for (int i = 0; i < gradientColors.length; i++) {
            stops[i] = offset * i;
        }
        return stops;
    }

    public final boolean hasGradientColors() {
        return gradientColors != null && gradientColors.length > 0;
    }

    /**
     * The value is only stored. It takes effect at the next bitmap rebuild.
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    /**
     * Only translates the shader in onDraw, with no rebuild.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        initPaints();
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                AudioRecordStyleable.WaveView2,
                0, 0);
        amplitudeRatio = a.getFloat(R.styleable.WaveView2_waveAmplitudeRatio, 0.05f);
        waterLevelRatio = a.getFloat(R.styleable.WaveView2_waveWaterLevelRatio, 0.5f);
        waveLengthRatio = a.getFloat(R.styleable.WaveView2_waveLengthRatio, 1.0f);
        waveShiftRatio = a.getFloat(R.styleable.WaveView2_waveShiftRatio, 0.0f);
        secondaryColor = a.getColor(R.styleable.WaveView2_waveSecondaryColor, DEFAULT_SECONDARY_WAVE_COLOR);
        primaryColor = a.getColor(R.styleable.WaveView2_wavePrimaryColor, DEFAULT_PRIMARY_WAVE_COLOR);
        fillColor =  a.getColor(R.styleable.WaveView2_waveFillColor, Color.TRANSPARENT);
        // A value that matches no ShapeType leaves the field at its circle default.
        int shapeTypeIndex = a.getInt(R.styleable.WaveView2_waveShapeType, 0);
        for (ShapeType type : ShapeType.values()) {
            if (type.getValue() == shapeTypeIndex)
                this.shapeType = type;
        }
        showWave = a.getBoolean(R.styleable.WaveView2_waveShow, true);
        a.recycle();
    }

    /**
     * onDraw and drawHeart use these objects without null checks, and every constructor reaches
     * this method before the view can be drawn.
     */
    public final void initPaints() {
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        shapePaint = new Paint();
        shapePaint.setStyle(Paint.Style.FILL);
        path = new Path();
        wavePaint.setAntiAlias(true);
        shapeBounds = new RectF();
    }
}
