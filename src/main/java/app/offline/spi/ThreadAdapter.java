package app.offline.spi;

/**
 * Runs package jobs off the caller's thread.
 */
public interface ThreadAdapter {

    /**
     * 执行线程job
     */
    void execute(Runnable runnable);

    /**
     * 执行名字为name的job
     * @param name name of thread
     */
    void execute(String name, Runnable runnable);
}
