/*
 * Circular progress ring that maps a step count from 0 to 7 onto a percentage along a geometric
 * curve and animates toward it. setSizeConfig must run before the first draw, because it supplies
 * the centre, radius and stroke width and creates both paints that onDraw uses. onDraw paints the
 * full track ring, then a progress arc that starts at the top and sweeps clockwise. Each
 * setProgress call cancels any running animation and starts a new one from the value shown at that
 * moment.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

public class NewNormalProgressView extends View {

	public static final int TRACK_COLOR = Color.parseColor("#E4F1FC");
	public static final int PROGRESS_COLOR = Color.parseColor("#6595FF");

	public int strokeWidth;
	// 底部色块颜色
	public Paint trackPaint;
	// 进度条
	public Paint progressPaint;

	public int centerX, centerY;
	//半径
	public int radius;
	public float targetProgress = 0f;
	public float displayProgress = 0f;

	public ValueAnimator animator;
	// 弧形的绘制信息
	public RectF arcRect;

	public NewNormalProgressView(Context context) {
		this(context, null);
	}

	/**
	 * The animator is only created here; the one-argument constructor delegates to this one.
	 */
	public NewNormalProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		animator = new ValueAnimator();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (arcRect == null) {
			arcRect = new RectF();
		}
		// The arc bounds are recomputed on every draw, so new values from setSizeConfig show on
		// the next invalidate.
		arcRect.left = centerX - radius;
		arcRect.top = centerY - radius;
		arcRect.right = centerX + radius;
		arcRect.bottom = centerY + radius;
		canvas.drawCircle(centerX, centerY, radius, trackPaint);
		// 背景色
		canvas.drawArc(arcRect, 0, 360, false, trackPaint);
		// 进度
		canvas.drawArc(arcRect, -90, (displayProgress / 100) * 360, false, progressPaint);
	}

	public void reset() {
		setProgress(0);
	}

	public void setProgress(int count) {
		Log.e("step_track_", "setProgress: " + count);
		// 最大加载7步
		count = count > 7 ? 7 : count;
		// Zero and negative counts both give an empty ring.
		if (count <= 0) {
			this.targetProgress = 0f;
		} else {
			// 等比数列第一项
			double a1 = Math.pow(1.4f, 6);
			// 等比数列公比
			float q = 0.71428573f;
			// 等比数列前7项和
			double stop = a1 * (1 - Math.pow(q, 7));

			//计算等比数列的前n项和
			double partialSum = a1 * (1 - Math.pow(q, count)) / (1 - q);
			float totalSum = (float) (stop / (1 - q));
			// The ratio reduces to (1 − q^count) / (1 − q^7), because a1 cancels out. Count 1
			// gives about 31.6, count 6 about 95.8 and count 7 gives 100. Float rounding at count
			// 7 can land just under 100, and the clamp below catches that.
			targetProgress = (float) ((partialSum / totalSum) * 100);
			if (targetProgress > 99) {
				targetProgress = 100;
			}
		}
		// After cancelling, displayProgress holds wherever the old run stopped, so the new run
		// starts from what is on screen.
		animator.cancel();
		// Three keyframes pass through the midpoint. Going from 31.6 to 100 runs 31.6 → 65.8 → 100
		// over 300 ms.
		animator.setFloatValues(displayProgress, ((displayProgress + targetProgress) / 2f), targetProgress);
		animator.setDuration(300);
		animator.setInterpolator(new AccelerateInterpolator());
		ArrayList<Animator.AnimatorListener> listeners = animator.getListeners();
		if (listeners == null || listeners.isEmpty()) {
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					displayProgress = (float) animation.getAnimatedValue();
					invalidate();
				}
			});
		}
		animator.start();
	}

	public void setSizeConfig(ScanOverlayView.SizeConfig sizeConfig) {
		// 刷新视图信息，半径等
		this.centerY = sizeConfig.centerY;
		this.centerX = sizeConfig.centerX;
		// The ring radius comes from sizeConfig.offsetX, not from a radius field.
		this.radius = sizeConfig.offsetX;
		this.strokeWidth = sizeConfig.padding;

		trackPaint = new Paint();
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(TRACK_COLOR);
		trackPaint.setStyle(Paint.Style.STROKE);

		progressPaint = new Paint();
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(PROGRESS_COLOR);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
	}

}
