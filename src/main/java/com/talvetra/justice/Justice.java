package com.talvetra.justice;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JusticeResult;

import app.justice.kit.JusticeKit;

import java.util.EnumSet;
import java.util.List;

/**
 * Justice java entry class.
 */
public final class Justice {
    /**
     * All calls are passed on to this engine.
     */
    private final JusticeKit engine;

    public static final int INNER_VERSION = 10010;

    /**
     * Construct Justice use resource path and assist path array.
     */
    public Justice(String mainPath, String[] assistPath) {
        // A null or empty resource dir is rejected before any engine is built.
        if (mainPath == null || mainPath.isEmpty()) {
            throw new IllegalArgumentException("Resource dir empty!!");
        }

        engine = new JusticeKit(mainPath, assistPath);
    }

    /**
     * Construct Justice use model list.
     */
    public Justice(List<Pair<String, String>> models) {
        // A null list throws NullPointerException, while an empty one throws
        // IllegalArgumentException.
        if (models.isEmpty()) {
            throw new IllegalArgumentException("The input is empty!");
        }

        engine = new JusticeKit(models);
    }

    /**
     * Set context.
     *
     * @param applicationContext application context.
     */
    public void setContext(Context applicationContext) {
        // The application context is passed as it is to the engine.
        engine.setContext(applicationContext);
    }

    /**
     * Enable some result output.
     *
     * @param enableOptions options want to output
     */
    public void enableResultOptions(EnumSet<JTResultOptions> enableOptions) {
        // Options not listed keep their current state.
        engine.addOptions(enableOptions);
    }

    /**
     * Disable some result output,
     * avoid this output values in result.
     *
     * @param disableOptions options want to disable
     */
    public void disableResultOptions(EnumSet<JTResultOptions> disableOptions) {
        // Switching options off hides their values from later results.
        engine.removeOptions(disableOptions);
    }

    /**
     * Predict use Bitmap, returns result string.
     */
    public String predict(Bitmap jtBitmap) {
        return engine.decodeBitmap(jtBitmap);
    }

    /**
     * Predict use Image data and parameters, returns result string.
     *
     * @param imgBytes   bytes array.
     * @param width      image width.
     * @param height     image height.
     * @param pixelFment image format see {@link PixelFormatType}
     * @return result string
     */
    public String predict(byte[] imgBytes, int width, int height, PixelFormatType pixelFment) {
        // The width, height and format have to match the layout of imgBytes.
        return engine.decodeRaw(imgBytes, width, height, pixelFment);
    }

    /**
     * Predict use imagePath, returns result string.
     *
     * @param imagePath image path for predict
     * @return result string
     */
    public String predict(String imagePath) {
        return engine.scanGifFrames(imagePath);
    }

    /**
     * Predict use Bitmap, results are delivered to the callback.
     *
     * @param callback call back result
     */
    public void predictCommon(Bitmap jtBitmap, @NonNull JusticeResult.OnCommonCallback
            callback) {
        // Results go to the callback rather than being returned.
        engine.scanBitmap(jtBitmap, callback);
    }

    /**
     * Predict use image pixel data, results are delivered to the callback.
     *
     * @param imgBytes   bytes array.
     * @param width      image width.
     * @param height     image height.
     * @param pixelFment image format see {@link PixelFormatType}
     */
    public void predictCommon(byte[] imgBytes, int width, int height, PixelFormatType pixelFment, @NonNull JusticeResult
            .OnCommonCallback callback) {
        // The width, height and format have to describe the layout of imgBytes.
        engine.scanRaw(imgBytes, width, height, pixelFment, callback);
    }

    /**
     * Predict use imagePath, results are delivered to the callback.
     *
     * @param imagePath image path
     * @param callback  call back result
     */
    public void predictCommon(String imagePath, @NonNull JusticeResult.OnCommonCallback callback) {
        engine.scanGifFile(imagePath, callback);
    }

    /**
     * Check bitmap is Spam or normal.
     */
    public void predictSpam(Bitmap jtBitmap, @NonNull JusticeResult.OnSpamCallback callback) {
        // The spam verdict is given through the callback.
        engine.scanBitmapSpam(jtBitmap, callback);
    }

    /**
     * Check image pixel datas is Spam or normal.
     */
    public void predictSpam(byte[] imgBytes, int width, int height, PixelFormatType pixelFment,
                            @NonNull JusticeResult.OnSpamCallback callback) {
        engine.scanRawSpam(imgBytes, width, height, pixelFment, callback);
    }

    /**
     * Check image is Spam or normal, use imagePath.
     */
    public void predictSpam(String imagePath, @NonNull JusticeResult.OnSpamCallback callback) {
        engine.scanGifFileSpam(imagePath, callback);
    }

    /**
     * Use bitmap, get image is spam or not.
     *
     * @param bitmap input bitmap.
     * @return isSpam flag.
     */
    public boolean isSpamImage(Bitmap bitmap) {
        // Synchronous form that returns the spam flag straight away.
        return engine.isMarkedBitmap(bitmap);
    }

    /**
     * Use byte data, get image is spam or not.
     *
     * @param bytes      input bytes
     * @param width      image width.
     * @param height     image height.
     * @param pixelFment image format see {@link PixelFormatType}
     * @return isSpam flag.
     */
    public boolean isSpamImage(byte[] bytes, int width, int height, PixelFormatType pixelFment) {
        return engine.isMarkedRaw(bytes, width, height, pixelFment);
    }
}
