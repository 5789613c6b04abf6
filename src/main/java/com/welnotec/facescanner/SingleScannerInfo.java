/*
 * Per-face scan result with public fields: face probability, 96- and 137-point landmark arrays,
 * face rectangle, stable bounds, Euler angles, quality value, tracking and face ids, and feature
 * bytes.
 */
package com.welnotec.facescanner;

public class SingleScannerInfo{
    public float face_prob_;
    public float[] orig_landmarks_96_;
    public float[] landmarks_96_;
    public float[] face_rect_;
    public float[] stable_face_bounds_;
    public float[] euler_angles_;
    public int features_quality_;
    public int tracking_id_;
    public int face_id_;
    public float[] orig_landmarks_137_;
    public float[] landmarks_137_;
    public byte[] features_;
}
