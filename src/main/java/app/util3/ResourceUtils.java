package app.util3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.util6.AppContext;

/**
 * Reads the app's resources through the Application context that AppSession.initContext hands to
 * AppContext.
 */
public class ResourceUtils {

    private static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return AppContext.getContext().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.getContext().getDrawable(resId);
    }

    /**
     * Null becomes the empty string, so the value can be shown or put in a map as it is.
     */
    public static String checkValue(String value) {
        return value == null ? "" : value;
    }
}
