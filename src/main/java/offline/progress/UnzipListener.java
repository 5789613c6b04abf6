/*
 * Callback for unzip progress and completion.
 */
package offline.progress;

public interface UnzipListener {

    public void onUnzipProgress(long progress,long max);

    public void unzipComplete(boolean success);

}
