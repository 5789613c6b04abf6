/*
 * Glide URL model whose cache key drops the query string. The same image requested with different
 * query parameters then maps to one cache entry. ImageLoader2.resolveSource wraps every string
 * that is not an existing local file in it.
 */
package image.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.net.URL;

/**
 * 缓存key去掉url的查询参数
 */
public class CacheKeyGlideUrl extends GlideUrl {
    public CacheKeyGlideUrl(URL url) {
        super(url);
    }

    public CacheKeyGlideUrl(String url) {
        super(url);
    }

    public CacheKeyGlideUrl(URL url, Headers headers) {
        super(url, headers);
    }

    public CacheKeyGlideUrl(String url, Headers headers) {
        super(url, headers);
    }

    @Override
    public String getCacheKey() {
        String cacheKey = super.getCacheKey();
        try {
            if (cacheKey.contains("http") || cacheKey.contains("https")) {
                if (cacheKey.contains("?")) {
                    cacheKey = cacheKey.substring(0, cacheKey.lastIndexOf("?"));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return cacheKey;
    }
}
