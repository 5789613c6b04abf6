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
    public float[] camera_matrix_;
    public float face_prob_;
    public float face_rotate_degree_2d_;
    public float orig_face_rotate_degree_2d_;
    public byte[] features_;
    public float[] landmarks_68_;
    public float[] orig_landmarks_68_;
    public float[] landmarks_104_;
    public float[] orig_landmarks_104_;
    public float[] orig_face_rect_;
    public float[] modelview_matrix_;
    public float[] projection_matrix_;
    public float[] projection_matrix_opengl_;
    public float[] rotation_matrix_;
    public float[] rotation_vector_;
    public float[] translation_vector_;
    public int quality_;
}
