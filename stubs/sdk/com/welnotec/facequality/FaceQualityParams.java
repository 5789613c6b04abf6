/* Stand-in (vendor CV engine, native): parameters of the face quality check. */
package com.welnotec.facequality;

import com.welnotec.BaseParams;

public class FaceQualityParams extends BaseParams {
    public boolean face_occlusion_switch_;
    public boolean liveness_detect_switch_;
    public boolean motion_blur_detect_switch_;
    public float motion_blur_result_threshold_;
    public boolean evaluate_single_frame_;
    public boolean strict_quality_switch_;
    public float[][] multi_euler_angles_;
    public int[] multi_tracking_id_;
    public float[][] multi_origin_landmarks_96_;
}
