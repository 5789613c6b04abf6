/*
 * Carries one HTTP request or response between the cache's static relays and the registered
 * callback. The request fields, response header and cache type are exposed through getters. The
 * callback can write a result, a replacement URL and a replacement header through setters. The new
 * URL and header have no getters, so they are read only by direct field access.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

public class WBHttpCallbackInfo {
    public String mRequestKey;
    public String mRequestUrl;
    public String mRequestHeader;
    public String mNewRequestUrl;
    public String mNewRequestHeader;
    public int mResult;
    public String mResponseHeader;
    public int mCachetype;

    public WBHttpCallbackInfo() {
    }

    public String getRequestKey() {
        return mRequestKey;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public String getRequestHeader() {
        return mRequestHeader;
    }

    public int getResult() {
        return  mResult;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public void setNewRequestUrl(String newUrl) {
        this.mNewRequestUrl = newUrl;
    }

    public void setNewRequetsHeader(String newHeader) {
        this.mNewRequestHeader = newHeader;
    }

    public String getResponseString() {
        return mResponseHeader;
    }

    public int getCacheType() {
        return mCachetype;
    }
}
