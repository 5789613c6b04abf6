/*
 * Wraps a native media cache. It loads the native libraries, forwards cache and HTTP option calls
 * to native methods, and relays HTTP events back to one registered callback. Each public wrapper
 * first checks that the libraries loaded and that required arguments are non-null; otherwise it
 * returns quietly, -1 or 0. The load flag and the callback are static, so every instance shares
 * them.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

import android.content.Context;

import com.galravan.mdlog.MDLog;

import lib.loader.NativeLibLoader;

import tv.danmaku.ijk.media.momoplayer.common.ContextHolder;

public class WBCacheManager {
    private static final String TAG = "WBCacheManager";

    /**
     * Declared as 0 and given their values in the static block: local mode 1, network mode 2, open
     * error -1, read error -2, success 0. They are not final, so any code can change them.
     */
    public static int CacheManagerNetworkMode   = 0;
    public static int CacheManagerLocalMode     = 0;

    public static int HttpResponseReadError     = 0;
    public static int HttpResponseOpenError     = 0;
    public static int HttpResponseSuccess       = 0;

    /**
     * Shared by every instance; initHttpCallback on any instance replaces the one callback that
     * all static relays use.
     */
    public static HttpCallbackInterface mStaticHttpCallbackInterface;
    private String mConfigPath;

    /**
     * Becomes true only after a full set of five loads succeeds, on either path. While it is false
     * every guarded wrapper does nothing, and the next construction tries loading again.
     */
    private static volatile boolean mIsLibLoaded = false;

    static {
        CacheManagerLocalMode   = 1;
        CacheManagerNetworkMode = 2;
        HttpResponseReadError   = -2;
        HttpResponseOpenError   = -1;
        HttpResponseSuccess     = 0;
    }

    public interface HttpCallbackInterface {
        void httpRequestCallback(WBHttpCallbackInfo info);
        void httpResponseCallback(WBHttpCallbackInfo info);
        void netStatisticsCallback(String urlKey, String speed, int response);
        void cacheManagerNetworkState(int status);
        String httpGetProxyPathCallback();
    }

    /**
     * First calls System.loadLibrary for each library in turn. An UnsatisfiedLinkError at any step
     * switches to NativeLibLoader with the context from ContextHolder, whose list names ijkffmpeg
     * where the first list names cosmosffmpeg. With no context the error is only logged. Any
     * failure in the fallback is logged and leaves the flag false. The class lock makes concurrent
     * callers wait for one attempt.
     */
    public static void loadLibrariesOnce() {
        synchronized (WBCacheManager.class) {
            if (!mIsLibLoaded) {
                try {
                    System.loadLibrary("mmcrypto");
                    System.loadLibrary("mmssl");
                    System.loadLibrary("cosmosffmpeg");
                    System.loadLibrary("ijkvodsdl");
                    System.loadLibrary("cache");
                    mIsLibLoaded = true;
                } catch (UnsatisfiedLinkError e) {
                    try{
                        Context context = ContextHolder.sContext;
                        if(context != null){
                            NativeLibLoader.loadLibrary(context, "mmcrypto");
                            NativeLibLoader.loadLibrary(ContextHolder.sContext, "mmssl");
                            NativeLibLoader.loadLibrary(ContextHolder.sContext, "ijkffmpeg");
                            NativeLibLoader.loadLibrary(ContextHolder.sContext, "ijkvodsdl");
                            NativeLibLoader.loadLibrary(ContextHolder.sContext, "cache");
                            mIsLibLoaded = true;
                        } else {
                            MDLog.printErrStackTrace("Player", e);
                        }
                    } catch(Throwable t){
                        MDLog.printErrStackTrace("Player", t);
                        mIsLibLoaded = false;
                    }
                }
            }
        }
    }

    /**
     * Every construction calls the loader; after a success it only takes the class lock and reads
     * the flag.
     */
    public WBCacheManager() {
        loadLibrariesOnce();
    }

    public void initHttpCallback(HttpCallbackInterface httpCallback) {
        mStaticHttpCallbackInterface = httpCallback;
    }

    /**
     * These static relays forward events to the registered callback and silently drop them when
     * none is set.
     */
    public static void httpRequestCallback(WBHttpCallbackInfo httpCallbackInfo) {
        if (mStaticHttpCallbackInterface == null) {
            return;
        }
        mStaticHttpCallbackInterface.httpRequestCallback(httpCallbackInfo);
    }

    public static void httpResponseCallback(WBHttpCallbackInfo httpCallbackInfo) {

        if (mStaticHttpCallbackInterface == null) {
            return;
        }

        mStaticHttpCallbackInterface.httpResponseCallback(httpCallbackInfo);

    }

    public static void cacheManagerNetStatistics(String urlKey,String speed, int responseType) {
        if (mStaticHttpCallbackInterface != null) {
            mStaticHttpCallbackInterface.netStatisticsCallback(urlKey, speed, responseType);
        }
    }

    public static void cacheManagerNetworkState(int status) {
        if (mStaticHttpCallbackInterface != null) {
            mStaticHttpCallbackInterface.cacheManagerNetworkState(status);
        }
    }

    /**
     * Returns null when no callback is registered, otherwise whatever path the callback supplies.
     */
    public static String httpGetProxyCallback() {
        if (mStaticHttpCallbackInterface == null) {
            return null;
        }
        return mStaticHttpCallbackInterface.httpGetProxyPathCallback();
    }

    /**
     * A null path or unloaded libraries make this a no-op. The path is stored before the native
     * call so listCaches can reuse it.
     */
    public void createCacheManager(String configPath) {
        if (configPath == null || !mIsLibLoaded) {
            return;
        }

        mConfigPath = configPath;
        nativeCreateCacheManager(configPath);
    }

    private native void nativeCreateCacheManager(String configPath);

    public void destroyCacheManager() {
        if (!mIsLibLoaded) {
            return;
        }

        nativeDestroyCacheManager();
    }

    private native void nativeDestroyCacheManager();

    /**
     * Only url is checked; the other strings may be null and go to native code as they are.
     * Returns -1 when url is null or the libraries are absent, otherwise the native result.
     */
    public int createNewCacheTask(String url, String httpHeader,
                                  String attachFile, long totalFileSize, long currentCachedSize,
                                  String key, String cacheKey) {
        if (url == null || !mIsLibLoaded) {
            return -1;
        }

        return nativeCreateNewCacheTask(url, httpHeader, attachFile, totalFileSize, currentCachedSize, key, cacheKey);
    }

    private native int nativeCreateNewCacheTask(String url, String httpHeader,
                                                String attachFile, long totalFileSize, long currentCachedSize,
                                                String key, String cacheKey);


    /**
     * Same guards and -1 result as the overload above, with cacheLength passed as the extra native
     * argument.
     */
    public int createNewCacheTask(String url, String httpHeader,
                                  String attachFile, long totalFileSize, long currentCachedSize,
                                  String key, String cacheKey, long cacheLength) {
        if (url == null || !mIsLibLoaded) {
            return -1;
        }

        return nativeCreateNewCacheTaskWithPreloadMilliSeconds(url, httpHeader, attachFile, totalFileSize, currentCachedSize, key, cacheKey, cacheLength);
    }

    private native int nativeCreateNewCacheTaskWithPreloadMilliSeconds(String url, String httpHeader,
                                                                       String attachFile, long totalFileSize, long currentCachedSize,
                                                                       String key, String cacheKey, long cacheLength);

    public int checkCacheType(String url) {
        if (url == null || !mIsLibLoaded) {
            return -1;
        }

        return nativeCheckCacheType(url);
    }

    private native int nativeCheckCacheType(String url);

    /**
     * Guard failures return 0 here, not the -1 the other wrappers use, so a caller cannot tell
     * them from a native result of 0.
     */
    public int checkCacheExist(String url, String cacheKey) {
        if (url == null || cacheKey == null || !mIsLibLoaded) {
            return 0;
        }

        return  nativeCheckCacheExist(url, cacheKey);
    }

    /**
     * This and the other public native methods have no load check; calling one before the
     * libraries load throws UnsatisfiedLinkError.
     */
    public native int nativeCheckCacheExist(String url, String cacheKey);

    /**
     * Only key is checked; a null value is passed on to native code.
     */
    public void setHttpOptions(String key, String value) {
        if (key == null || !mIsLibLoaded) {
            return;
        }

        nativeSetHttpOptions(key, value);
    }

    private native void nativeSetHttpOptions(String key, String value);

    public void setHttpOptionsLong(String key, int value) {
        if (key == null || !mIsLibLoaded) {
            return;
        }

        nativeSetHttpOptionsLong(key, value);
    }

    private native void nativeSetHttpOptionsLong(String key, int value);

    /**
     * Zero or negative limits are ignored: setCacheLimit(0) or setCacheLimit(-5) makes no native
     * call.
     */
    public void setCacheLimit(long maxCapInMbytes) {
        if (maxCapInMbytes > 0 && mIsLibLoaded) {
            nativeSetCacheLimit(maxCapInMbytes);
        }
    }

    public native void nativeSetCacheLimit(long maxCapInMbytes);

    public void destroyCacheTask(int taskNum, String url) {
        if (!mIsLibLoaded) {
            return;
        }

        nativeDestroyCacheTask(taskNum, url);
    }

    private native void nativeDestroyCacheTask(int taskNum, String url);

    /**
     * Returns -1 when the libraries are absent, otherwise the native result.
     */
    public int clearAllTask() {
        if (!mIsLibLoaded) {
            return -1;
        }

        return nativeClearAllTask();
    }

    private native int nativeClearAllTask();

    public void clearExipredCache() {
        if (!mIsLibLoaded) {
            return;
        }

        nativeClearExpiredCache();
    }

    public native void nativeClearExpiredCache();

    public native void nativeClearExpiredCacheWithPath(String cacheDir);

    /**
     * Does nothing until createCacheManager has stored a path, and always lists using that stored
     * path.
     */
    public void listCaches() {
        if (!mIsLibLoaded) {
            return;
        }

        if (mConfigPath != null) {
            nativeListCaches(mConfigPath);
        }
    }

    public native void nativeListCaches(String configPath);
}
