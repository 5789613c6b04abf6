/* Stand-in (vendor CV engine, native): attributes of one face found in a frame. */
package com.welnotec.videoprocessor;

public class FaceAttribute {
    public int expression_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int[] skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
}
