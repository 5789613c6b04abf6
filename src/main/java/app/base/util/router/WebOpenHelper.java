package app.base.util.router;

import android.content.Context;
import android.content.Intent;

import drateto.DrateToUtils;

/**
 * Where web and MK pages are opened: the app hands in, once, the callback that knows its web
 * screens.
 */
public final class WebOpenHelper {
    private static OpenHelperCallback callback;

    private WebOpenHelper() {
    }

    /** DrateToUtils' helper (links opened through DrateToUtils.startOpenWebPage reach it). */
    public interface OpenHelperCallback extends DrateToUtils.OpenWebHelper {
        String getWebViewActivityClassName();

        void changeIntentTargetToMk(Context context, Intent intent);

        void openWebActivityForResult(Context context, Intent intent, int requestCode);

        void openMkWebActivityForResult(Context context, Intent intent, int requestCode);
    }

    public static void initOpenHelper(OpenHelperCallback openHelperCallback) {
        callback = openHelperCallback;
        DrateToUtils.initOpenHelper(openHelperCallback);
    }

    public static OpenHelperCallback getOpenHelperCallback() {
        return callback;
    }
}
