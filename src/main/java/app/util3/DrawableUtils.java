/*
 * Builds Android background drawables in code. They are solid, gradient, rounded-rectangle and
 * oval GradientDrawables, plus a StateListDrawable that switches between a pressed and a normal
 * color. Each method creates a new drawable, sets its fill, shape and corner radii, and returns
 * it, so callers share no state. Fill is either one color through setColor or a color array with
 * an orientation for a gradient. Corner-radius arrays hold eight floats in pixels: an x and y
 * radius for top-left, top-right, bottom-right and bottom-left, in that order.
 */
package app.util3;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;

import app.ui.resource.DensityUtils;

public class DrawableUtils {
    /**
     * Unlike the two-argument overload, this rounds all four corners equally through
     * setCornerRadius. RIGHT_LEFT puts colors[0] at the right edge. The border width is 0.5
     * converted by DensityUtils.getPixels.
     */
    public static Drawable getBottomRoundCornerDrawable(int radius, int[] colors, @ColorInt int border_color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        drawable.setStroke(DensityUtils.getPixels(0.5f), border_color);
        drawable.setCornerRadius(radius);
        return drawable;
    }


    public static Drawable getBottomRoundCornerDrawable(int radius, @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The first four slots are zero, so the top corners stay square and only the bottom
        // corners curve. For example, radius 12 gives 12-pixel bottom-right and bottom-left
        // corners.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        return drawable;
    }

    public static Drawable getBottomRoundCornerGradientDrawable(int radius, @ColorInt int start_color, @ColorInt int end_color) {
        GradientDrawable drawable;
        // The setColors and setOrientation setters on GradientDrawable exist from API 16. Older
        // devices instead get both values through the constructor, and the result is the same
        // top-left to bottom-right gradient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable = new GradientDrawable();
            // mutate() gives this drawable its own constant state, so the setters below cannot
            // change other drawables that share that state.
            drawable.mutate();
            drawable.setColors(new int[]{start_color, end_color});
            drawable.setOrientation(GradientDrawable.Orientation.TL_BR);//设置渐变方向
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{start_color, end_color});
        }
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        return drawable;
    }

    /**
     * 获取指定方向的梯度背景
     */
    public static Drawable getGradientDrawable(@ColorInt int start_color, @ColorInt int end_color, GradientDrawable.Orientation orientation) {
        // The argument order differs from the varargs overload it calls, which takes the
        // orientation first. The result is a square-cornered rectangle.
        return getGradientDrawable(orientation, new int[]{start_color, end_color});
    }

    public static Drawable getOvalCornerDrawable(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static Drawable getRoundCornerDrawable(int radius, @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable getRoundCornerDrawableSelector(int radius, @ColorInt int normal, @ColorInt int pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added after the pressed entry, or the pressed color would never
        // show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, getRoundCornerDrawable(radius, pressed));
        drawable.addState(new int[]{}, getRoundCornerDrawable(radius, normal));
        return drawable;
    }


    /**
     * 获取指定圆角数的梯度背景
     */
    public static Drawable getRoundCornerGradientDrawable(int radius, @ColorInt int start_color, @ColorInt int end_color) {
        GradientDrawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable = new GradientDrawable();
            drawable.mutate();
            drawable.setColors(new int[]{start_color, end_color});
            drawable.setOrientation(GradientDrawable.Orientation.TL_BR);//设置渐变方向
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{start_color, end_color});
        }
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * @param strokeWidth 边框宽度 不大于0 时只使用 纯色填充色
     */
    public static Drawable getRoundDrawable(int strokeWidth, @ColorInt int color_stoke, @ColorInt int color_flood) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        if (strokeWidth > 0)
            drawable.setStroke(strokeWidth, color_stoke);
        drawable.setColor(color_flood);
        return drawable;
    }

    /**
     * 获取圆形的梯度背景
     */
    public static Drawable getRoundGradientDrawable(@ColorInt int start_color, @ColorInt int end_color) {
        GradientDrawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable = new GradientDrawable();
            drawable.mutate();
            drawable.setColors(new int[]{start_color, end_color});
            drawable.setOrientation(GradientDrawable.Orientation.TL_BR);//设置渐变方向
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{start_color, end_color});
        }
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static Drawable getGradientDrawable(GradientDrawable.Orientation orientation, @ColorInt int... colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.mutate();
        drawable.setColors(colors);//设置渐变色
        drawable.setOrientation(orientation);//设置渐变方向
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    public static Drawable getRoundCornerDrawable(int topleft, int topright, int bottomright, int bottomleft, @ColorInt int start_color, @ColorInt int end_color) {
        // Passes a stroke width of 0 and color 0, so no visible border is drawn.
        return getRoundCornerDrawable(topleft, topright, bottomright, bottomleft, start_color, end_color, 0, 0);
    }

    public static Drawable getRoundDrawable(@ColorInt int color_solid) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color_solid);
        drawable.setShape(GradientDrawable.OVAL);
        // The intrinsic width and height are 1 pixel. Views that size from intrinsic dimensions
        // get a tiny dot, while views that set bounds stretch the oval to fill them.
        drawable.setSize(1, 1);
        return drawable;
    }

    public static Drawable getRoundCornerDrawable(int topleft, int topright, int bottomright, int bottomleft, @ColorInt int start_color, @ColorInt int end_color, @ColorInt int storkco, int storkwidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.mutate();
        drawable.setColors(new int[]{start_color, end_color});
        drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float[] radius_array = new float[8];
        // Each corner fills both its x and y slot, so corners are circular arcs. For example,
        // topleft 8 with the other corners 0 gives {8,8,0,0,0,0,0,0}.
        radius_array[0] = radius_array[1] = topleft;
        radius_array[2] = radius_array[3] = topright;
        radius_array[4] = radius_array[5] = bottomright;
        radius_array[6] = radius_array[7] = bottomleft;
        drawable.setCornerRadii(radius_array);
        drawable.setStroke(storkwidth, storkco);
        return drawable;
    }


    /**
     * 获取指定圆角数的梯度背景
     */
    public static Drawable getRoundCornerGradientDrawable(int radius, @ColorInt int start_color, @ColorInt int end_color, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable = new GradientDrawable();
            drawable.mutate();
            drawable.setColors(new int[]{start_color, end_color});
            drawable.setOrientation(orientation);//设置渐变方向
        } else {
            drawable = new GradientDrawable(orientation, new int[]{start_color, end_color});
        }
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Putting the same radius in all eight slots rounds every corner equally, the same as
        // setCornerRadius(radius).
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        return drawable;
    }


}
