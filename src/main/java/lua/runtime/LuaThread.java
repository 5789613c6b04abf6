/*
 * A HandlerThread whose Handler on its own looper is built on the first request and then reused.
 */
package lua.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public class LuaThread extends HandlerThread {

    public Handler threadHandler;

    public LuaThread(String name) {
        super(name);
    }

    public LuaThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    public Handler getThreadHandler() {
        // getLooper waits for the started thread's looper, so this must follow start.
        if (threadHandler == null) {
            threadHandler = new Handler(getLooper());
        }
        return threadHandler;
    }

}
