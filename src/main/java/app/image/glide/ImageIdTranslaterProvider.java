/*
 * Hands out one shared ImageIdTranslater, creating ImageIdTranslaterImpl on first use unless the
 * public field was already assigned.
 */
package app.image.glide;

public class ImageIdTranslaterProvider {
  public static ImageIdTranslater imageIdTranslater;

  public static ImageIdTranslater getImageIdTranslater() {
    if (imageIdTranslater == null) {
      imageIdTranslater =new ImageIdTranslaterImpl();
    }
    return imageIdTranslater;
  }
}
