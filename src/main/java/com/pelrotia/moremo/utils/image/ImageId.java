package com.pelrotia.moremo.utils.image;

import java.net.URI;

/**
 * An image named by its id and a type code (0 a plain URL, 1 to 5 the CDN folders), as
 * ImageIdTranslater maps it to and from a URL; uri is the URL it was parsed from. Two ids are equal
 * when id and type are, so Glide treats requests for the same image as the same.
 */
public class ImageId {
  public final URI uri;
  public final String id;
  public final int type;

  public ImageId(URI uri, String id, int type) {
    this.uri = uri;
    this.id = id;
    this.type = type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ImageId)) {
      return false;
    }
    ImageId other = (ImageId) o;
    return type == other.type && (id == null ? other.id == null : id.equals(other.id));
  }

  @Override
  public int hashCode() {
    return 31 * (id == null ? 0 : id.hashCode()) + type;
  }
}
