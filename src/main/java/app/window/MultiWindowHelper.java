package app.window;

/**
 * Keeps whether the app's foreground activity runs in multi-window (split-screen) mode, as
 * reported by the activities' onMultiWindowModeChanged.
 */
public class MultiWindowHelper {

    private static volatile boolean sInMultiWindowMode = false;

    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        sInMultiWindowMode = isInMultiWindowMode;
    }

    public static boolean isInMultiWindowMode() {
        return sInMultiWindowMode;
    }
}
