package com.dorviria.xscan.bean;

import android.graphics.RectF;

import androidx.annotation.Keep;

/**
 * One camera preview frame as the detectors see it: its size and pixel format, how the camera
 * turned it, and which checks to run on it.
 */
@Keep
public class FrameInfo {
    /** Frame size in pixels, as delivered by the camera. */
    public int width;
    public int height;
    /** Pixel format of the frame bytes; 17 is ImageFormat.NV21, the camera preview default. */
    public int format = 17;
    /** Degrees the frame is turned from the sensor. */
    public int rotation;
    /** Degrees the detector turns the frame to show it upright, and back. */
    public int rotateDegree;
    public int restoreDegree;
    public boolean isFrontCamera;
    /** The frame is shown mirrored. */
    public boolean isFlip;
    public boolean isDebug;
    /** Face quality checks, and the extra liveness checks. */
    public boolean enableCheck;
    public boolean enableExtraCheck;
    /** Where on the frame the face is expected. */
    public RectF detectRect;

    public static FrameInfo obtain() {
        return new FrameInfo();
    }
}
