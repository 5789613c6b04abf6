/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo over its centre, scaled to a
 * fifth of the code's width. The result is passed through BitmapUtil.compressImgAndGetByte and
 * decoded back from those bytes into the returned Bitmap. Empty content and encoding failures give
 * null.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.pelrotia.moremo.utils.BitmapUtil;

import app.util3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

    public static Bitmap createQRImage(String content, int width, int height, Bitmap logoBitmap) {
        try {
            if (StringUtils.isEmpty(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            // Level H is ZXing's highest error correction, leaving the most redundancy for the
            // area a logo covers.
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 空白边距
            hintMap.put(EncodeHintType.MARGIN, 2);
            // 生成二维码
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hintMap);
            // 转为二维码像素数组
            int[] pixels = new int[width * height];
            // Fills the pixels row by row: set modules become opaque black and the rest opaque
            // white. The matrix is requested at width by height, so every index stays in range.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                // 添加logo图片
                bitmap = overlayBitmap(bitmap, logoBitmap);
            }
            byte[] imgBytes = BitmapUtil.compressImgAndGetByte(bitmap, 50);
            // The bitmap returned is this decoded copy, not the one drawn above.
            return BitmapFactory.decodeByteArray(imgBytes,0,imgBytes.length);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    // 绘制图标
    public static Bitmap overlayBitmap(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        } else if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the QR centre and then drawing the logo at its centred offset keeps
            // the scaled logo centred.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            // Any drawing failure returns null, not the plain QR bitmap.
            bitmap =null;
        }
        return bitmap;
    }

}
