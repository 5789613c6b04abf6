/* Stand-in (vendor CV engine, native): parameters of face detection and tracking. */
package com.welnotec.videoprocessor;

import com.welnotec.FaceParams;

public class VideoParams extends FaceParams {
    public boolean do_facedect_corp_center_;
    public boolean eye_classify_switch_;
}
