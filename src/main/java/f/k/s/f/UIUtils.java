package f.k.s.f;

import android.app.Activity;

import app.session.util.ScreenUtils;
import app.util3.ResourceUtils;

/**
 * UI helpers of the sign-in, same-city and register screens; they read resources and sizes
 * through ResourceUtils and ScreenUtils.
 */
public class UIUtils {

    public static String checkValue(String value) {
        return ResourceUtils.checkValue(value);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ResourceUtils.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }

    public static int getPixels(float dp) {
        return ScreenUtils.getPixels(dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static void hideInputMethod(Activity activity) {
        ScreenUtils.hideInputMethod(activity);
    }
}
