package app.main.core.image.loader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Gives the transformation that crops an image to a centred circle.
 */
public class CircleTransformProvider {

  public Transformation<Bitmap> getTransformation() {
    return new CircleCrop();
  }
}
