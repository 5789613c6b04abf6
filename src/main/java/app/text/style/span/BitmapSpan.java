package app.text.style.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A span that draws a bitmap in the text, aligned to the baseline. The drawable is made once and
 * kept until {@link #resetCache()}; subclasses that load their image later override
 * {@link #getCachedDrawable()} or {@link #getDrawable()}.
 */
public class BitmapSpan extends DynamicDrawableSpan {

    private transient Bitmap bitmap;
    private transient Drawable cachedDrawable;

    /** For subclasses that are Serializable: deserialisation needs a no-argument constructor here. */
    protected BitmapSpan() {
        super(ALIGN_BASELINE);
    }

    public BitmapSpan(Bitmap bitmap) {
        super(ALIGN_BASELINE);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public Drawable getDrawable() {
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable d = new BitmapDrawable(null, bitmap);
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return d;
    }

    public Drawable getCachedDrawable() {
        if (cachedDrawable == null) {
            cachedDrawable = getDrawable();
        }
        return cachedDrawable;
    }

    public void resetCache() {
        cachedDrawable = null;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        if (d == null) {
            return;
        }
        canvas.save();
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
