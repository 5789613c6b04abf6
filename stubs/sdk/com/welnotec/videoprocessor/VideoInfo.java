/* Stand-in (vendor CV engine, native): what face detection found in a frame. */
package com.welnotec.videoprocessor;

import com.welnotec.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_;
}
