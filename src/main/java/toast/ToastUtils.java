package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts on the main thread with the Application context given to doEnable. One instance
 * holds one Toast that showMsg reuses; ToastUtils2 adds de-duplication.
 */
public class ToastUtils {

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Toast toast;

    public static void doEnable(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        if (appContext != null) {
            show(appContext.getString(resId));
        }
    }

    /** Shows msg for the given Toast duration (LENGTH_SHORT or LENGTH_LONG); empty text shows nothing. */
    public static void show(final CharSequence msg, final int duration) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, duration).show();
            }
        });
    }

    /** Shows a server or error message; an empty one is skipped. */
    public static void showInvalidate(CharSequence msg) {
        show(msg);
    }

    public void configureView() {
        if (toast == null) {
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        configureView();
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void showMsg(CharSequence msg, boolean longShow, int gravity) {
        configureView();
        toast.setText(msg);
        toast.setDuration(longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
