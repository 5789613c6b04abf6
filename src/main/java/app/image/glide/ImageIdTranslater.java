/*
 * Converts image ids with a numeric type into URLs and back, and derives cache keys.
 */
package app.image.glide;

import com.pelrotia.moremo.utils.image.ImageId;

public interface ImageIdTranslater {
  public String id2url(String imageId, int type);

  public ImageId url2Id(String imageUrl);

  public String getUrlCacheKey(String imageUrl);
}
