/*
 * Handles native player and recorder events on the supplied Looper's thread, fanning each Message
 * out by its what code to listener sets; PlayerEventDispatcher posts here once installed. The sets
 * are CopyOnWriteArraySets, so each dispatch loop walks a snapshot: a listener removed
 * mid-dispatch may still get the current event, and one added is seen only by later messages. Add
 * and remove lock the set they change, as do most dispatch loops.
 */
package media.player.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorviria.pipline.MomoInterface.MomoCodec;

import app.push.stats.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 这里从 Native 接过来的事件
 */

public class MediaEventHandler extends Handler {

    /**
     * Callback contract for native code posting events; the Delay variants take an extra delay,
     * and the MomoCodec variants carry a MomoCodec in place of a plain Object. This class does not
     * implement it.
     */
    public interface PostEventSink {
        void postEventFromNative(int what, int arg1, int arg2, Object obj);

        void postEventFromNativeDelay(int what, int arg1, int arg2, Object obj, long delay);

        void postEventFromNativeMomoCodec(int what, int arg1, int arg2, MomoCodec momoCodec);

        void postEventFromNativeMomoCodecDelay(int what, int arg1, int arg2, MomoCodec momoCodec, long delay);
    }



    /**
     * Set by the removeAll methods, which also clear the matching live set.
     */
    public boolean errorListenersRemoved = false;
    public boolean infoListenersRemoved = false;
    public boolean recordStateListenersRemoved = false;

    /**
     * Live sets iterated by handleMessage; set semantics make a repeated add a no-op.
     */
    public Set<ErrorListener> errorListeners = new CopyOnWriteArraySet<ErrorListener>();
    public Set<InfoListener> infoListeners = new CopyOnWriteArraySet<InfoListener>();
    public Set<RecordStateListener> recordStateListeners = new CopyOnWriteArraySet<RecordStateListener>();

    /**
     * Remove calls record the listener here and also take it out of the live set that dispatch
     * iterates.
     */
    public Set<InfoListener> removedInfoListeners = new CopyOnWriteArraySet<InfoListener>();
    public Set<ErrorListener> removedErrorListeners = new CopyOnWriteArraySet<ErrorListener>();
    public Set<RecordStateListener> removedRecordStateListeners = new CopyOnWriteArraySet<RecordStateListener>();


    public MediaEventHandler(Looper looper) {
        super(looper);
    }


    public interface InfoListener {
        void onInfo(int what, int extral, Object obj);
    }

    public interface ErrorListener {
        void onError(int what, int extral, Object obj);
        void onConnectError(int what, int extral, Object obj);
    }

    public interface RecordStateListener {
        void onRecordPrepared(Object obj);

        void onRecordStop(Object obj);
    }

    public void addOnErrorListener(ErrorListener errorListener) {
        synchronized (errorListeners) {
            errorListeners.add(errorListener);
        }
    }

    /**
     * Records the listener in removedErrorListeners first, even if it was never registered, then
     * drops it from the live set; each set is locked separately, never both together.
     */
    public void removeOnErrorListener(ErrorListener errorListener) {
        synchronized (removedErrorListeners) {
            removedErrorListeners.add(errorListener);
        }
        synchronized (errorListeners) {
            errorListeners.remove(errorListener);
        }
    }

    /**
     * Clears without taking the errorListeners lock and without recording the cleared listeners in
     * removedErrorListeners; nothing in this class resets the flag once set.
     */
    public void removeAllOnErrorListener() {
        errorListenersRemoved = true;
        errorListeners.clear();
    }

    public void addOnInfoListener(InfoListener infoListener) {
        synchronized (infoListeners) {
            infoListeners.add(infoListener);
        }
    }

    public void addOnRecordStateListener(RecordStateListener recordStateListener) {
        synchronized (recordStateListeners) {
            recordStateListeners.add(recordStateListener);
        }
    }

