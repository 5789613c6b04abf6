package app.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.api.HttpClientConfig;
import app.net.multipart.ProgressInterceptor;

/**
 * The app's Glide module. Its request managers are GlideRequestManager (see
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, which Glide finds by name and which hands the
 * calls on to this module); the manifest's Glide modules are not parsed.
 */
public class AppImageGlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // URLs load through OkHttp; a download reports its progress to the listener registered for its
    // URL (ImageLoader2.loadWithProgress), if any.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpLoaderFactory(
        HttpClientConfig.buildDefaultOKHttpClient().addNetworkInterceptor(chain -> new ProgressInterceptor(null,
            ProgressListenerStore.listeners.get(chain.request().url().toString())).intercept(chain)).build()));
  }
}
