/*
 * Wraps a single FileDownloader task for one URL and file path, starting it only while a listener
 * is still held and tracking whether it runs.
 */
package app.download.task;

import app.download.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;

public class DownloadTask {

    /**
     * Weak reference, so the task does not keep its listener alive once nothing else holds it.
     */
    public WeakReference<DownloadListener> listenerRef;
    public boolean running;
    public BaseDownloadTask task;
    public String url;
    public String filePath;

    public DownloadTask(String download, String filePath) {
        this.url = download;
        this.filePath = filePath;
        this.listenerRef = new WeakReference<>(null);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getTaskId() {
        // Returns 0 until start has created the library task.
        return task != null ? task.getId() : 0;
    }

    public void pause() {
        running = false;
        if (task == null) {
            return;
        }
        task.pause();
    }

    public void resetListener() {
        // Detaches the listener both here and on the library task, so no further callbacks arrive.
        listenerRef.clear();
        if (task != null) {
            task.setListener(null);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void start() {
        // Does nothing while running or once the listener has been collected.
        if (!running && listenerRef.get() != null) {
            running = true;
            DownloadListener listener = listenerRef.get();
            if (listener == null) {
                listener = new DownloadListener();
            }
            task = FileDownloader.getImpl().create(url)
                    .setPath(filePath)
                    .setListener(listener)
                    .addFinishListener(DownloadTask.this::onFinished);
            task.start();
        }
    }

    private void onFinished(BaseDownloadTask task) {
        running = false;
    }

}
