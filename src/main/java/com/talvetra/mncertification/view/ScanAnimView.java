/*
 * Overlay that sweeps a 77-pixel-high scan-line image across the view in a loop. startScan builds
 * a ValueAnimator over 0 → 1 → 2, 2 seconds per pass, repeated 10000 times. In the first half of
 * each pass the line moves from bottom to top; in the second half it is turned 180° and moves from
 * top to bottom. The scanning flag makes a second startScan do nothing while one is running.
 * stopScan ends the animator, and its end listener resets the rotation and hides the image.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import lib.cert.base.AnimatedImages;
import lib.cert.base.anim.CertAnimUtils;

public class ScanAnimView extends FrameLayout {

    /**
     * 是否在扫描
     */
    public boolean scanning = false;

    /**
     * 扫描图
     */
    public ImageView scanImage;

    /**
     * 是否倒挂
     */
    public boolean reversed = false;

    public ValueAnimator animator;

    public ScanAnimView(Context context) {
        this(context, null);
    }

    public ScanAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        scanImage = new ImageView(context);
        scanImage.setImageResource(AnimatedImages.scanLine);
        scanImage.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(scanImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        // The image stays hidden until the animator's start listener shows it.
        scanImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 首先获取当前view的尺寸
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        ViewGroup.LayoutParams lp = scanImage.getLayoutParams();
        // The layout params are set again on every measure, so the image height becomes 77 even
        // though the constructor added it with MATCH_PARENT.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 77);
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = 77;
        }
        // The pivot sits at the centre of the 77-pixel strip, so the 180° turn flips the line in
        // place.
        scanImage.setPivotX(width / 2f);
        scanImage.setPivotY(77 / 2f);
        scanImage.setLayoutParams(lp);
    }

    public void startScan() {

        if (scanning) return;
        scanning = true;
        // 在屏幕高度内做位移动画，实现循环
        // 第一阶段，从下到上滑动，第二阶段，从上到下滑动

        animator = new ValueAnimator();
        animator.setFloatValues(0, 1, 2);
        animator.setDuration(2000);
        // The count is finite: after 10001 passes of 2 s each the animation ends on its own and
        // fires the end listener.
        animator.setRepeatCount(10000);
        animator.addListener(new CertAnimUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scanImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting here leaves the image upright and hidden for the next startScan.
                reversed = false;
                scanImage.setRotation(0);
                scanImage.setVisibility(GONE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float v = (Float)animation.getAnimatedValue();
                int currentY;
                // With a height of 800, v = 0.25 gives currentY 600, moving up. v = 1.25 gives
                // 200, moving down with the image rotated.
                if (v < 1) {
                    if (reversed) {
                        reversed = false;
                        scanImage.setRotation(0);
                    }
                    currentY = (int)(getHeight() * (1 - v));
                } else {
                    currentY = (int)(getHeight() * (v - 1));
                    // The rotation is changed only when the direction flips, not on every frame.
                    if (!reversed) {
                        reversed = true;
                        scanImage.setRotation(180);
                    }
                }
                scanImage.setY(currentY);
            }
        });
        animator.start();
    }

    public void stopScan() {
        scanning = false;
        if (animator != null) {
            // end() jumps to the final value and calls onAnimationEnd, which resets rotation and
            // visibility. The null check covers a stopScan before any startScan.
            animator.end();
        }
    }
}
