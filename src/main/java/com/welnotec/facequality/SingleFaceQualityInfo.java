/*
 * Public-field record of float scores and int flags, with no methods; every field keeps its Java
 * default of zero until other code assigns it.
 */
package com.welnotec.facequality;

public class SingleFaceQualityInfo {
    public int tracking_id_;
    public float quality_score;
    public int occflag_;
    public int motion_blur_;
    public float motion_blur_score_;

    public float ClarityScore;
    public float BrightnessScore;
    public float SpotScore;

    public float Clarity;
    public float Brightness;
    public float SpotRatio;

    public int face_qality_flag;

    public int liveness_;

    public int faceposetype_;
}
