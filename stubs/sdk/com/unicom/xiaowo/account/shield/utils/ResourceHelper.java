package com.unicom.xiaowo.account.shield.utils;

import android.content.Context;

/**
 * Stand-in for the China Unicom one-key login SDK's resource helper (com.unicom.xiaowo.account.shield), which no
 * registry here serves: looks a resource of the app up by its name, 0 when there is none.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getAnim(Context context, String name) {
        return find(context, name, "anim");
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
