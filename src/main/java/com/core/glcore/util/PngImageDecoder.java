/*
 * Decodes a PNG file through a native library, which is loaded once when the class is initialised.
 * It then makes sure the returned frame also exposes its pixels as a ByteBuffer.
 */
package com.core.glcore.util;

import java.nio.ByteBuffer;

public class PngImageDecoder {
    static {
        System.loadLibrary("pngdecoder");//加载本地so库
    }

    /**
     * 将png图片转为byteBuffer
     *
     * @param path 路径
     * @param imageFrame 用于存储解码后的信息
     * @return ImageFrame
     */
    public static ImageFrame imageLoad(String path, ImageFrame imageFrame) {
        imageFrame = nativeImageLoader(path, imageFrame);
        // The native call may return null, which is passed through as is. If it returns a frame
        // with only the byte array filled, the array is wrapped without copying.
        if (imageFrame != null && imageFrame.imageByteBuffer == null) {
            imageFrame.imageByteBuffer = ByteBuffer.wrap(imageFrame.imageByteData);
        }
        return imageFrame;
    }

    public static native ImageFrame nativeImageLoader(String path, ImageFrame imageFrame);
}
