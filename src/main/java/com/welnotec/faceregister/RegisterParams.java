/*
 * Input for FaceRegister.ProcessFrame; do_capture_ starts false and capture_type_ starts at 0, the
 * CAPTURE_FRONT_FACE code.
 */
package com.welnotec.faceregister;

import com.welnotec.videoprocessor.VideoParams;

public class RegisterParams extends VideoParams {

    public boolean do_capture_ = false;
    public int capture_type_ = 0;

    public class CaptureType {
        public static final int CAPTURE_FRONT_FACE = 0;
        public static final int CAPTURE_UNFRONT_FACE = 1;
    }
}