    public void removeOnInfoListener(InfoListener infoListener) {
        synchronized (removedInfoListeners) {
            removedInfoListeners.add(infoListener);
        }
        synchronized (infoListeners) {
            infoListeners.remove(infoListener);
        }
    }

    public void removeOnRecordStateListener(RecordStateListener recordStateListener) {
        synchronized (removedRecordStateListeners) {
            removedRecordStateListeners.add(recordStateListener);
        }
        synchronized (recordStateListeners) {
            recordStateListeners.remove(recordStateListener);
        }
    }

    public void removeAllOnRecordStateListener() {
        recordStateListenersRemoved = true;
        recordStateListeners.clear();
    }


    public void removeAllOnInfoListener() {
        infoListenersRemoved = true;
        infoListeners.clear();
    }

    /**
     * Routes by msg.what: 200, 102, 103, 105, 106 and 107 go to onInfo; 300 to onError; 100 and
     * 101 to onRecordStop; 201, 108 and 109 are ignored; anything else is only logged.
     * onConnectError and onRecordPrepared are not called from here.
     */
    @Override
    public void handleMessage(Message msg) {
        Logger.getInstance().e("MomoEventHandler", "handleMessage what:" + msg.what + ";msg.arg1:" + msg.arg1 + ";;msg.arg2:" + msg.arg2 + ";mPlayStatus:");
        switch (msg.what) {
            case 200:
                // The only branch iterating without the set lock; the copy-on-write snapshot keeps
                // the loop consistent, but it does not wait for a concurrent add or remove.
                if (!infoListeners.isEmpty()) {
                    for (InfoListener infoListener : infoListeners) {
                        infoListener.onInfo(msg.arg1, msg.arg2, msg.obj);
                    }
                }
                break;
            case 201:
                break;
            case 300:
                // The isEmpty check avoids locking when no listener is registered; while the lock
                // is held, addOnErrorListener and removeOnErrorListener on other threads block
                // until every onError returns.
                if (!errorListeners.isEmpty()) {
                    synchronized (errorListeners) {
                        for (ErrorListener errorListener : errorListeners) {
                            errorListener.onError(msg.arg1, msg.arg2, msg.obj);
                        }
                    }
                }
                break;
            case 100:
                if (!recordStateListeners.isEmpty()) {
                    synchronized (recordStateListeners) {
                        for (RecordStateListener recordStateListener : recordStateListeners) {
                            recordStateListener.onRecordStop(msg.obj);
                        }
                    }
                }
                break;
            case 101:
                // Identical fan-out to case 100: onRecordStop with msg.obj.
                if (!recordStateListeners.isEmpty()) {
                    synchronized (recordStateListeners) {
                        for (RecordStateListener recordStateListener : recordStateListeners) {
                            recordStateListener.onRecordStop(msg.obj);
                        }
                    }
                }
                break;
            case 102:// 开播成功
                Logger.getInstance().e("MomoEventHandler", "MEDIA_RECORDER_EVENT_PUBLISHING");
                if (!infoListeners.isEmpty()) {
                    synchronized (infoListeners) {
                        for (InfoListener infoListener : infoListeners) {
                            infoListener.onInfo(msg.arg1, msg.arg2, msg.obj);
                        }
                    }
                }
                break;
            // Info listeners receive arg1, arg2 and obj but never msg.what, so they cannot tell
            // these codes (or 200 and 102) apart except through those arguments.
            case 103:
            case 105:
            case 106:
            case 107:
                if (!infoListeners.isEmpty()) {
                    synchronized (infoListeners) {
                        for (InfoListener infoListener : infoListeners) {
                            infoListener.onInfo(msg.arg1, msg.arg2, msg.obj);
                        }
                    }
                }
                break;
            // Listed so these codes are swallowed silently instead of reaching the unknown-type
            // log.
            case 108:
            case 109:
                break;
            default:
                Logger.getInstance().e("MomoEventHandler", "Unknown message type " + msg.what);
        }
    }
}
