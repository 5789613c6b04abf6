/*
 * Connects OkHttp to Glide for GlideUrl models. The factory holds a call factory and passes it to
 * each loader it builds. Each loader returns load data that pairs a cache key with a fetcher that
 * runs the request. The no-argument factory constructor creates one shared client the first time
 * it is needed and reuses it after that.
 */
package app.image.glide;

import androidx.annotation.Nullable;

import app.api.HttpClientConfig;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public OkHttpModelLoader(Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model,
                                                           int width, int height, Options options) {
        // The cache key is built from the URL after it goes through the translator. The fetcher
        // still gets the untranslated model, so the key and the requested URL can differ.
        String url = ImageIdTranslaterProvider.getImageIdTranslater().getUrlCacheKey(model.toStringUrl());
        ImageCacheKey cacheKey = new ImageCacheKey(url);
        return new LoadData<>(cacheKey, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so this loader takes all URL models it is registered for.
        return true;
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Volatile so a client built by one thread is seen by others on the unlocked first check
         * in getDefaultCallFactory.
         */
        public static volatile Call.Factory sharedCallFactory;


        public Call.Factory callFactory;

        public OkHttpLoaderFactory() {
            this(getDefaultCallFactory());
        }

        public OkHttpLoaderFactory(Call.Factory client) {
            callFactory = client;
        }

        public static Call.Factory getDefaultCallFactory() {
            if (sharedCallFactory == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from each building a client.
                    if (sharedCallFactory == null) {
                        sharedCallFactory = HttpClientConfig.buildDefaultOKHttpClient().build();
                    }
                }
            }
            return sharedCallFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader built by one factory shares that factory's call factory.
            return new OkHttpModelLoader(callFactory);
        }

        @Override
        public void teardown() {
        }
    }
}
