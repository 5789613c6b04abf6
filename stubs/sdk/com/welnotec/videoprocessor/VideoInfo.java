/* Stand-in (vendor CV engine, native): what face detection found in a frame. */
package com.welnotec.videoprocessor;

import com.welnotec.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_;
    /** per face, same order as facesinfo_ */
    public FaceAttribute[] faces_attributes_;
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
