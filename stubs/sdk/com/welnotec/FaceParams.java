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
}
