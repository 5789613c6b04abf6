/*
 * Lets Glide load an ImageId model: buildLoadData turns the id and type into a URL through the
 * shared translater and then delegates to the GlideUrl-to-InputStream loader that Glide's registry
 * supplies. Fetching, caching and streaming are therefore done by that loader.
 */
package app.image.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pelrotia.moremo.utils.image.ImageId;

import java.io.InputStream;

public class ImageIdModelLoader implements ModelLoader<ImageId, InputStream> {

  /**
   * The default factory for {@link ImageIdModelLoader}s.
   */
  public static final class Factory implements ModelLoaderFactory<ImageId, InputStream> {

    @Override
    public ModelLoader<ImageId, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The delegate is whichever GlideUrl loader is registered with Glide when build runs.
      return new ImageIdModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }


    @Override
    public void teardown() {

    }


  }

  public final ModelLoader<GlideUrl, InputStream> urlLoader;


  public ImageIdModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;

  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(ImageId imageId, int width, int height, Options options) {
    String url = ImageIdTranslaterProvider.getImageIdTranslater().id2url(imageId.id, imageId.type);
    return this.urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(ImageId imageId) {
    // Claims every ImageId, so Glide never falls back to another loader for this model.
    return true;
  }
}
