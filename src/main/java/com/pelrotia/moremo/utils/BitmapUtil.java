/*
 * Static helpers for Android bitmaps: shrinking and JPEG-compressing them to a size budget and
 * writing the result to disk, turning drawables and views into bitmaps, and scaling, rotating,
 * graying and blurring pixels. The compressToTargetSize overloads all funnel into the
 * four-argument version. That version first narrows the bitmap to screen width, then hands it to
 * compressImgAndGetByte, which recycles whatever bitmap it receives. No fields are kept, so each
 * call stands alone and the methods can be used in any order.
 */
package com.pelrotia.moremo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util3.StringUtils;
import app.session.DownloadFileLocator;
import app.session.util.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class BitmapUtil {

    public static native int cacluateColorInBitmap(Bitmap src, int size);

    //将 bitmap 对象转成指定大小的字节数组，完成后回收该 bitmap
    public static byte[] compressImgAndGetByte(Bitmap bitmap, int size) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            //质量压缩方法，这里 100 表示无压缩，把 options 对应的压缩后的数据存放到 baos 中
            int options = 100;
            // Encoding starts at quality 100. The loop below lowers it in steps of 10 until the
            // JPEG is at most size KB, with integer division, so 1500 bytes counts as 1 KB.
            // Example with size 200: 350 KB at quality 100, then 260 KB at 90, then 190 KB at 80,
            // where the loop stops.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 循环判断如果压缩后图片是否大于指定大小,大于继续压缩
            while (baos.toByteArray().length / 1024 > size) {
                // reset drops the previous attempt, so the next size check measures only the
                // newest encoding.
                baos.reset();
                // 每次降低 10 的质量, 把压缩后的数据存放到 baos 中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options -= 10, baos);
            }
            bytes = baos.toByteArray();
        } catch (Exception e) {
            // On any exception bytes stays null, so the caller gets null instead of a partial
            // array.
            e.printStackTrace();
        } finally {

            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The bitmap is recycled on success and on failure alike, so callers must not use it
        // afterwards. compressToTargetSize passes either the caller's bitmap or its own scaled
        // copy here, and that one is freed.
        bitmap.recycle();
        return bytes;
    }

    /**
     * 将 bitmap 对象压缩到目标大小
     * 存储到 DownloadFileLocator 目录
     */
    public static File compressToTargetSize(Bitmap bitmap, int size) {
        // A null name makes the four-argument overload name the file after the current time.
        return compressToTargetSize(DownloadFileLocator.getDir(), null, bitmap, size);
    }

    /**
     * 将指定路径图片压缩到目标大小
     * 存储到 DownloadFileLocator 目录
     */
    public static File compressToTargetSize(String filePath, int size) {
        // An empty path returns null before any decoding happens.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        return compressToTargetSize(DownloadFileLocator.getDir(), filePath, size);
    }

    /**
     * 将指定路径图片压缩到目标大小
     */
    public static File compressToTargetSize(File targetDir, String filePath, int size) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        // decodeFile returns null for a path it cannot decode, and the four-argument overload then
        // returns null.
        return compressToTargetSize(targetDir, null, BitmapFactory.decodeFile(filePath), size);
    }

    /**
     * 将 bitmap 对象压缩到目标大小
     * 以 pathName 为文件名存储到 targetDir 目录
     */
    public static File compressToTargetSize(File targetDir, String pathName, Bitmap bitmap, int size) {
        // Stays null unless the compressed bytes reach the point of creating a file.
        File tmp = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A null bitmap or a size of zero or less skips all work, and null is returned.
            if (bitmap != null && size > 0) {
                int screenWidth = ScreenUtils.getScreenWidth();
                //调整分辨率
                if (bitmap.getWidth() > screenWidth) {
                    // Keeps the aspect ratio. Example: screen width 1080 and a 2160x3000 bitmap
                    // give a ratio of 0.5 and a 1080x1500 result. Narrower bitmaps are never
                    // enlarged.
                    double rote = (double) screenWidth / bitmap.getWidth();
                    int targetHeight = (int) (bitmap.getHeight() * rote);
                    // From here, bitmap refers to the scaled copy, and that copy is what
                    // compressImgAndGetByte recycles.
                    bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, targetHeight, true);
                }
                // 压缩
                byte[] bytes = compressImgAndGetByte(bitmap, size);
                //保存压缩后的图片
                if (bytes != null && bytes.length > 0) {
                    // A null directory falls back to the download directory.
                    if (targetDir == null) {
                        targetDir = DownloadFileLocator.getDir();
                    }
                    if (StringUtils.isEmpty(pathName)) {
                        // The default name is the millisecond timestamp, so two calls in the same
                        // millisecond write to the same file.
                        pathName = String.valueOf(new Date().getTime());
                    }
                    // tmp is assigned before the stream opens, so if opening or writing fails, the
                    // File object is still returned although its content may be absent. The
                    // directory is not created here.
                    tmp = new File(targetDir + "/" + pathName + ".png");
                    fileOutputStream = new FileOutputStream(tmp);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    bufferedOutputStream.write(bytes);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关流
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tmp;
    }


    /**
     * drawable转bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic sizes are -1 for drawables without one, and createBitmap rejects sizes of zero
        // or less.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Any drawable that is not fully opaque gets ARGB_8888 to keep alpha. Opaque ones use
        // RGB_565 at 2 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, or draw paints into whatever bounds the drawable had
        // before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static float getBitmapSize(Bitmap bitmap) {
        //  返回值为 KB
        if (bitmap == null || bitmap.isRecycled()) {
            // Null or recycled bitmaps count as 0 KB.
            return 0;
        }

        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Measures the quality-100 JPEG encoding, not the pixel memory. Integer division
            // truncates, so 1023 bytes gives 0 before widening to float.
            return baos.toByteArray().length / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * 将 bitmap 以 PNG 格式保存到指定目录
     */
    public static String outputBitmapToLocal(Bitmap bitmap, String targetDir, String targetPath) {
        try {
            File destDir = new File(targetDir);
            // Missing parent directories are created first.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            File file = new File(destDir, targetPath);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null bitmap or an unwritable directory, gives an empty string
        // rather than null.
        return "";
    }


    public static void recycleBitmap(Bitmap bitmap) {
        // The guard makes null input and repeated calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    //旋转图片
    public static Bitmap rotateBitmap(Bitmap originBitmap, int angle) {
        Matrix matrix = new Matrix();
        // The rotation is about the origin. createBitmap fits the rotated bounds, so 90 degrees
        // turns 400x300 into 300x400; filtering smooths the resampled pixels.
        matrix.setRotate(angle);
        return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);

    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int bitmapWidth, bitmapHeight;
        Bitmap resizeBmp;

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        // Ratios above 1 would enlarge, ratios below 1 shrink.
        float scaleWidth = (float) newWidth / (float) bitmapWidth;
        float scaleHeight = (float) newHeight / (float) bitmapHeight;

        //只需要缩小的时候才缩小
        if (scaleWidth > 1 && scaleHeight > 1) {
            // The input itself comes back only when both ratios exceed 1. If just one does, the
            // image is still scaled by the smaller ratio.
            return bitmap;
        }

        // Using the smaller ratio for both axes fits the image inside newWidth x newHeight with
        // its aspect kept. Example: 2000x1000 into 1000x800 gives 0.5 and 0.8, so 0.5 and a
        // 1000x500 result.
        if (scaleWidth > scaleHeight) {//按高缩放
            scaleWidth = scaleHeight;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        return resizeBmp;
    }

    public static Bitmap toGrayscaleHigh(Bitmap bmpOriginal, double degree) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        // A blank bitmap of the source's size and config is filled one pixel at a time below.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());
        // Squared contrast factor: degree 0 gives 1 (unchanged), 50 gives 2.25, and -100 gives 0,
        // which flattens every channel to mid-gray 127.
        double contrast = Math.pow((100 + degree) / 100, 2.0);
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                // Checked on every pixel, so a source recycled mid-loop ends the loop with a
                // partly filled result.
                if (bmpOriginal.isRecycled()) {
                    return bmpGrayscale;
                }
                try {
                    int pixel = bmpOriginal.getPixel(i, j);
                    int A = Color.alpha(pixel);
                    // 三个通道都取红色分量并调整对比度，得到灰度图
                    int R = (int) (((Color.red(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
                    // Clamps to 0..255. Example: red 200 at contrast 2.25 gives ((0.784 - 0.5) *
                    // 2.25 + 0.5) * 255, about 290, which clamps to 255.
                    if (R < 0) {
                        R = 0;
                    } else if (R > 255) {
                        R = 255;
                    }

                    int G = (int) (((Color.red(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
                    if (G < 0) {
                        G = 0;
                    } else if (G > 255) {
                        G = 255;
                    }

                    int B = (int) (((Color.red(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
                    if (B < 0) {
                        B = 0;
                    } else if (B > 255) {
                        B = 255;
                    }

                    // Alpha is copied unchanged. Per-pixel getPixel and setPixel make this far
                    // slower than toGrayscaleQuick on large images.
                    bmpGrayscale.setPixel(i, j, Color.argb(A, R, G, B));
                } catch (Exception e) {
                    // A failing pixel is logged, and the partly converted bitmap is returned.
                    StasticsUtils.logError("Bitmap 转黑白图失败" + e.getMessage(), "COMMON_BITMAP_ERROR");
                    return bmpGrayscale;
                }
            }
        }
        return bmpGrayscale;
    }

    public static Bitmap toGrayscaleQuick(Bitmap bitmap) {
        // A recycled input returns null instead of throwing on getWidth.
        if (bitmap.isRecycled()) {
            return null;
        }

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // The output is always ARGB_8888, whatever the source config.
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Zero saturation removes color and keeps alpha; the filter is applied as the bitmap is
        // drawn onto dst.
        colorMatrix.setSaturation(0);
        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return dst;
    }

    public static int[] getBitmapInfo(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated and decodeFile returns null
        // here.
        options.inJustDecodeBounds = true;

        // 只读取图片尺寸，不解码像素
        BitmapFactory.decodeFile(path, options);

        // Both values are -1 when the file cannot be decoded.
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Null passes straight through.
        if (bitmap == null) return bitmap;
        Matrix m = new Matrix();
        // Uniform scale: 0.5 turns 800x600 into 400x300.
        m.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static Bitmap createBitmapByView(View view) {
        // Scale 1 gives a bitmap the same size as the view.
        return createBitmapByView(view, 1f);
    }

    public static Bitmap createBitmapByViewForWaterMask(View view, float scale) {
        // A view that has not been laid out reports 0 and yields null.
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            //按照指定的宽度和高度（结合view的宽度）创建bitmap对象
            bitmap = Bitmap.createBitmap((int) (width * scale), (int) (height * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Here scale multiplies the size: 2 turns a 300x200 view into 600x400, and the canvas
            // is scaled by 2 to match. createBitmapByView divides by its scale instead.
            canvas.scale(scale * 1.0f, scale * 1.0f);
            view.draw(canvas);
            // Detaches the bitmap from the canvas so the canvas no longer draws into it.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 将 view 绘制成 bitmap
     *
     * @param scale 图像缩放比
     */
    public static Bitmap createBitmapByView(View view, float scale) {
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bitmap = null;
        // Zero width or height returns null. Example: scale 2 on a 1080x1920 view gives a 540x960
        // bitmap with the canvas scaled by 0.5.
        if (width > 0 && height > 0) {
            //按照指定的宽度和高度（结合view的宽度）创建bitmap对象
            bitmap = Bitmap.createBitmap((int) (width / scale), (int) (height / scale), Bitmap.Config.ARGB_8888);

            //将bitmap对象转为canvas画布
            Canvas canvas = new Canvas(bitmap);

            // 设置控件的背景颜色为“清除”模式，也就是透明
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);

            //将画布按 1/scale 缩放
            canvas.scale(1 / scale, 1 / scale);

            //将控件的绘图绘制到画布中，由于画布做了缩放，所以实际生成的图片大小会跟着发生缩放
            view.draw(canvas);

            //回收画布
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 将 view 的指定区域绘制成 bitmap
     */
    public static Bitmap createBitmapByView(View view, int width, int height, int x, int y) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        Bitmap bitmap = null;
        // Null is returned when the view is not laid out or the requested size is zero or
        // negative.
        if (viewWidth > 0 && viewHeight > 0 && width > 0 && height > 0) {
            //按照指定的宽度和高度（结合view的宽度）创建bitmap对象
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            //将bitmap对象转为canvas画布
            Canvas canvas = new Canvas(bitmap);

            // 设置控件的背景颜色为“清除”模式，也就是透明
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);

            // Shifting by (-x, -y) puts view point (x, y) at the bitmap origin. Example: x 100, y
            // 50, 200x100 captures view rectangle (100,50)-(300,150). Parts outside the view stay
            // transparent.
            canvas.translate(-x, -y);
            //将控件的绘图绘制到画布中
            view.draw(canvas);

            //回收画布
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * Returns a blurred copy of the bitmap: three horizontal and vertical box-blur passes, which
     * come close to a Gaussian blur; a larger radius gives a softer image.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Two full-size int arrays are used, so memory is 8 extra bytes per pixel on top of the
        // output bitmap.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The box radius is half the requested radius, never below 1: radius 10 gives a window of
        // 11 pixels, and radius 0 or 1 gives a window of 3.
        int boxRadius = Math.max(1, radius / 2);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels.
        // Swapping either pair would leave the result in the wrong array.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, boxRadius, true);
            boxBlur(buffer, pixels, width, height, boxRadius, false);
        }
        // The output is always ARGB_8888, built from the blurred array.
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * One box-blur pass along rows or columns, with the window clamped at the edges.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        // Rows are walked with step 1, columns with step width, so one loop serves both
        // directions.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int size = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // A row starts at line * width; a column starts at its x index.
            int base = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window sum centered on index 0. Indices below 0 clamp to the first pixel,
            // so with radius 2 that pixel is counted three times. Clamping to length - 1 also
            // covers lines shorter than the window.
            for (int i = -radius; i <= radius; i++) {
                int p = src[base + Math.min(Math.max(i, 0), length - 1) * step];
                // Unsigned shift, so an alpha of 128 or more is not sign-extended into a negative
                // sum.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the truncated average of the current window, then slides the window by
                // one.
                dst[base + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // The leaving pixel is i - radius and the entering one is i + radius + 1, both
                // clamped. With radius 1 at i = 0, index 0 leaves (clamped from -1) and index 2
                // enters.
                int out = src[base + Math.max(i - radius, 0) * step];
                int in = src[base + Math.min(i + radius + 1, length - 1) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
