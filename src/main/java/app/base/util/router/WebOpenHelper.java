package app.base.util.router;

import android.content.Context;
import android.content.Intent;

/**
 * Where web and MK pages are opened: the app hands in, once, the callback that knows its web
 * screens.
 */
public final class WebOpenHelper {
    private static OpenHelperCallback callback;

    private WebOpenHelper() {
    }

    public interface OpenHelperCallback {
        String getWebViewActivityClassName();

        void changeIntentTargetToMk(Context context, Intent intent);

        void openWebActivityForResult(Context context, Intent intent, int requestCode);

        void openMkWebActivityForResult(Context context, Intent intent, int requestCode);
    }

    public static void initOpenHelper(OpenHelperCallback openHelperCallback) {
        callback = openHelperCallback;
    }

    public static OpenHelperCallback getOpenHelperCallback() {
        return callback;
    }
}
