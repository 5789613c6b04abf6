/*
 * FacesInfo extended with feature bytes, scores and two int codes for FaceRig.
 */
package com.welnotec.facerig;

import com.welnotec.FacesInfo;

public class FaceRigInfo extends FacesInfo {

    public byte[] facerig_feature_;
    public float[] facerig_scores_;
    public int mean_state_;
    public int ret_state_;
}
