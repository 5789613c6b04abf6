/*
 * Cache key for Glide built from one non-null string: equal strings give equal keys and hash
 * codes, and the disk cache digest is fed that string's bytes in Key.CHARSET, so memory and disk
 * lookups agree.
 */
package app.image.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public class ImageCacheKey implements Key {

  public String imageCacheKey;

  public ImageCacheKey(String imageCacheKey) {
    // A null string fails here, at construction, rather than later during hashing.
    this.imageCacheKey = Preconditions.checkNotNull(imageCacheKey);
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof ImageCacheKey) {
      ImageCacheKey other = (ImageCacheKey) object;
      return imageCacheKey.equals(other.imageCacheKey);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return imageCacheKey.hashCode();
  }

  @Override
  public String toString() {
    return "ImageKey{"
        + "imageCacheKey="
        + imageCacheKey
        + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(imageCacheKey.getBytes(CHARSET));
  }
}
