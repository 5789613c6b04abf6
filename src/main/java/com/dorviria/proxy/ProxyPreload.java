/*
 * Wraps a native media proxy behind a lazily created singleton whose constructor loads the native
 * libraries and whose instance methods mostly pass their arguments straight to private native
 * methods, a few adding null or range guards first. Static entry points take a JSON or plain
 * string, build a typed task-info object from the JSON according to its transfer and business
 * type, and fan it out to listeners. Listeners sit in two static registries shared by every
 * caller: persistent copy-on-write lists iterated without a lock, and "live" lists built with
 * MaxSize and guarded by mMapLock, which are copied under the lock and notified outside it.
 * proxyInit must succeed before proxyHttpServerStart has any effect.
 */
package com.dorviria.proxy;

import lib.loader.NativeLibLoader;
import proxy.taskinfo.HttpTaskInfoParser;
import proxy.taskinfo.P2PLiveTaskInfoParser;
import proxy.taskinfo.P2PVodTaskInfoParser;
import proxy.taskinfo.TaskInfoParser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ProxyPreload {

    /**
     * Passed to every LimitedQueue below, so all six live lists, the QUIC list included, are built
     * with the same value of 3.
     */
    private final static int MaxSize = 3;

    /**
     * Persistent registries: copy-on-write, so the dispatch loops iterate them with no lock while
     * other threads add or remove, and a listener stays until it is removed explicitly.
     */
    private static List<PreloadTaskCompleteListener> mTaskCompleteListeners = new CopyOnWriteArrayList<>();
    private static List<ProxyServerResultListener> mServerResultListeners = new CopyOnWriteArrayList<>();
    private static List<OnReportListener> mReportListeners = new CopyOnWriteArrayList<>();
    private static List<P2PUploadListener> mP2PUploadListeners = new CopyOnWriteArrayList<>();
    private static List<ProxyEventListener> mProxyEventListeners = new CopyOnWriteArrayList<>();

    /**
     * Guards only the six LimitedQueue lists; the copy-on-write lists never take it. Dispatchers
     * copy a live list into a local LinkedList under this lock and run the callbacks after
     * releasing it, so no callback runs while the lock is held.
     */
    private static final Object mMapLock = new Object();

    /**
     * Live lists take one listener per add call and have no per-listener removal; clearAllLiveMap
     * empties five of them and clearQuicMap empties mQuicList.
     */
    private static List<PreloadTaskCompleteListener> mLiveTaskCompleteList = new LimitedQueue<>(MaxSize);
    private static List<ProxyServerResultListener> mLiveServerResultList = new LimitedQueue<>(MaxSize);
    private static List<OnReportListener> mLiveReportList = new LimitedQueue<>(MaxSize);
    private static List<P2PUploadListener> mLiveP2PUploadList = new LimitedQueue<>(MaxSize);
    private static List<ProxyEventListener> mLiveProxyEventList = new LimitedQueue<>(MaxSize);
    private static List<QuicListener> mQuicList = new LimitedQueue<>(MaxSize);

    /**
     * Asks only the first non-null persistent complete listener and returns its array as is, so
     * later listeners are never consulted. With no such listener the default {0, 0} comes back.
     * Live listeners are not used here.
     */
    public static double[] getCurrentUserLocation() {
        double[] userLocation = { 0, 0 };
        for (PreloadTaskCompleteListener listener : mTaskCompleteListeners) {
            if (listener != null) {
                userLocation = listener.onGetCurrentUserLocation();
                break;
            }
        }
        return userLocation;
    }

    /**
     * Builds the instance on first call; being synchronized, two racing threads construct it, and
     * so load the native libraries, only once.
     */
    public static synchronized ProxyPreload getInstance() {
        if (proxyPreloadInstance == null)
            proxyPreloadInstance = new ProxyPreload();
        return proxyPreloadInstance;
    }

    /**
     * Declared after getInstance, but as a static field it is initialised when the class loads,
     * before any call can read it.
     */
    private static ProxyPreload proxyPreloadInstance = null;

    /**
     * Set only when nativeProxyInit returns a non-negative value. Neither flag is cleared anywhere
     * in this class, so they stay true after proxyUninit and a later proxyInit returns -10.
     */
    private boolean mInit = false;
    /**
     * Set once an HTTP server start has been requested; later proxyHttpServerStart calls then
     * return early.
     */
    private boolean mServerStart = false;

    /**
     * Runs once, from getInstance. If any System.loadLibrary call throws, the catch loads all
     * seven libraries again through NativeLibLoader, starting from the first, with
     * ProxyContextHolder.sContext as read at that moment.
     */
    private ProxyPreload() {
        // Falls back to the context-based loader when the system loader fails
        try {
            // The same seven names in the same order are repeated in the catch below; adding,
            // removing or reordering one here means changing it there as well.
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcrypto");
            System.loadLibrary("mmssl");
            System.loadLibrary("cosmosffmpeg");
            System.loadLibrary("mdlog");
            System.loadLibrary("curl");
            System.loadLibrary("mproxy");
        } catch (Throwable e) {
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "c++_shared");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "mmcrypto");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "mmssl");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "cosmosffmpeg");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "mdlog");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "curl");
            NativeLibLoader.loadLibrary(ProxyContextHolder.sContext, "mproxy");
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two lowercase hex digits, giving 32 characters. The empty string is returned only
     * when the MD5 algorithm is unavailable.
     */
    public static final String md5(String str) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF maps a signed byte into 0..255 so negative bytes format
                // correctly: byte -1 becomes 255 and gives "ff", not "ffffffff".
                String tmp = Integer.toHexString(b & 0xFF);
                // toHexString drops leading zeros, so a byte of 10 gives "a" and is padded to
                // "0a"; for one byte the loop runs at most once.
                while (tmp.length() < 2) {
                    tmp = "0" + tmp;
                }

                sb.append(tmp);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * Turns one JSON event into a typed task info and hands it to postEventFromNativeDeal. A null
     * string returns at once. Any exception, whether from parsing or thrown by a listener during
     * dispatch, lands in the empty catch, so the event is dropped silently and listeners after a
     * throwing one are not called.
     */
    public static void postEventFromNative(String jsonStr) {
        if (jsonStr == null) return;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // getInt throws when either key is missing or not numeric, which ends processing in
            // the catch.
            int type = jsonObj.getInt("mTransferType");
            int businessType = jsonObj.getInt("mBusinessType");

            // Stays null when the transfer type is not 0, 1 or 3; the dispatch call below then
            // throws and the catch drops the event, so no listener sees it.
            ITaskInfo taskInfo = null;
            if (1 == type) {
                taskInfo = new MHttpTaskInfo();
                HttpTaskInfoParser.parse(taskInfo, jsonObj);
            } else if (0 == type) {
                // Business types 1, 2 and 3 count as live here and in both branches of
                // postEventFromNativeDeal; changing this set means changing those tests too, or
                // the casts there fail.
                if (businessType == 1 || businessType == 3 || businessType == 2) {
                    taskInfo = new MP2PLiveTaskInfo();
                    P2PLiveTaskInfoParser.parse(taskInfo, jsonObj);
                } else {
                    taskInfo = new MP2PVodTaskInfo();
                    P2PVodTaskInfoParser.parse(taskInfo, jsonObj);
                }
            } else if (3 == type) {
                taskInfo = new MQuicTaskInfo();
                //Parse json data into "taskInfo"
                TaskInfoParser.parse(taskInfo, jsonObj);
            }

            // Dispatch reads the end reason, sub code and transfer type from fields of the parsed
            // object, not from the JSON values read above; the casts in postEventFromNativeDeal
            // assume that transfer type matches the class chosen here.
            postEventFromNativeDeal(taskInfo.mEndReasonCode, taskInfo.mEndReasonSubCode, taskInfo.mTransferType, taskInfo);

        } catch (Exception e) {
        }
    }

    /**
     * Every event first goes to all report listeners, persistent then live, whatever its type.
     * HTTP and P2P live events of business type 1, 2 or 3 then go only to the live complete
     * listeners, with no end-reason check. Other HTTP and P2P VOD events go to the persistent
     * complete listeners, chosen by end reason. QUIC events go only to the live QUIC listeners.
     */
    private static void postEventFromNativeDeal(int endReason, int endCode, int transferType, ITaskInfo taskInfo) {
        // Local snapshot lists, filled under mMapLock, iterated without it and cleared after each
        // use; no other thread sees them.
        List<OnReportListener> reportListeners = new LinkedList<>();
        List<PreloadTaskCompleteListener> completeListeners = new LinkedList<>();
        List<QuicListener> quicListeners = new LinkedList<>();

        for (OnReportListener onReportListener : mReportListeners) {
            if (onReportListener != null) {
                onReportListener.onReport(taskInfo);
            }
        }

        // Copy under the lock, call outside it: the list being iterated cannot be changed by a
        // concurrent add or clear, and other threads wait only for the copy, not for the
        // callbacks.
        synchronized (mMapLock) {
            reportListeners.addAll(mLiveReportList);
        }

        for (OnReportListener onReportListener : reportListeners) {
            if (onReportListener != null) {
                onReportListener.onReport(taskInfo);
            }
        }
        reportListeners.clear();

        if (1 == transferType) {
            // Transfer type 1 has produced an MHttpTaskInfo in postEventFromNative, which this
            // cast relies on.
            MHttpTaskInfo http = (MHttpTaskInfo) taskInfo;

            // Live HTTP tasks reach only the live complete list and always as
            // onPreloadTaskComplete, even when the end reason would count as an error below.
            if (taskInfo.getBusinessType() == 1 || taskInfo.getBusinessType() == 3 || taskInfo.getBusinessType() == 2) {
                synchronized (mMapLock) {
                    completeListeners.addAll(mLiveTaskCompleteList);
                }
                for (PreloadTaskCompleteListener preloadTaskCompleteListener : completeListeners) {
                    if (preloadTaskCompleteListener != null)
                        preloadTaskCompleteListener.onPreloadTaskComplete(transferType, http.mTaskId, http.mUrl,
                                http.mKey, http.mSessionID, http.mDownloadedSize, http);
                }
                completeListeners.clear();
            } else {
                // End reasons 1, 2, 4 and 7 report an error carrying endCode; 3, 5 and 6 report
                // completion; any other value notifies nobody. For example end reason 4 with sub
                // code 12 calls onPreloadError(1, 12, taskId, ...) on each persistent listener.
                switch (endReason) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                        for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                            if (preloadTaskCompleteListener != null)
                                preloadTaskCompleteListener.onPreloadError(transferType, endCode, http.mTaskId,
                                        http.mUrl.toString(), http.mKey.toString(), http.mSessionID, http.mDownloadedSize, http);
                        }
                        break;

                    case 3:
                        for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                            if (preloadTaskCompleteListener != null)
                                preloadTaskCompleteListener.onPreloadTaskComplete(transferType, http.mTaskId, http.mUrl,
                                        http.mKey, http.mSessionID, http.mDownloadedSize, http);
                        }
                        break;

                    case 5:
                    case 6:
                        for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                            if (preloadTaskCompleteListener != null)
                                preloadTaskCompleteListener.onPreloadTaskComplete(transferType, http.mTaskId, http.mUrl.toString(),
                                        http.mKey.toString(), http.mSessionID, http.mDownloadedSize, http);
                        }

                        break;
                    default:
                        break;
                }
            }

        } else if (0 == transferType) {
            // Same live business types as postEventFromNative, so the cast below matches the
            // MP2PLiveTaskInfo built there.
            if (taskInfo.getBusinessType() == 1 || taskInfo.getBusinessType() == 3 || taskInfo.getBusinessType() == 2) {
                MP2PLiveTaskInfo live = (MP2PLiveTaskInfo) taskInfo;

                synchronized (mMapLock) {
                    completeListeners.addAll(mLiveTaskCompleteList);
                }
                // Live P2P tasks, like live HTTP ones, go only to the live complete list as
                // completions, whatever the end reason.
                for (PreloadTaskCompleteListener preloadTaskCompleteListener : completeListeners) {
                    if (preloadTaskCompleteListener != null)
                        preloadTaskCompleteListener.onPreloadTaskComplete(transferType, live.mTaskId, live.mUrl,
                                live.mKey, live.mSessionID, live.mDownloadedSize, live);
                }
                completeListeners.clear();
            } else {
                // Non-live P2P tasks were built as MP2PVodTaskInfo by postEventFromNative, which
                // this cast depends on.
                MP2PVodTaskInfo vod = (MP2PVodTaskInfo) taskInfo;

                // A VOD task id of -1 marks a P2P upload record rather than a preload task. It
                // goes only to the registered upload listeners, then a snapshot of the live ones,
                // and never to the complete or error callbacks.
                if (vod.mTaskId == -1) {
                    for (P2PUploadListener p2pUploadListener : mP2PUploadListeners) {
                        if (p2pUploadListener != null) {
                            p2pUploadListener.onP2PUpload(vod);
                        }
                    }
                    // Snapshot of the live upload list, taken under mMapLock like the other live
                    // lists and notified after the persistent upload listeners.
                    List<P2PUploadListener> uploadListeners = new LinkedList<>();
                    synchronized (mMapLock) {
                        uploadListeners.addAll(mLiveP2PUploadList);
                    }
                    for (P2PUploadListener p2pUploadListener : uploadListeners) {
                        if (p2pUploadListener != null) {
                            p2pUploadListener.onP2PUpload(vod);
                        }
                    }
                    uploadListeners.clear();
                } else {
                    // Same end-reason mapping as the HTTP branch: 1, 2, 4 and 7 give
                    // onPreloadError with endCode, 3, 5 and 6 give onPreloadTaskComplete, anything
                    // else is ignored.
                    switch (endReason) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                            for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                                if (preloadTaskCompleteListener != null)
                                    preloadTaskCompleteListener.onPreloadError(transferType, endCode, vod.mTaskId,
                                            vod.mUrl, vod.mKey.toString(), vod.mSessionID, vod.mDownloadedSize, vod);
                            }
                            break;

                        case 3:
                            for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                                if (preloadTaskCompleteListener != null)
                                    preloadTaskCompleteListener.onPreloadTaskComplete(transferType, vod.mTaskId, vod.mUrl,
                                            vod.mKey.toString(), vod.mSessionID, vod.mDownloadedSize, vod);
                            }
                            break;

                        case 5:
                        case 6:
                            for (PreloadTaskCompleteListener preloadTaskCompleteListener : mTaskCompleteListeners) {
                                if (preloadTaskCompleteListener != null)
                                    preloadTaskCompleteListener.onPreloadTaskComplete(transferType, vod.mTaskId, vod.mUrl,
                                            vod.mKey.toString(), vod.mSessionID, vod.mDownloadedSize, vod);
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (3 == transferType) {
            // QUIC results go only to the live QUIC list, since there is no persistent QUIC
            // registry; report listeners already received this event above.
            synchronized (mMapLock) {
                quicListeners.addAll(mQuicList);
            }
            for (QuicListener quicListener : quicListeners) {
                if (quicListener != null)
                    quicListener.onQuicReport(taskInfo);
            }
            quicListeners.clear();
        }
    }

    /**
     * Passes the string unchanged, persistent listeners first, then a snapshot of the live ones,
     * so a listener registered in both kinds of list is called twice. There is no catch here, so
     * an exception from a listener reaches the caller and skips the listeners after it.
     */
    public static void postProxyEventFromNative(String event) {
        List<ProxyEventListener> eventListeners = new LinkedList<>();
        for (ProxyEventListener proxyEventListener : mProxyEventListeners) {
            if (proxyEventListener != null) {
                proxyEventListener.onProxyEventListener(event);
            }
        }
        synchronized (mMapLock) {
            eventListeners.addAll(mLiveProxyEventList);
        }
        for (ProxyEventListener proxyEventListener : eventListeners) {
            if (proxyEventListener != null) {
                proxyEventListener.onProxyEventListener(event);
            }
        }
        eventListeners.clear();
    }

    /**
     * Same two-phase delivery as postProxyEventFromNative, for server results; the string is
     * neither parsed nor checked for null before it reaches the listeners.
     */
    public static void postProxyServerResultFromNative(String error) {
        List<ProxyServerResultListener> serverResultListeners = new LinkedList<>();
        for (ProxyServerResultListener proxyServerResultListener : mServerResultListeners) {
            if (proxyServerResultListener != null) {
                proxyServerResultListener.onProxyServerResult(error);
            }
        }
        synchronized (mMapLock) {
            serverResultListeners.addAll(mLiveServerResultList);
        }
        for (ProxyServerResultListener proxyServerResultListener : serverResultListeners) {
            if (proxyServerResultListener != null) {
                proxyServerResultListener.onProxyServerResult(error);
            }
        }
        serverResultListeners.clear();
    }

    /**
     * Instance methods from here on forward their arguments unchanged to the matching native
     * method unless a guard is noted.
     */
    public void addDNSResultForDomain(String domain, String[] ips) {
        this.nativeAddDNSResultForDomain(domain, ips);
    }

    /**
     * Takes mMapLock so the add cannot interleave with a dispatcher copying this list; there is no
     * matching remove, only clearAllLiveMap.
     */
    public void addLiveOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        synchronized (mMapLock) {
            mLiveTaskCompleteList.add(listener);
        }
    }

    public void addLiveOnReportListener(OnReportListener listener) {
        synchronized (mMapLock) {
            mLiveReportList.add(listener);
        }
    }

    public void addLiveP2PUploadListener(P2PUploadListener listener) {
        synchronized (mMapLock) {
            mLiveP2PUploadList.add(listener);
        }
    }

    public void addLiveProxyEventListener(ProxyEventListener listener) {
        synchronized (mMapLock) {
            mLiveProxyEventList.add(listener);
        }
    }

    public void addLiveProxyServerResultListener(ProxyServerResultListener listener) {
        synchronized (mMapLock) {
            mLiveServerResultList.add(listener);
        }
    }

    /**
     * Persistent registration needs no lock. Adding the same listener twice keeps both entries, so
     * it is notified twice per event, and one remove call drops only the first of them.
     */
    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        mTaskCompleteListeners.add(listener);
    }

    public void addOnReportListener(OnReportListener listener) {
        mReportListeners.add(listener);
    }

    public void addP2PUploadListener(P2PUploadListener listener) {
        mP2PUploadListeners.add(listener);
    }

    public void addProxyEventListener(ProxyEventListener listener) {
        mProxyEventListeners.add(listener);
    }

    public void addProxyServerResultListener(ProxyServerResultListener listener) {
        mServerResultListeners.add(listener);
    }

    /**
     * QUIC listeners exist only in live form and are cleared with clearQuicMap, not
     * clearAllLiveMap.
     */
    public void addQuicListener(QuicListener listener) {
        synchronized (mMapLock) {
            mQuicList.add(listener);
        }
    }

    public void clearAllDNSResult() {
        this.nativeClearAllDNSResult();
    }

    public int clearAllLiveHttpSession() {
        return this.nativeClearAllLiveHttpSession();
    }

    /**
     * Empties the five live lists in one locked step; mQuicList is left untouched.
     */
    public void clearAllLiveMap() {
        synchronized (mMapLock) {
            mLiveProxyEventList.clear();
            mLiveTaskCompleteList.clear();
            mLiveP2PUploadList.clear();
            mLiveServerResultList.clear();
            mLiveReportList.clear();
        }
    }

    public void clearQuicMap() {
        synchronized (mMapLock) {
            mQuicList.clear();
        }
    }

    public void clearVodPlayerInfo(String key) {
        this.nativeClearVodPlayerInfo(key);
    }

    public void crash() {
        this.nativeCrash();
    }

    public void enterLiveRoom(String url, String roomID) {
        this.nativeEnterLiveRoom(url, roomID);
    }

    public String getCNDIPAddress(String domain, long domainNameType) {
        return this.nativeGetCDNIPAddress(domain, domainNameType);
    }

    /**
     * Returns -1 without a native call for a null key or a negative type; otherwise returns
     * whatever the native side gives.
     */
    public long getCacheInfo(String key, int type) {
        if (key != null && type >= 0) {
            return this.nativeGetCacheInfo(key, type);
        }
        return -1;
    }

    public String getIPWithDomain(String domain) {
        return this.nativeGetIPWithDomain(domain);
    }

    public int getLiveP2PTransferType() {
        return this.nativeGetLiveTransferType();
    }

    public String getLivePeerIp() {
        return this.nativeGetLivePeerIp();
    }

    public void leaveLiveRoom(String roomID, String userID) {
        this.nativeLeaveLiveRoom(roomID, userID);
    }

    public void p2pAppVersion(String appVersion) {
        this.nativeP2PAppVersion(appVersion);
    }

    public void p2pIsProxy(int is_proxy) {
        this.nativeP2PIsProxy(is_proxy);
    }

    public void p2pLiveModuleStart() {
        this.nativeP2PLiveModuleStart();
    }

    public void p2pLiveModuleStop() {
        this.nativeP2PLiveModuleStop();
    }

    public long p2pModuleAddLiveIMServer(String host, int port) {
        return this.nativeP2PModuleAddLiveIMServer(host, port);
    }

    public long p2pModuleAddStunServer(String host, int port) {
        return this.nativeP2PModuleAddStunServer(host, port);
    }

    public long p2pModuleAddVodIMServer(String host, int port) {
        return this.nativeP2PModuleAddVodIMServer(host, port);
    }

    public void p2pModuleAppEnterBackground() {
        this.nativeP2PModuleAppEnterBackground();
    }

    public void p2pModuleAppEnterDeepSleep() {
        this.nativeP2PModuleAppEnterDeepSleep();
    }

    public void p2pModuleAppEnterForeground() {
        this.nativeP2PModuleAppEnterForeground();
    }

    public void p2pModuleChangeNetworkType(int type) {
        this.nativeP2PModuleChangeNetworkType(type);
    }

    public void p2pModuleLogoutTrackerServer() {
        this.nativeP2PModuleLogoutTrackerServer();
    }

    public void p2pModuleLogoutVod() {
        this.nativeP2PModuleLogoutVod();
    }

    public int p2pModuleQueryTransferType(String url, long duration) {
        return this.nativeP2PModuleQueryTransfeType(url, duration);
    }

    public void p2pModuleReLoginLive() {
        this.nativeP2PModuleReLoginLive();
    }

    public void p2pModuleReLoginVod() {
        this.nativeP2PModuleReLoginVod();
    }

    public void p2pModuleSetEnable(int enable) {
        this.nativeP2PModuleSetEnable(enable);
    }

    public void p2pModuleSetEnableDebug(int enable) {
        this.nativeP2PModuleSetEnableDebug(enable);
    }

    public void p2pModuleSetMomoID(String accountId) {
        this.nativeP2PModuleSetMomoID(accountId);
    }

    public void p2pModuleSetNetworkType(int type) {
        this.nativeP2PModuleSetNetworkType(type);
    }

    public void p2pModuleSetP2PConfig(String config) {
        this.nativeP2PModuleSetConfig(config);
    }

    public void p2pModuleSetSession(String session) {
        this.nativeP2PModuleSetSession(session);
    }

    public void p2pModuleSetSignalClientMethod(int method) {
        this.nativeP2PModuleSetSignalClientMethod(method);
    }

    public void p2pModuleSetTrackerServer(String host) {
        this.nativeP2PModuleSetTrackerServer(host);
    }

    public void p2pModuleSetTransferMode(int mode) {
        this.nativeP2PModuleSetTransferMode(mode);
    }

    public void p2pModuleSetUserAgent(String userAgent) {
        this.nativeP2PModuleSetUserAgent(userAgent);
    }

    public void p2pModuleStartLivePeerManager() {
        this.nativeP2PModuleStartLivePeerManager();
    }

    public void p2pModuleStartVodPeerManager() {
        this.nativeP2PModuleStartVodPeerManager();
    }

    /**
     * Overload that passes null cookie and user agent to the same native call the full form below
     * uses.
     */
    public int proxyAddPreloadTaskWithPreloadDuration(int taskType, String videoURL, String key, long rangeFrom,
                                                      long rangeTo, long preloadTime, String sessionID, int priority, long preloadMaxSize, String cachePath) {
        return this.nativeProxyAddPreloadTaskWithPreloadDuration(taskType, videoURL, key, rangeFrom,
                rangeTo, preloadTime, sessionID, priority, preloadMaxSize, cachePath, null, null);
    }

    public int proxyAddPreloadTaskWithPreloadDuration(int taskType, String videoURL, String key, long rangeFrom,
                                                      long rangeTo, long preloadTime, String sessionID, int priority, long preloadMaxSize, String cachePath, String cookie, String userAgent) {
        return this.nativeProxyAddPreloadTaskWithPreloadDuration(taskType, videoURL, key, rangeFrom,
                rangeTo, preloadTime, sessionID, priority, preloadMaxSize, cachePath, cookie, userAgent);
    }

    /**
     * Overload that passes null cookie and user agent to the same native call the full form below
     * uses.
     */
    public int proxyAddPreloadTaskWithRangeSize(int taskType, String videoURL, String key, long rangeFrom,
                                                long rangeTo, String sessionID, int priority, long preloadDuration, String cachePath) {
        return this.nativeProxyAddPreloadTaskWithRangeSize(taskType, videoURL, key, rangeFrom,
                rangeTo, sessionID, priority, preloadDuration, cachePath, null, null);
    }

    public int proxyAddPreloadTaskWithRangeSize(int taskType, String videoURL, String key, long rangeFrom,
                                                long rangeTo, String sessionID, int priority, long preloadDuration, String cachePath, String cookie, String userAgent) {
        return this.nativeProxyAddPreloadTaskWithRangeSize(taskType, videoURL, key, rangeFrom,
                rangeTo, sessionID, priority, preloadDuration, cachePath, cookie, userAgent);
    }

    /**
     * Returns 0 for a null key without calling native.
     */
    public int proxyCheckCacheExist(String key) {
        if (key != null) {
            return this.nativeProxyCheckCacheExist(key);
        }
        return 0;
    }

    public void proxyClearAllCache() {
        this.nativeProxyClearAllCache();
    }

    public int proxyClearAllPreloadTask() {
        return this.nativeProxyClearAllPreloadTask();
    }

    public void proxyClearCache() {
        this.nativeProxyClearCache();
    }

    /**
     * An empty key returns -1 without a native call.
     */
    public long proxyClearCacheWithKey(String key) {
        if (!key.isEmpty()) {
            return this.nativeClearCacheWithKey(key);
        }
        return -1;
    }

    public String proxyGenerateSession() {
        return this.nativeProxyGenerateSession();
    }

    public long proxyGetAllDownloadedBytes() {
        return this.nativeProxyGetAllDownloadedBytes();
    }

    public long proxyGetCurAllDownloadRate() {
        return this.nativeProxyGetCurAllDownloadRate();
    }

    public int proxyGetTaskCount(int taskType) {
        return this.nativeProxyGetTaskCount(taskType);
    }

    /**
     * Does nothing until proxyInit has succeeded, and only the first call after that reaches
     * native. The flag is set before the native call, so later calls return early whatever that
     * call did.
     */
    public void proxyHttpServerStart() {
        if (mInit == false || mServerStart == true) {
            return;
        }
        mServerStart = true;
        this.nativeProxyHttpServerStart();
    }

    /**
     * Initialises at most once. A negative native result leaves mInit false, so the call can be
     * tried again; once a call returns a non-negative value, each later call returns -10 without
     * touching native. For example a first call returning 0 is followed by -10 on the second.
     */
    public long proxyInit(String libName, String logDir, int logLevel, int threadCount, int userId) {
        if (mInit == false) {
            long ret = this.nativeProxyInit(libName, logDir, logLevel, threadCount, userId);

            if (ret >= 0) {
                mInit = true;
            }

            return ret;
        } else {
            return -10;
        }

    }

    public int proxyLimitRate(int limitType, long rate) {
        return this.nativeProxyLimitRate(limitType, rate);
    }

    public int proxyPauseAllPreloadTask() {
        return this.nativeProxyPauseAllPreloadTask();
    }

    public int proxyPausePreloadTaskWithFileKey(String fileKey) {
        return this.nativeProxyPausePreloadTaskWithFileKey(fileKey);
    }

    public int proxyPausePreloadTaskWithId(int id) {
        return this.nativeProxyPausePreloadTaskWithId(id);
    }

    public int proxyRemovePreloadTaskWithFileKey(String fileKey) {
        return this.nativeProxyRemovePreloadTaskWithFileKey(fileKey);
    }

    public int proxyRemovePreloadTaskWithId(int id) {
        return this.nativeProxyRemovePreloadTaskWithId(id);
    }

    public int proxyResumeAllPreloadTask() {
        return this.nativeProxyResumeAllPreloadTask();
    }

    public int proxyResumePreloadTaskWithFileKey(String fileKey) {
        return this.nativeProxyResumePreloadTaskWithFileKey(fileKey);
    }

    public int proxyResumePreloadTaskWithId(int id) {
        return this.nativeProxyResumePreloadTaskWithId(id);
    }

    public void proxySetAbility(int type, int enable) {
        this.nativeSetAbility(type, enable);
    }

    /**
     * A null config is ignored and never reaches native.
     */
    public void proxySetConfig(String config) {
        if (config != null) {
            this.nativeProxySetConfig(config);
        }
    }

    public void proxySetDeviceId(String deviceId) {
        this.nativeSetDeviceId(deviceId);
    }

    public void proxySetLocation(String location) {
        this.nativeSetLocation(location);
    }

    public void proxySetRoomId(String roomId) {
        this.nativeSetRoomId(roomId);
    }

    public String proxySwitchLivePlayURL(String key, String sessionID) {
        return this.nativeProxySwitchPlayLiveURL(key, sessionID);
    }

    public void p2pTimerStart() {  }

    public void p2pTimerStop() {  }

    /**
     * Overload that passes null cookie and user agent to the full form's native call.
     */
    public String proxySwitchPlayURL(String videoURL, String key, String sessionID) {
        return this.nativeProxySwitchPlayURL(videoURL, key, sessionID, null, null);
    }

    public String proxySwitchPlayURL(String videoURL, String key, String sessionID, String cookie, String userAgent) {
        return this.nativeProxySwitchPlayURL(videoURL, key, sessionID, cookie, userAgent);
    }

    public void proxyUninit() {
        this.nativeProxyUnInit();
    }

    public void proxyUpdateAllTaskInfo() {
        this.nativeProxyUpdateAllTaskInfo();
    }

    public void proxyUpdatePlayerPreloadSize(long bytes) {
        this.nativeProxyUpdatePlayerPreloadSize(bytes);
    }

    /**
     * Returns the native array as is; its element types are not checked here.
     */
    public Object[] proxyUpdateTaskInfoForStatus(int status) {
        return this.nativeProxyUpdateTaskInfoForStatus(status);
    }

    public void proxyUpdateUserInfo(String userInfo) {
        this.nativeUpdateUserInfo(userInfo);
    }

    /**
     * Removes only from the persistent list; the same listener added through the live form stays
     * there until clearAllLiveMap.
     */
    public void removeOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        mTaskCompleteListeners.remove(listener);
    }

    public void removeOnReportListener(OnReportListener listener) {
        mReportListeners.remove(listener);
    }

    public void removeP2PUploadListener(P2PUploadListener listener) {
        mP2PUploadListeners.remove(listener);
    }

    public void removeProxyEventListener(ProxyEventListener listener) {
        mProxyEventListeners.remove(listener);
    }

    public void removeProxyServerResultListener(ProxyServerResultListener listener) {
        mServerResultListeners.remove(listener);
    }

    /**
     * The two overloads pick the int or the string native setter by the Java type of value.
     */
    public void setParameter(String key, int value) {
        this.nativeSetParameterInt(key, value);
    }

    public void setParameter(String key, String value) {
        this.nativeSetParameterString(key, value);
    }

    /**
     * A null key is ignored and never reaches native.
     */
    public void setPlayerInfo(String key, int duration, long fileSize) {
        if (key != null) {
            this.nativeSetPlayerInfo(key, duration, fileSize);
        }
    }

    public void setPushState(int state) {
        this.nativeP2PModuleSetPushState(state);
    }

    public void updateCacheDuration(String key, long duration) {
        this.nativeUpdatePlayerCacheDuration(key, duration);
    }

    public void updateVodPlayerInfo(String key, String playerInfo) {
        this.nativeUpdateVodPlayerInfo(key, playerInfo);
    }

    /**
     * The no-argument form uses its own native call, separate from leaveLiveRoom(roomID, userID).
     */
    public void leaveLiveRoom() {
        this.nativeLeaveLiveRoomAll();
    }

    /**
     * Each native method is bound through JNI to the libraries loaded in the constructor, and each
     * is private and reached only through an instance, so none runs before getInstance has loaded
     * them.
     */
    private native void nativeAddDNSResultForDomain(String domain, String[] ips);

    private native void nativeClearAllDNSResult();

    private native int nativeClearAllLiveHttpSession();

    private native long nativeClearCacheWithKey(String filename);

    private native void nativeClearVodPlayerInfo(String sessionID);

    private native void nativeCrash();

    private native void nativeEnterLiveRoom(String url, String roomId);

    private native String nativeGetCDNIPAddress(String domain, long domainNameType);

    private native long nativeGetCacheInfo(String sessionID, int type);

    private native String nativeGetIPWithDomain(String domain);

    private native String nativeGetLivePeerIp();

    private native int nativeGetLiveTransferType();

    private native void nativeLeaveLiveRoom(String roomId, String userId);

    private native void nativeLeaveLiveRoomAll();

    private native void nativeP2PAppVersion(String appVersion);

    private native void nativeP2PIsProxy(int is_proxy);

    private native void nativeP2PLiveModuleStart();

    private native void nativeP2PLiveModuleStop();

    private native long nativeP2PModuleAddLiveIMServer(String host, int port);

    private native long nativeP2PModuleAddStunServer(String host, int port);

    private native long nativeP2PModuleAddVodIMServer(String host, int port);

    private native void nativeP2PModuleAppEnterBackground();

    private native void nativeP2PModuleAppEnterDeepSleep();

    private native void nativeP2PModuleAppEnterForeground();

    private native void nativeP2PModuleChangeNetworkType(int type);

    private native void nativeP2PModuleLoginTrackerServer();

    private native void nativeP2PModuleLogoutTrackerServer();

    private native void nativeP2PModuleLogoutVod();

    private native int nativeP2PModuleQueryTransfeType(String url, long duration);

    private native void nativeP2PModuleReLoginLive();

    private native void nativeP2PModuleReLoginVod();

    private native void nativeP2PModuleSetConfig(String config);

    private native void nativeP2PModuleSetEnable(int enable);

    private native void nativeP2PModuleSetEnableDebug(int enable);

    private native void nativeP2PModuleSetMomoID(String accountId);

    private native void nativeP2PModuleSetNetworkType(int type);

    private native void nativeP2PModuleSetPushState(int state);

    private native void nativeP2PModuleSetSession(String session);

    private native void nativeP2PModuleSetSignalClientMethod(int method);

    private native void nativeP2PModuleSetTrackerServer(String host);

    private native void nativeP2PModuleSetTransferMode(int mode);

    private native void nativeP2PModuleSetUserAgent(String userAgent);

    private native void nativeP2PModuleStartLivePeerManager();

    private native  void nativeP2PModuleStartVodPeerManager();

    private native int nativeProxyAddPreloadTaskWithPreloadDuration(int taskType, String videoURL, String key,
                                                                   long rangeFrom, long rangeTo, long preloadTime, String sessionID, int priority, long preloadMaxSize, String cachePath, String cookie, String userAgent);

    private native int nativeProxyAddPreloadTaskWithRangeSize(int taskType, String videoURL, String key, long rangeFrom,
                                                             long rangeTo, String sessionID, int priority, long preloadDuration, String cachePath, String cookie, String userAgent);

    private native int nativeProxyCheckCacheExist(String filename);

    private native void nativeProxyClearAllCache();

    private native int nativeProxyClearAllPreloadTask();

    private native void nativeProxyClearCache();

    private native String nativeProxyGenerateSession();

    private native long nativeProxyGetAllDownloadedBytes();

    private native long nativeProxyGetCurAllDownloadRate();

    private native int nativeProxyGetTaskCount(int type);

    private native void nativeProxyHttpServerStart();

    private native long nativeProxyInit(String libName, String logDir, int logLevel, int threadCount,
                                        int userId);

    private native int nativeProxyLimitRate(int limitType, long rate);

    private native int nativeProxyPauseAllPreloadTask();

    private native int nativeProxyPausePreloadTaskWithFileKey(String fileKey);

    private native int nativeProxyPausePreloadTaskWithId(int id);

    private native int nativeProxyRemovePreloadTaskWithFileKey(String fileKey);

    private native int nativeProxyRemovePreloadTaskWithId(int id);

    private native int nativeProxyResumeAllPreloadTask();

    private native int nativeProxyResumePreloadTaskWithFileKey(String fileKey);

    private native int nativeProxyResumePreloadTaskWithId(int id);

    private native void nativeProxySetConfig(String config);

    private native String nativeProxySwitchPlayLiveURL(String key, String sessionID);

    private native String nativeProxySwitchPlayURL(String videoURL, String key, String sessionID, String cookie, String userAgent);

    private native void nativeProxyUnInit();

    private native Object[] nativeProxyUpdateAllTaskInfo();

    private native void nativeProxyUpdatePlayerPreloadSize(long bytes);

    private native Object[] nativeProxyUpdateTaskInfoForStatus(int status);

    private native void nativeSetAbility(int type, int enable);

    private native void nativeSetDeviceId(String deviceId);

    private native void nativeSetLocation(String location);

    private native void nativeSetParameterInt(String key, int value);

    private native void nativeSetParameterString(String key, String value);

    private native void nativeSetPlayerInfo(String sessionID, int duration, long fileSize);

    private native void nativeSetRoomId(String roomId);

    private native void nativeUpdatePlayerCacheDuration(String sessionID, long duration);

    private native void nativeUpdateUserInfo(String userInfo);

    private native void nativeUpdateVodPlayerInfo(String sessionID, String playerInfo);

    /**
     * Receives every parsed event before type-specific dispatch, whatever its transfer type.
     */
    public interface OnReportListener {
        void onReport(ITaskInfo taskInfo);
    }

    /**
     * Called only for events whose transfer type is 3.
     */
    public interface QuicListener {
        void onQuicReport(ITaskInfo taskInfo);
    }

    /**
     * Called only for P2P VOD records whose task id is -1, never for preload tasks.
     */
    public interface P2PUploadListener {
        void onP2PUpload(ITaskInfo taskInfo);
    }

    /**
     * Only the first non-null persistent listener is asked for the user location. The other two
     * methods get task id, URL, key, session id and downloaded size pulled from the task info,
     * along with the object itself.
     */
    public interface PreloadTaskCompleteListener {
        double[] onGetCurrentUserLocation();

        void onPreloadError(int transferType, int errorCode, int taskId, String filePath, String key, String sessionID, long bytes, ITaskInfo taskInfo);

        void onPreloadTaskComplete(int transferType, int taskId, String filePath, String key, String sessionID, long bytes, ITaskInfo taskInfo);
    }

    /**
     * Gets the raw string handed to postProxyEventFromNative, unchanged.
     */
    public interface ProxyEventListener {
        void onProxyEventListener(String jsonStr);
    }

    /**
     * Gets the raw string handed to postProxyServerResultFromNative, unchanged.
     */
    public interface ProxyServerResultListener {
        void onProxyServerResult(String jsonStr);
    }
}
