/*
 * Describes one cached media item: source URL, cache file name, cache key, whole size, cached size
 * and cached duration, with a getter and setter for each.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

import android.util.Log;

public class WeiboMediaCacheInfo {

    /**
     * Set to the simple class name by both constructors and used as the log tag.
     */
    public String TAG;

    private String mUrlName;

    private String mCacheFileName;

    private String mCacheKey;

    /**
     * Sizes and duration are ints, so none can exceed 2,147,483,647.
     */
    private int mWholeFileSize;

    private int mCachedFileSize;

    private int mCachedduration;

    public String GetUrlName() { return mUrlName; }

    public void SetUrlName(String urlName) { this.mUrlName = urlName; }

    public String GetCacheFileName() { return mCacheFileName; }

    public void SetCacheFileName(String cacheFileName) { this.mCacheFileName = cacheFileName; }

    public String GetCacheKey() { return mCacheKey; }

    public void SetCacheKey(String cacheKey) { this.mCacheKey = cacheKey; }

    public int GetWholeFileSize() { return mWholeFileSize; }

    public void SetWholeFileSize(int wholeFileSize) { this.mWholeFileSize = wholeFileSize; }

    public int GetCachedFileSize() { return mCachedFileSize; }

    public void SetCachedFileSize(int cachedFileSize) { this.mCachedFileSize = cachedFileSize; }

    public int GetCachedDuration() { return mCachedduration; }

    public void SetCachedDuration(int cachedduration) { this.mCachedduration = cachedduration; }

    /**
     * Stores the values as given and logs them in one debug line. The labels are joined without
     * separators, so u, k, f, 100, 40, 5 print as "urlName: ucacheKey: kcacheName:
     * fwz100cz:40cd5".
     */
    public WeiboMediaCacheInfo(String urlName, String cacheFileName, String cacheKey, int wholeFileSize, int cachedFileSize, int cachedduration) {
        TAG = WeiboMediaCacheInfo.class.getSimpleName();
        mUrlName = urlName;
        mCacheFileName = cacheFileName;
        mCacheKey = cacheKey;
        mWholeFileSize = wholeFileSize;
        mCachedFileSize = cachedFileSize;
        mCachedduration = cachedduration;
        Log.d(TAG, "urlName: " + this.mUrlName + "cacheKey: " + this.mCacheKey + "cacheName: " + this.mCacheFileName + "wz" + this.mWholeFileSize + "cz:" + this.mCachedFileSize + "cd" + this.mCachedduration);
    }

    /**
     * Leaves every field except TAG null or zero until the setters fill them.
     */
    public WeiboMediaCacheInfo() {
        TAG = WeiboMediaCacheInfo.class.getSimpleName();
    }
}
