/*
 * Wraps a native MMFrame whose size, format, stride and pixel buffer are set field by field
 * through the setters, plus an optional decoded ImageFrame. When that image is present, it
 * supplies the bytes that callers get from getDataPtr in place of the frame buffer. setFrame swaps
 * the whole frame, so values set earlier on the old frame do not carry over.
 */
package app.effect;

import com.core.glcore.util.ImageFrame;
import com.welnotec.MMFrame;

public class FrameBuffer {
    public MMFrame frame = new MMFrame();
    public ImageFrame pngImage = null;

    /**
     * The image's bytes take precedence, but width and height still come from the MMFrame and do
     * not come from the image.
     */
    public byte[] getDataPtr() {
        if (pngImage != null) {
            return pngImage.getImageByteData();
        }
        return frame.data_ptr_;
    }

    public MMFrame getFrame() {
        return this.frame;
    }

    public int getHeight() {
        return frame.height_;
    }

    public byte[] getPngByteArrayBuffer() {
        return pngImage != null ? pngImage.getImageByteData() : null;
    }

    public ImageFrame getPngImage() {
        return this.pngImage;
    }

    public int getWidth() {
        return frame.width_;
    }

    public void setDataLen(int dataLen) {
        frame.data_len_ = dataLen;
    }

    public void setDataPtr(byte[] dataPtr) {
        frame.data_ptr_ = dataPtr;
    }

    public void setFormat(int format) {
        frame.format_ = format;
    }

    public void setFrame(MMFrame frame) {
        this.frame = frame;
    }

    public void setHeight(int height) {
        frame.height_ = height;
    }

    public void setPngImage(ImageFrame imageFrame) {
        pngImage = imageFrame;
    }

    public void setStep_(int step) {
        frame.step_ = step;
    }

    public void setWidth(int width) {
        frame.width_ = width;
    }
}
