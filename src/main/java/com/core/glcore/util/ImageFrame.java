/*
 * Holds one decoded image as plain public fields: its size, row length, a format code, and its
 * pixels as both a byte array and a ByteBuffer. Getters and setters reach the same fields, and
 * PngImageDecoder fills them.
 */
package com.core.glcore.util;

import java.nio.ByteBuffer;

public class ImageFrame {
    /**
     * 图像宽度
     */
    public int width;

    /**
     * 图像高度
     */
    public int height;

    /**
     * 一行图像所占的长度
     */
    public int step;

    /**
     * 图像格式
     */
    public int format;

    /**
     * Raw pixel bytes from the native decoder. When imageByteBuffer is still null,
     * PngImageDecoder.imageLoad wraps this array into it, so both fields then share the same
     * storage.
     */
    public byte[] imageByteData;
    /**
     * 图像存储空间区域
     */
    public ByteBuffer imageByteBuffer;

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getImageByteBuffer() {
        return imageByteBuffer;
    }

    public byte[] getImageByteData() {
        return imageByteData;
    }

    public int getStep() {
        return step;
    }

    public int getWidth() {
        return width;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageByteBuffer(ByteBuffer imageByteBuffer) {
        this.imageByteBuffer = imageByteBuffer;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    
}
