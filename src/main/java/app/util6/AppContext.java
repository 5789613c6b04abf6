package app.util6;

import android.content.Context;

public class AppContext {

    public static Context context;

    /** True once openDebug has been called (AppSession.openDebug calls it). */
    public static boolean debug;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void openDebug() {
        debug = true;
    }

}
