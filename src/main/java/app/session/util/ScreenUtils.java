package app.session.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import app.util6.AppContext;

/**
 * Screen sizes, dp/sp conversion and the soft keyboard, read through the Application context that
 * AppSession.initContext hands to AppContext.
 */
public class ScreenUtils {

    /** Height over width from which a screen counts as a tall, full-screen display. */
    private static final float HIGH_ASPECT_RATIO = 1.86f;

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static int getColor(int resId) {
        return AppContext.getContext().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /** dp to pixels, rounded. */
    public static int getPixels(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return getPixels(dp);
    }

    /** Pixels to dp, rounded. */
    public static int getDips(int px) {
        return Math.round(px / getResources().getDisplayMetrics().density);
    }

    public static int sp2pix(float sp) {
        return Math.round(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Width and height of the usable display area, in pixels. */
    public static int[] getScreenInfo() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Height of the whole display, system bars included. */
    public static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight();
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static boolean isHighAspectRatio() {
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width;
        int height;
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            width = Math.min(size.x, size.y);
            height = Math.max(size.x, size.y);
        } else {
            width = Math.min(getScreenWidth(), getScreenHeight());
            height = Math.max(getScreenWidth(), getScreenHeight());
        }
        return width > 0 && (float) height / width >= HIGH_ASPECT_RATIO;
    }

    /** A tall display without a chin, where layouts leave room at the top. */
    public static boolean isFullScreen() {
        return isHighAspectRatio();
    }

    /** A MeasureSpec for a window size: exact for a size, unbounded for WRAP_CONTENT. */
    public static int makeMeasureSpec(int windowSize) {
        int mode = windowSize == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(windowSize), mode);
    }

    /** A color string like #RRGGBB or #AARRGGBB; one that can't be read gives transparent. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** The color the given fraction of the way from start to end, each channel linearly. */
    public static int getMidColor(int startColor, int endColor, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = Math.round(Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * f);
        int r = Math.round(Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * f);
        int g = Math.round(Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * f);
        int b = Math.round(Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * f);
        return Color.argb(a, r, g, b);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideInputMethod(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideInputMethod(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether this app's process is the one in the foreground. */
    public static boolean isAppForeground() {
        Context context = AppContext.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
