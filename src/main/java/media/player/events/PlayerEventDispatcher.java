/*
 * Static bridge that turns native callbacks into Messages on the current MediaEventHandler; the
 * shared lock keeps a handler swap and a post from interleaving, and posts are dropped while no
 * handler is set.
 */
package media.player.events;

import android.os.Message;

/**
 * 把 Native 事件转发到事件 Handler
 */

public class PlayerEventDispatcher {

    public static MediaEventHandler handler;

    public static final Object lock = new Object();

    public static void setMomoNewEventHandler(MediaEventHandler sink) {
        synchronized (lock) {
            handler = sink;
        }
    }

    public static void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            synchronized (lock) {
                if (handler != null) {
                    Message event = handler.obtainMessage(what,arg1,arg2,obj);
                    handler.sendMessage(event);
                }
            }
        }
    }
}
