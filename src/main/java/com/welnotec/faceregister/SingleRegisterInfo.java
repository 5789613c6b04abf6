/*
 * Plain data record for one register_infos_ entry; its arrays start null and its numbers start at
 * zero.
 */
package com.welnotec.faceregister;

public class SingleRegisterInfo {

    public int tracking_id_;
    public int register_type_;
    public float face_prob_;
    public float[] face_rect_;
    public float[] landmarks_96_;
    public float[] euler_angles_;
    public float[] orig_landmarks_96_;
    public byte[] features_;
public int features_quality_;
}
