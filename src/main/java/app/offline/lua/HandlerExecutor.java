/*
 * Runs tasks for the thread adapter: without an id they go to the ThreadUtils pool at level 2, and
 * with an id they are posted to the handler of the loop thread that LoopThreadFactoryImpl returns
 * for that id.
 */
package app.offline.lua;

import android.text.TextUtils;

import app.device.executor.ThreadUtils;
import app.offline.spi.ThreadAdapter;
import lua.runtime.LoopThreadFactoryImpl;

public class HandlerExecutor implements ThreadAdapter {

    @Override
    public void execute(Runnable runnable) {
        ThreadUtils.execute(2, runnable);
    }

    @Override
    public void execute(String id, Runnable runnable) {
        if (TextUtils.isEmpty(id)) {
            execute(runnable);
        } else {
            LoopThreadFactoryImpl.getInstance().get(id).getThreadHandler().post(runnable);
        }
    }
}
