/*
 * Sends one download event to each listener in a keyed array, picking the callback from an integer
 * event type. The array is cloned while holding its own lock, and the loop runs over that copy.
 * Any throwable from a callback is printed and stops delivery to the listeners that come after it.
 */
package download.event;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import aidl.DownloadInterceptor;
import aidl.DownloadListener;
import aidl.DownloadStateListener;

public class EventDispatcher {

    /**
     * Does nothing unless notifyCurThread is true and the array has at least one entry. e is
     * passed only to the retry, retry-delay and failure callbacks.
     */
    public static void dispatch(int type, SparseArray<DownloadListener> array,
                                boolean notifyCurThread, DownloadInfo info, BaseException e) {

        try {
            if (notifyCurThread && array != null && array.size() > 0) {

                SparseArray<DownloadListener> listeners;
                synchronized (array) {
                    // Cloning under the array's lock gives a stable copy. The index-based loop
                    // below is then not disturbed if a callback adds or removes listeners from the
                    // original array.
                    listeners = array.clone();
                }

                for (int i = 0; i < listeners.size(); i++) {

                    int key = listeners.keyAt(i);
                    DownloadListener listener = listeners.get(key);
                    // Null entries in the copy are skipped, not treated as an error.
                    if(listener == null) continue;

                    switch (type) {
                        case 1:
                            listener.onPrepare(info);
                            break;
                        case 6:
                            listener.onFirstStart(info);
                            break;
                        case 2:
                            listener.onStart(info);
                            break;
                        case -6:
                            listener.onFirstSuccess(info);
                            break;
                        case 4:
                            listener.onProgress(info);
                            break;
                        // Types -2 and -5 both go to the same pause callback.
                        case -2:
                        case -5:
                            listener.onPause(info);
                            break;
                        case -4:
                            listener.onCanceled(info);
                            break;
                        case 5:
                            listener.onRetry(info, e);
                            break;
                        case 7:
                            listener.onRetryDelay(info, e);
                            break;
                        case -1:
                            listener.onFailed(info, e);
                            break;
                        case -3:
                            listener.onSuccessed(info);
                            break;
                        // Types -7 and 11 reach only listeners that also implement the interceptor
                        // or state-listener interface. Other listeners ignore these types.
                        case -7:
                            if(listener instanceof DownloadInterceptor)
                                ((DownloadInterceptor) listener).onIntercept(info);
                            break;
                        case 11:
                            if(listener instanceof DownloadStateListener)
                                ((DownloadStateListener) listener).onEvent(info);
                            break;
                            // Any other type is ignored.
                            default:break;
                    }
                }
            }
        } catch (Throwable ex) {
            // Catching Throwable keeps listener errors from reaching the caller. The listeners
            // after the failing one are not called in this pass.
            ex.printStackTrace();
        }
    }
}
