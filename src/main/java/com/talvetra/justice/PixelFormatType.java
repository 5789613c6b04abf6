package com.talvetra.justice;

import androidx.annotation.Keep;

/**
 * Enum for pixel format in Justice
 */
@Keep
public enum PixelFormatType {
    /**
     * The ints are handed to native code, so the values must not change.
     */
    pixelFormatType_None(0),
    pixelFormatType_Gray(1),
    pixelFormatType_RGB888(2),
    pixelFormatType_RGBA8888(3),
    pixelFormatType_RGB565(4),
    pixelFormatType_YUV420p(5),
    pixelFormatType_YUVNV21(6);

    /**
     * Fixed by the constructor argument, from 0 to 6.
     */
    private int index = 0;

    PixelFormatType(int pixelFormatIndex) {
        index = pixelFormatIndex;
    }

    /**
     * @return index of this descriptor
     */
    public int getIndex() {
        return this.index;
    }
}
