/* Stand-in (vendor CV engine, native): parameters of face feature extraction. */
package com.welnotec.facefeatures;

import com.welnotec.BaseParams;

public class FaceFeaturesParams extends BaseParams {
    public boolean quality_detect_switch_;
    public int big_features_version_;
    public boolean feature_strict_;
    public boolean extact_single_frame_;
    public float[] constraint_euler_angles_;
    public float[][] multi_euler_angles_;
    public int[] multi_tracking_id_;
    public float[][] multi_landmarks_96_;
}
