/*
 * Rounds the corners of a bitmap for Glide. transform may first center-crop the input to the
 * target size, then takes an ARGB_8888 bitmap of the same size from the pool, and
 * drawRoundedBitmap paints the source into it through a rounded-rectangle path using a bitmap
 * shader. The four corner radii and the scale type are public mutable fields. equals and
 * updateDiskCacheKey read all five fields, while hashCode reads only the radii, so changing a
 * field alters how Glide matches and caches this transformation.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Used as the hashCode seed and, as bytes, as the start of the disk cache key.
     */
    public static final String ID = RoundedCornersTransformation.class.getName() + ".1";
    /**
     * Class ID bytes that start the disk cache key; the radii and scale type are added after them.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Radii are in output-bitmap pixels, and a radius of 0 leaves that corner square.
     */
    public int topLeftRadius = 0;
    public int bottomLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomRightRadius = 0;


    /**
     * Only CENTER_CROP changes behaviour: transform crops the input, and drawRoundedBitmap takes
     * its bounds from the canvas clip and unscales the radii. Every other value, FIT_CENTER
     * included, keeps the input at its own size.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Puts the same radius on all four corners and uses FIT_CENTER.
     */
    public RoundedCornersTransformation(int radius) {
        this(radius, radius, radius, radius);
    }

    public RoundedCornersTransformation(int topLeftRadius, int bottomLeftRadius, int topRightRadius, int bottomRightRadius) {
        this(topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius, ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * scaleType may be null, in which case String.valueOf writes "null" into the cache key.
     */
    public RoundedCornersTransformation(int topLeftRadius, int bottomLeftRadius, int topRightRadius, int bottomRightRadius, ImageView.ScaleType scaleType) {
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.scaleType = scaleType;
    }

    /**
     * Changes the array in place, so a radius keeps its size once the canvas scales it; for
     * example, scaleX 2 turns 16 into 8.
     */
    public final void unscaleRadii(Canvas canvas, float[] radii) {
        Matrix m = canvas.getMatrix();
        float[] values = new float[9];
        m.getValues(values);
        // All radii are divided by the canvas x scale.
        float scaleX = values[Matrix.MSCALE_X];
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radii[i] / scaleX;
        }
    }

    public final void drawRoundedBitmap(Bitmap output, Bitmap source) {
        Canvas canvas = new Canvas(output);
        // addRoundRect expects eight values, one x/y pair per corner clockwise from top-left
        // (top-left, top-right, bottom-right, bottom-left). x equals y for each corner, so every
        // arc is circular.
        float[] radii = new float[8];
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;
        radii[2] = topRightRadius;
        radii[3] = topRightRadius;
        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;
        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;
        // By default the path covers the whole output bitmap.
        RectF bounds =new RectF(0, 0, output.getWidth(), output.getHeight());
        Path path = new Path();
        // unscaleRadii has to run before addRoundRect, because the path copies the radii when it
        // is built.
        if (scaleType==ImageView.ScaleType.CENTER_CROP){
            Rect r = canvas.getClipBounds();
            unscaleRadii(canvas, radii);
            bounds.set(r);
        }

        path.addRoundRect(bounds, radii, Path.Direction.CW);
        // Anti-aliasing smooths the curved edge, and bitmap filtering smooths the shader's
        // sampling.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        // CLAMP repeats edge pixels wherever the path reaches past the source. In transform the
        // source and output are the same size, so the shader maps pixel for pixel. Pixels outside
        // the path are never drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }


    /**
     * The output size follows toTransform after the optional crop, not outWidth/outHeight, so
     * without CENTER_CROP the target size is not applied here.
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (scaleType==ImageView.ScaleType.CENTER_CROP){
            toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }
        // Glide's get (unlike getDirty) returns a cleared bitmap, and with hasAlpha set the
        // cut-off corners stay transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        // A recycled input can't be drawn, so the empty pooled bitmap is returned as is.
        if (toTransform.isRecycled()){
            return result;
        }
        drawRoundedBitmap(result, toTransform);
        return result;
    }

    /**
     * The radius hashes are summed, so corner order doesn't change the hash: (8,0,0,0) and
     * (0,0,0,8) hash alike, and equals tells them apart. Leaving scaleType out still gives equal
     * objects equal hashes, because equals compares these same radii.
     */
    @Override
    public int hashCode() {
        int result = Util.hashCode(topLeftRadius);
        result = result+Util.hashCode(bottomLeftRadius)+Util.hashCode(topRightRadius)+Util.hashCode(bottomRightRadius);
        result = Util.hashCode(ID.hashCode(), result);
        return result;
    }

    @Override
    public boolean equals(Object o) {

        if (o instanceof RoundedCornersTransformation){
            RoundedCornersTransformation otherRect = (RoundedCornersTransformation)o;
            // scaleType is compared too, so instances that differ only in scale type are not equal.
            return topLeftRadius==otherRect.topLeftRadius&&topRightRadius==otherRect.topRightRadius&&bottomLeftRadius==otherRect.bottomLeftRadius&&bottomRightRadius==otherRect.bottomRightRadius&&scaleType==otherRect.scaleType;

        }
        return false;
    }

    /**
     * The digest receives the ID bytes, then the four radii as 16 big-endian bytes in top-left,
     * bottom-left, top-right, bottom-right order, then the scale type's name. For example, radius
     * 8 adds 00 00 00 08 four times, followed by the bytes of "FIT_CENTER".
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeftRadius).putInt(bottomLeftRadius).putInt(topRightRadius).putInt(bottomRightRadius).array());
        messageDigest.update(String.valueOf(scaleType).getBytes(CHARSET));
    }
}
