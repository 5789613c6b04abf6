/*
 * Keeps a single Android Context in a static field that init overwrites.
 */
package tv.danmaku.ijk.media.momoplayer.common;

import android.content.Context;

public class ContextHolder {
    public static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
