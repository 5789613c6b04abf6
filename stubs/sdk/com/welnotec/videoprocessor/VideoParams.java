/* Stand-in (vendor CV engine, native): parameters of face detection and tracking. */
package com.welnotec.videoprocessor;

import com.welnotec.FaceParams;

public class VideoParams extends FaceParams {
    public boolean do_facedect_corp_center_;
    public boolean eye_classify_switch_;
    public boolean beauty_switch_;
    public boolean expression_switch_;
    public int face_alignment_version_;
    public boolean face_warp_gradual_switch_;
    public int face_warp_gradual_thresh_;
    public int video_processor_frame_skip_;
    public boolean multifaces_switch_;
    public boolean skin_switch_;
    public float warp_level1_;
    public float warp_level2_;
    public com.welnotec.beauty.XCameraWarpLevelParams warp_level_group_;
    public int warp_type_;
}
