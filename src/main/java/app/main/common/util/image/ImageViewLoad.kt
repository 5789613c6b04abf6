package app.main.common.util.image

import android.widget.ImageView
import image.glide.ImageLoader2

/**
 * ImageView shorthands for ImageLoader2: load an image url as it is, or cropped to a circle.
 */
fun ImageView.load(url: String?) {
    ImageLoader2.load(this, url)
}

fun ImageView.loadCircle(url: String?) {
    ImageLoader2.loadCircle(this, url)
}
