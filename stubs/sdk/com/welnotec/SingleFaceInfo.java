/* Stand-in (vendor CV engine, native): one face found in a frame. */
package com.welnotec;

public class SingleFaceInfo {
    public int tracking_id_;
    public int features_quality_;
    /** left, top, right, bottom */
    public float[] face_rect_;
    /** pitch, yaw, roll */
    public float[] euler_angles_;
    public float[] landmarks_96_;
    public float[] orig_landmarks_96_;
}
