package com.pelrotia.moremo.view.qmui.layout;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Corner radius and elevation shadow for the QMUI* layouts, drawn through the view's outline:
 * the outline clips the children to the rounded rectangle and casts the shadow. A hidden side
 * keeps its two corners square by pushing the outline past that edge by one radius.
 */
public class QMUILayoutHelper {

    public static final int HIDE_RADIUS_SIDE_NONE = 0;
    public static final int HIDE_RADIUS_SIDE_TOP = 1;
    public static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    public static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    public static final int HIDE_RADIUS_SIDE_LEFT = 4;

    private final View mOwner;
    private int mRadius;
    private int mHideRadiusSide = HIDE_RADIUS_SIDE_NONE;
    private int mShadowElevation;
    private float mShadowAlpha = 1f;

    public QMUILayoutHelper(View owner) {
        mOwner = owner;
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        setRadiusAndShadow(radius, mHideRadiusSide, shadowElevation, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        mRadius = radius;
        mHideRadiusSide = hideRadiusSide;
        mShadowElevation = shadowElevation;
        mShadowAlpha = shadowAlpha;
        apply();
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mOwner.setOutlineAmbientShadowColor(shadowColor);
            mOwner.setOutlineSpotShadowColor(shadowColor);
        }
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowAlpha);
    }

    public void setRadius(int radius) {
        setRadiusAndShadow(radius, mHideRadiusSide, mShadowElevation, mShadowAlpha);
    }

    private void apply() {
        mOwner.setElevation(mShadowElevation);
        mOwner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w == 0 || h == 0) {
                    return;
                }
                if (mRadius <= 0) {
                    outline.setRect(0, 0, w, h);
                } else {
                    int left = 0, top = 0, right = w, bottom = h;
                    switch (mHideRadiusSide) {
                        case HIDE_RADIUS_SIDE_TOP:
                            top -= mRadius;
                            break;
                        case HIDE_RADIUS_SIDE_RIGHT:
                            right += mRadius;
                            break;
                        case HIDE_RADIUS_SIDE_BOTTOM:
                            bottom += mRadius;
                            break;
                        case HIDE_RADIUS_SIDE_LEFT:
                            left -= mRadius;
                            break;
                        default:
                            break;
                    }
                    outline.setRoundRect(left, top, right, bottom, mRadius);
                }
                outline.setAlpha(mShadowAlpha);
            }
        });
        mOwner.setClipToOutline(mRadius > 0);
        mOwner.invalidateOutline();
    }
}
