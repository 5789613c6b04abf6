/*
 * Callback that receives ProgressInfo snapshots from the progress-counting bodies.
 */
package app.net.multipart;

import com.pelrotia.moremo.framework.http.progress.ProgressInfo;

/**
 * 进度监听
 */
public interface ProgressListener {
  void onProgress(ProgressInfo progressinfo);
}
