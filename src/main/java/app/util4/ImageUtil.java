/*
 * Bitmap helpers for camera capture: encoding to PNG or raw pixel bytes, cropping, rotating, and
 * reading the EXIF rotation of a file. The NV21 path takes a raw preview frame, compresses it to
 * JPEG, decodes it to ARGB_8888 and rotates it with rotateBitmap. It then maps a preview rectangle
 * into the rotated image, doubles it around its centre and crops with cutBitmap. rotateBitmap
 * recycles its input whenever it returns a different bitmap, so callers must not reuse a bitmap
 * after passing it in.
 */
package app.util4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.utils.FileUtil;
import com.dorviria.xscan.utils.MDir;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageUtil {

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Clamps faceRect to the bitmap bounds in place, so the caller's RectF is changed. With a
     * 100x80 bitmap, (-10,5,120,90) becomes (0,5,100,80) and a 100x75 crop is returned. If
     * createBitmap rejects the area, for example when the width is zero, the uncropped source is
     * returned.
     */
    public static Bitmap cutBitmap(Bitmap srcBitmap, RectF faceRect) {
        if (faceRect.left < 0.0f) {
            faceRect.left = 0.0f;
        }
        if (faceRect.top < 0.0f) {
            faceRect.top = 0.0f;
        }
        if (faceRect.right > ((float) srcBitmap.getWidth())) {
            faceRect.right = (float) srcBitmap.getWidth();
        }
        if (faceRect.bottom > ((float) srcBitmap.getHeight())) {
            faceRect.bottom = (float) srcBitmap.getHeight();
        }
        try {
            return Bitmap.createBitmap(srcBitmap, (int) faceRect.left, (int) faceRect.top, (int) faceRect.width(), (int) faceRect.height());
        } catch (IllegalArgumentException e) {
            return srcBitmap;
        }
    }

    /**
     * Decodes the file at 1/scale resolution, crops with rect read as left, top, right, bottom in
     * subsampled pixels, then rotates by rotateAngle. Returns null for an empty path, a rect that
     * is not length 4, or an undecodable file.
     */
    public static Bitmap decodeBitmap(String photoPath, float[] rect, int scale, int rotateAngle) {
        if (TextUtils.isEmpty(photoPath) || rect == null || rect.length != 4) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        return bitmap != null ? rotateBitmap(Bitmap.createBitmap(bitmap, (int) rect[0], (int) rect[1], (int) (rect[2] - rect[0]), (int) (rect[3] - rect[1])), (float) rotateAngle) : null;
    }

    public static byte[] getArgbByte(Bitmap bitmapInfo) {
        if (bitmapInfo == null) {
            throw new IllegalArgumentException("the bitmapInfo is null");
        }
        try {
            // The buffer holds height times rowBytes, which includes any row padding, so its size
            // matches what copyPixelsToBuffer writes. Any failure returns null.
            ByteBuffer ibf = ByteBuffer.allocate(bitmapInfo.getHeight() * bitmapInfo.getRowBytes());
            bitmapInfo.copyPixelsToBuffer(ibf);
            return ibf.array();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. A missing tag, any other value
     * or an unreadable file gives 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            Log.d("mmcv", "cannot read exif" + ex);
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt("Orientation", -1);
            if (orientation != -1) {
                switch (orientation) {
                    case 3:
                        degree = 180;
                        break;
                    case 6:
                        degree = 90;
                        break;
                    case 8:
                        degree = 270;
                        break;
                }
            }
        }
        return degree;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        // createBitmap can return the source itself, for example for a zero-angle rotation. That
        // object must not be recycled, because it is also the result.
        Bitmap retRotate = Bitmap.createBitmap(source, 0, 0, w, h, matrix, false);
        if (retRotate.equals(source)) {
            return retRotate;
        }
        source.recycle();
        return retRotate;
    }

    /**
     * Writes the NV21 frame as a JPEG at quality 50. The rotation angle is part of the file name,
     * so each angle overwrites its own file.
     */
    public static void saveBitmap(byte[] data, int w, int h, int surfaceRotateAngle) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(FileUtil.getDir(MDir.mn) + "/fake" + surfaceRotateAngle + ".jpg");
            Log.e("lclclc face position...", "width: " + w + ",height:" + h);
            yuvImage.compressToJpeg(new Rect(0, 0, w, h), 50, fileOutputStream);
            CommonUtils.closeStream(fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeBitmap(int w, int h, boolean isFrontCamera, int displayOrienation, int info, float[] prevRect, MNFace face, byte[] config) {
        if (config == null || config.length <= 0) {
            return null;
            }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options .inJustDecodeBounds = true;
        YuvImage yuvImage = new YuvImage(config,ImageFormat.NV21,w,h,null);
        ByteArrayOutputStream baops = new ByteArrayOutputStream();
        Log.e("lclclc face position...","width: "+w+",height:"+h);
        yuvImage.compressToJpeg(new Rect(0,0,w,h),50, baops);
        byte[] data = baops.toByteArray();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        CommonUtils.closeStream(baops);
        Bitmap srcBp =null;
        // The front camera is rotated by the negated display orientation; the back camera is
        // rotated by info.
        if(isFrontCamera){
            srcBp =rotateBitmap(decodedBitmap, -displayOrienation);
        }
        else{
            srcBp = rotateBitmap(decodedBitmap,info);
        }
        // Mirrors the preview rect's x range against h, which is the rotated image's width. With
        // h=480 and prevRect (100,50,200,170) this gives (280,50,380,170).
        RectF srcRect = new RectF(h-prevRect[2],prevRect[1], h-prevRect[0], prevRect[3]);
        // Grows the rect by half its width and height on each side, keeping the centre.
        // (280,50,380,170) becomes (230,-10,430,230).
        RectF cutRectF= new RectF(srcRect.left-srcRect.width()/2,srcRect.top-srcRect.height()/2,srcRect.right+srcRect.width()/2,srcRect.bottom+srcRect.height()/2);
        if (face != null) {
            // face.rect is the same object that cutBitmap clamps next, so face ends up with the
            // clamped bounds, for example top -10 becomes 0.
            face.rect = cutRectF;
        }
        return cutBitmap(srcBp,cutRectF);
    }
}
