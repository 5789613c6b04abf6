/*
 * Parameter object extending BaseParams whose constructor turns stabilization on with coefficient
 * 3.0 and leaves all three optional float arrays null.
 */
package com.welnotec.facerigv3;

import com.welnotec.BaseParams;

public class FacerigV3Params extends BaseParams {
    public boolean use_stable_ ;
    public float stable_coef_ ;

    public float[] orig_landmarks_87_;
    public float[] orig_landmarks_96_;

    public float[] face_processor_eulers_;

    public FacerigV3Params(){
        use_stable_ = true;
        stable_coef_ = 3.0f;

        orig_landmarks_87_ = null;
        orig_landmarks_96_ = null;

        face_processor_eulers_ = null;
    }
}
