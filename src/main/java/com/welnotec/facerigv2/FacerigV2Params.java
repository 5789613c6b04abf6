/*
 * Extends BaseParams with 87-point original landmarks and a tracking id.
 */
package com.welnotec.facerigv2;

import com.welnotec.BaseParams;

/**
 * Facerig相关参数
 */
public class FacerigV2Params extends BaseParams {

    public float[] orig_landmarks_87_;

    public int tracking_id;
}
