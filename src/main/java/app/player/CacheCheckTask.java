/*
 * Asks the media preloader whether a URI is cached and stores the integer result in the owner's
 * cacheMap under the URI path, where collectStats later reads and removes it; a null URI does
 * nothing.
 */
package app.player;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

public final class CacheCheckTask implements Runnable {
    private final CosmosPlayerImpl owner;
    private final Uri uri;

    public CacheCheckTask(CosmosPlayerImpl cosmosPlayerImpl, Uri uri) {
        owner = cosmosPlayerImpl;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (uri != null) {
            int isCached = PlayerConfig.getMediaPreLoader().isCached(uri);
            MDLog.d("CosmosPlayer", String.format("isCached:%d, uri:%s", isCached,
                    uri.getPath()));
            CosmosPlayerImpl.getCacheMap(owner).put(uri.getPath(), isCached);
        }
    }
}
