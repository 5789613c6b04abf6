/*
 * Loads an image through Glide, blocking the calling thread, and returns its frames as Bitmaps.
 * For an animated result it reaches the GIF decoder by reflection and keeps a sample of frames;
 * otherwise it keeps the single bitmap. Any exception is logged and the frames gathered so far are
 * returned, so callers can get an empty or partial list.
 */
package com.talvetra.justice.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class GifFrameCallable implements Callable {

    private Context context;

    private String source;

    private int sampleStep;

    private ArrayList<Bitmap> frames;

    @Override
    public Object call() {
        Future<Drawable> futureTarget = Glide.with(context).load(source).submit();
        try {
            Field frameLoaderFiled;
            Drawable drawable = futureTarget.get();

            if (drawable instanceof Animatable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;

                Drawable.ConstantState state = gifDrawable.getConstantState();
                if (state == null) {
                    return frames;
                }

                // The decoder is reached through the private fields frameLoader and gifDecoder; if
                // either is absent, getDeclaredField throws and the catch returns the list empty.
                frameLoaderFiled = state.getClass().getDeclaredField("frameLoader");
                frameLoaderFiled.setAccessible(true);
                Object gifFrameLoader = frameLoaderFiled.get(state);

                Field gifDecoderField = gifFrameLoader.getClass().getDeclaredField("gifDecoder");
                gifDecoderField.setAccessible(true);
                StandardGifDecoder gifDecoder = (StandardGifDecoder) gifDecoderField.get(gifFrameLoader);

                int frameCount = gifDecoder.getFrameCount();

                if (frameCount <= 0) {
                    return frames;
                }

                // Ceiling division keeps at most sampleStep frames: 12 frames with sampleStep 5
                // give interval 3, keeping frames 0, 3, 6 and 9. sampleStep must be positive.
                int interval = (frameCount + sampleStep - 1) / sampleStep;

                gifDecoder.resetFrameIndex();

                for (int i = 0; i < frameCount; i++) {
                    gifDecoder.advance();
                    if (i % interval == 0) {
                        Bitmap bitmap = gifDecoder.getNextFrame();
                        frames.add(bitmap);
                    }
                }
            } else {
                // A non-animated drawable must be a BitmapDrawable; any other type throws
                // ClassCastException, which is caught and leaves the list empty.
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                frames.add(bmp);
            }

        } catch (Exception e) {
            Log.w("JusticeKit Gifdecoder", e.getLocalizedMessage());
        }

        futureTarget.cancel(false);

        return frames;
    }

    public GifFrameCallable(Context context, String source, int sampleStep) {
        this.context = context;
        this.source = source;
        this.sampleStep = sampleStep;
        this.frames = new ArrayList<>();
    }
}
