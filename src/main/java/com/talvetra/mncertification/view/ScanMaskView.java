/*
 * White mask with a circular hole. The path holds a full rectangle plus a circle and uses even-odd
 * filling, so the overlap stays unpainted. setSizeConfig supplies the circle's centre y and radius
 * and creates the paint. onSizeChanged builds the path, putting the centre x at half the width.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorviria.xscan.app.MAppContext;

import app.util6.Logger;

/**
 * 扫脸视图的蒙层
 */

public class ScanMaskView extends View {

    public Paint maskPaint;
    public Path maskPath;
    public Context context;
    public int viewWidth, viewHeight;

    public ScanMaskView(Context context) {
        this(context, null);
    }

    public ScanMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both maskPath, from onSizeChanged, and maskPaint, from setSizeConfig, must exist before
        // the first draw.
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2;
        maskPath = new Path();
        // Even-odd filling leaves the area inside both the rectangle and the circle empty, which
        // forms the hole.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CW);
        // centerY and mSize are read only here, so a later setSizeConfig does not move the hole
        // until the size changes again.
        maskPath.addCircle(centerX, centerY, mSize, Path.Direction.CW);
    }

    // 圆心的坐标为预计的 y轴偏移
    public int centerX, centerY, mSize;

    public void setSizeConfig(ScanOverlayView.SizeConfig sizeConfig) {
        try {
            centerY = sizeConfig.centerY;
            mSize = sizeConfig.radius;
        } catch (Exception e) {
            Logger.e("MNFC_SDK", "ScanMaskView: context为空了？？？？？？？");
            MAppContext.init(this.getContext().getApplicationContext());
        }
        // A new paint is created on every call; only the path depends on the size values.
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.parseColor("#ffffff"));

    }


}
