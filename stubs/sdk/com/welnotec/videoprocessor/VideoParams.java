/* Stand-in (vendor CV engine, native): parameters of face detection and tracking. */
package com.welnotec.videoprocessor;

import com.welnotec.BaseParams;

public class VideoParams extends BaseParams {
    public int max_faces_;
    public boolean detect_single_frame_;
    public boolean save_features_;
    public boolean use_npd_;
    public boolean asynchronous_save_features_;
    public boolean feature_strict_;
    public boolean do_facedect_corp_center_;
    public int save_features_version_;
    public boolean eye_classify_switch_;
    public int pose_estimation_type_;
}
