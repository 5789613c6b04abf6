/* Stand-in (vendor CV engine, native): parameters every face detector takes. */
package com.welnotec;

public class FaceParams extends BaseParams {
    public int max_faces_;
    public boolean detect_single_frame_;
    public boolean save_features_;
    public int save_features_version_;
    public boolean asynchronous_save_features_;
    public boolean use_npd_;
    public boolean feature_strict_;
    public int pose_estimation_type_;
    public boolean asynchronous_face_detect_;
    /** pitch, yaw, roll limits */
    public float[] constraint_euler_angles_;
    public String debug_output_;
    public double fov_;
    public boolean image_quality_controller_;
    public float keypoints_stable_coef_;
    public boolean npd_accelerate_;
    public float pose_stable_coef_;
    public boolean supper_stable_mode_;
    public boolean use_mix_;
    public double zFar_;
    public double zNear_;
}
