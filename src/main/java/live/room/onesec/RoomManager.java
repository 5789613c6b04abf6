/*
 * Keeps one shared manager that owns a single OneSecRoom, created by init and dropped by destroy.
 */
package live.room.onesec;

import android.content.Context;

public class RoomManager {
    public static RoomManager sInstance;
    public OneSecRoom controller;
    public boolean initialized = false;

    public static RoomManager instance() {
        if (sInstance == null) {
            sInstance = new RoomManager();
        }
        return sInstance;
    }

    /**
     * Does nothing before init; clearing sInstance makes the next instance() call build a new,
     * uninitialized manager.
     */
    public void destroy() {
        if (!initialized) {
            return;
        }
        sInstance = null;
        controller = null;
        initialized = false;
    }

    public OneSecRoom getOneSec() {
        return controller;
    }

    /**
     * Later calls are ignored until destroy, so the first context, appId and userId stay in use;
     * getOneSec returns null before this.
     */
    public void init(Context context, long appId, long userId) {
        if (initialized) {
            return;
        }
        controller = new OneSecRoom(context, appId, userId);
        initialized = true;
    }
}
