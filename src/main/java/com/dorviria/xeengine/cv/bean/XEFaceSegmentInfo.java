/*
 * Carries face segmentation output: image and mask byte arrays, with the width, height and channel
 * count that describe them. The fields are public and are also exposed through getters and
 * setters.
 */
package com.dorviria.xeengine.cv.bean;

public class XEFaceSegmentInfo {
    public byte[] imageData;
    public byte[] maskData;
    public int channel;
    public int width;
    public int height;

    public int getChannel() {
        return channel;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public byte[] getMaskData() {
        return maskData;
    }

    public int getWidth() {
        return width;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The setter stores the array reference itself rather than a copy. Nothing here checks its
     * length against width, height and channel.
     */
    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setMaskData(byte[] maskData) {
        this.maskData = maskData;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
