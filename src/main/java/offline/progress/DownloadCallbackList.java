/*
 * Fans out download, unzip and ready events to every registered listener. It also acts as a single
 * listener of each kind itself. The constructor registers the first set, and add can register
 * more. Every method is synchronized on the instance, so callbacks run while the lock is held and
 * block concurrent add or clear calls.
 */
package offline.progress;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类是用来持有所有调用者的bridge的
 */
public final class DownloadCallbackList implements DownloadListener, UnzipListener, ReadyCallback {


    /**
     * 进度监听器
     */
    public List<DownloadListener> taskListeners;

    /**
     * 解压监听器
     */
    public List<UnzipListener> unzipListeners;

    /**
     * 就绪监听器
     */
    public List<ReadyCallback> readyListeners;


    /**
     * The ready callback given to the constructor, kept so onReady can drop it when the final
     * message arrives.
     */
    public ReadyCallback finalListener;


    /**
     * Null arguments are skipped by add, so any of the three may be omitted.
     */
    public DownloadCallbackList(DownloadListener downloadListener, UnzipListener unzipListener, ReadyCallback readyCallback) {
        taskListeners = new ArrayList<>();
        unzipListeners = new ArrayList<>();
        readyListeners = new ArrayList<>();
        finalListener = readyCallback;
        add(downloadListener, unzipListener, readyCallback);
    }

    /**
     * 防止多线程调用
     */
    public synchronized void add(DownloadListener downloadListener, UnzipListener unzipListener, ReadyCallback callback) {
        // Each listener kind is optional; a non-null one is appended even if already present, and
        // then it receives every event twice.
        if (downloadListener != null) {
            taskListeners.add(downloadListener);
        }
        if (unzipListener != null) {
            unzipListeners.add(unzipListener);
        }
        if (callback != null) {
            readyListeners.add(callback);
        }
    }

    /**
     * Also removes the constructor's listeners, but finalListener keeps its reference.
     */
    public synchronized void clear() {
        taskListeners.clear();
        unzipListeners.clear();
        readyListeners.clear();
    }

    @Override
    public synchronized void onComplete(boolean success) {
        // Listeners are called in registration order; an exception from one stops delivery to the
        // rest and propagates to the caller.
        for (DownloadListener downloadListener : taskListeners) {
            downloadListener.onComplete(success);
        }
    }

    @Override
    public synchronized void onProgress(long progress, long max) {
        for (DownloadListener downloadListener : taskListeners) {
            downloadListener.onProgress(progress, max);
        }
    }

    @Override
    public synchronized void onStart() {
        for (DownloadListener downloadListener : taskListeners) {
            downloadListener.onStart();
        }
    }

    @Override
    public synchronized void onUnzipProgress(long progress, long max) {
        for (UnzipListener unzipListener : unzipListeners) {
            unzipListener.onUnzipProgress(progress, max);
        }
    }

    @Override
    public synchronized void unzipComplete(boolean success) {
        for (UnzipListener unzipListener : unzipListeners) {
            unzipListener.unzipComplete(success);
        }
    }

    @Override
    public synchronized void onReady(boolean success, Object msg) {
        // The constructor's callback is removed permanently (its first occurrence only), so it
        // misses this event and every later ready event.
        if (msg == "FINALLY_MSG") {
            //构造时传入的回调不再收到此消息
            readyListeners.remove(finalListener);
        }
        for (ReadyCallback callback : readyListeners) {
            callback.onReady(success, msg);
        }
    }
}
