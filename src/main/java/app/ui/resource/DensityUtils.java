package app.ui.resource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import app.session.util.ScreenUtils;
import app.util6.AppContext;

/**
 * Resource and density helpers of the UI layer; sizes come from ScreenUtils.
 */
public class DensityUtils {

    public static Resources getResources() {
        return ScreenUtils.getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return ScreenUtils.getResources().getDisplayMetrics();
    }

    public static int getColor(int resId) {
        return ScreenUtils.getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ScreenUtils.getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.getContext().getDrawable(resId);
    }

    public static int getPixels(float dp) {
        return ScreenUtils.getPixels(dp);
    }

    public static int sp2pix(float sp) {
        return ScreenUtils.sp2pix(sp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getRealScreenHeight() {
        return ScreenUtils.getRealScreenHeight();
    }

    /** The view's x and y on the screen. */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
