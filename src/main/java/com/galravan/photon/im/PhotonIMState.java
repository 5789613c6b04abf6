/*
 * Process-wide singleton holding the logged-in account (userId, token, platform), the API mode,
 * the pending messages keyed by msgId, and the common listener that supplies hosts and app
 * version. All access goes through static methods that create the instance lazily. Pending-map
 * changes are synchronized on the class lock, and removal by chat iterates a cloned snapshot while
 * editing the live map. A static queue of recent message ids backs duplicate detection.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PhotonIMState {

    private volatile String token = "";
    private volatile String userId = "";
    private volatile int mode = 0;
    private volatile int historyMode = 0;
    private volatile int platform;
    private PhotonIMClient.PhotonIMCommonListener commonListener;
    /**
     * A LinkedHashMap keeps insertion order, and its clone() in removeMessages and getPendingCopy
     * is a LinkedHashMap too.
     */
    private volatile HashMap<String,PendingMessage> pendingMessages = new LinkedHashMap<>();


    private static PhotonIMState instance;
    /**
     * Static rather than per instance; it holds at most 100 recently seen message ids for
     * isDuplicateMsg.
     */
    private static ConcurrentLinkedQueue<String> msgIdQueue = new ConcurrentLinkedQueue<>();

    private PhotonIMState() {

    }

    /**
     * Creates the instance on first use; every static accessor goes through here.
     */
    private static PhotonIMState instanceHolder() {
        if (instance == null) {
            synchronized (PhotonIMState.class) {
               instance= new PhotonIMState();
            }
        }
        return instance;
    }



    public synchronized static int getMode() {
        return instanceHolder().mode;
    }

    /**
     * Non-zero when history synced from the server is kept locally with its oldest message marked
     * remainHistory (see PhotonIMDatabase.loadHistoryMessage).
     */
    public static int getHistoryMode() {
        return instanceHolder().historyMode;
    }

    public synchronized static void setMode(int mode) {
        instanceHolder().mode = mode;
    }

    public synchronized static void removeMessages(int chatType, String targetId) {
        // Iterates a shallow clone so removing from the live map does not throw
        // ConcurrentModificationException. A null targetId throws once any entry exists.
        HashMap<String,PendingMessage> copy = (HashMap<String,PendingMessage> ) instanceHolder().pendingMessages.clone();
        for (Map.Entry<String,PendingMessage> entry : copy.entrySet()) {
            PendingMessage pm = entry.getValue();
            if (pm.chatType == chatType && targetId.equals(pm.target)) {
                // Removes by the entry's own msgId rather than by its key; the two match when
                // callers put an entry under its own id.
                instanceHolder().pendingMessages.remove(pm.msgId);
            }
        }
    }

    public static void setCommonListener(PhotonIMClient.PhotonIMCommonListener listener) {
        instanceHolder().commonListener = listener;
    }

    public synchronized static void removePending(String msgId) {
        instanceHolder().pendingMessages.remove(msgId);
    }

    public synchronized static void putPending(String msgId, PendingMessage pm) {
        instanceHolder().pendingMessages.put(msgId,pm);
    }

    public static void setAccount(String userId, String token, int platform) {
        instanceHolder().userId = userId;
        instanceHolder().token = token;
        instanceHolder().platform = platform;
    }


    /**
     * Synchronized on the class lock, like putPending and removePending.
     */
    public synchronized static void removePendingList(List<String> list) {
        if (list == null || list.isEmpty()) return;
        for (String msgId: list) {
            instanceHolder().pendingMessages.remove(msgId);
        }
    }

    public static String getUserId() {
        return instanceHolder().userId;
    }

    /**
     * Returns true if messageId is among the recorded ids; otherwise it records a non-empty id and
     * returns false. For example, with 100 ids queued, a new id first evicts the oldest, so the
     * size stays at 100.
     */
    public synchronized static boolean isDuplicateMsg(String messageId) {
        Logger.info("PIM_INFO","cacheMessageQueue.size = "+msgIdQueue.size());
        if (msgIdQueue.contains(messageId)){
            Logger.info("PIM_INFO","cacheMessageQueue contains msgId");
            return true;
        }
        if (!msgIdQueue.isEmpty() && msgIdQueue.size() >= 100) {
            msgIdQueue.poll();
            Logger.info("PIM_INFO","cacheMessageQueue remove the head of queue");
        }
        if (!TextUtils.isEmpty(messageId)){
            Logger.info("PIM_INFO","cacheMessageQueue add the tail of queue");
            msgIdQueue.offer(messageId);
        }
        return false;
    }

    public static String getToken() {
        return instanceHolder().token;
    }

    public static int getPlatform() {
        return instanceHolder().platform;
    }

    public static synchronized void clearPending() {
        instanceHolder().pendingMessages.clear();
    }


    public synchronized static Map<String,PendingMessage> getPendingCopy() {
        return (HashMap<String, PendingMessage>) instanceHolder().pendingMessages.clone();
    }

    public static boolean isPendingEmpty() {
        return instanceHolder().pendingMessages.isEmpty();
    }

    /**
     * Returns the live map itself, not a copy, so changes made through it affect the shared
     * pending set.
     */
    public synchronized static Map<String,PendingMessage> getPendingMap() {
        return instanceHolder().pendingMessages;
    }

    public static String getConnectHost() {
        PhotonIMClient.PhotonIMCommonListener listener = instanceHolder().commonListener;
        if (listener != null) {
            return listener.onConnectHost();
        }
        return "";
    }

    public static String getAppVersion() {
        PhotonIMClient.PhotonIMCommonListener listener = instanceHolder().commonListener;
        if (listener != null) {
            return listener.onAppVersion();
        }
        return "";
    }

    /**
     * An empty result makes buildHistoryRequest keep its default host. The same empty-string rule
     * applies to getConnectHost and getAppVersion when no listener is set.
     */
    public static String getHttpReqHost() {
        PhotonIMClient.PhotonIMCommonListener listener = instanceHolder().commonListener;
        if (listener != null) {
            return listener.onHttpReqHost();
        }
        return "";
    }

}
