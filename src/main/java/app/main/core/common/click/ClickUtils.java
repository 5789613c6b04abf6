package app.main.core.common.click;

import android.os.SystemClock;

/**
 * Guard against repeated taps: a click that comes within FAST_CLICK_INTERVAL of the last one
 * counted is reported as fast, and callers drop it.
 */
public class ClickUtils {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    /**
     * Returns true when the previous counted click was less than FAST_CLICK_INTERVAL ago;
     * otherwise counts this click and returns false. Called on the main thread.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
