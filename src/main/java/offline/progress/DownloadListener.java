/*
 * Callback for download start, progress and completion.
 */
package offline.progress;

public interface DownloadListener {

    public void onStart();

    public void onProgress(long progress, long max);

    public void onComplete(boolean success);

}
