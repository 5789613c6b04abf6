/* Stand-in (vendor CV engine, native): parameters of the face-shape warp. */
package com.welnotec.beauty;

import com.welnotec.BaseParams;

public class BeautyWarpParams extends BaseParams {
    public int image_width_;
    public int image_height_;
    public boolean is_stable_;
    public boolean multifaces_switch_;
    public boolean face_warp_gradual_switch_;
    public int warp_type_;
    /** per face */
    public float[][] landmarks104_;
    /** per face: pitch, yaw, roll */
    public float[][] euler_angle_;
    /** per face */
    public float[] warp_level1_;
    /** per face */
    public float[] warp_level2_;
    /** per face */
    public XCameraWarpLevelParams[] warp_level_group_;
}
