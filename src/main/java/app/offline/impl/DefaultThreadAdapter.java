/*
 * Runs every job on a new, unpooled thread; the named overload ignores the name.
 */
package app.offline.impl;

import app.offline.spi.ThreadAdapter;

public class DefaultThreadAdapter implements ThreadAdapter {
    @Override
    public void execute(Runnable runnable) {
        new Thread(runnable).start();
    }

    @Override
    public void execute(String name, Runnable runnable) {
        execute(runnable);
    }
}
