package app.util6;

import android.content.Context;

public class AppContext {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

}
