/*
 * Stand-in for the vendor CV engine's face detector (native, with downloaded models). Without the
 * engine it finds no face: ProcessFrame checks the frame and leaves the result empty.
 */
package com.welnotec.videoprocessor;

import com.welnotec.MMFrame;
import com.welnotec.SingleFaceInfo;

public class VideoProcessor {
    private boolean released;

    /** Reports whether both model files are there; the engine that would run them is absent. */
    public boolean LoadModel(String detectModelPath, String alignModelPath) {
        return !released && detectModelPath != null && alignModelPath != null
                && new java.io.File(detectModelPath).isFile() && new java.io.File(alignModelPath).isFile();
    }

    public boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (released || frame == null || frame.data_ptr_ == null || params == null || info == null) {
            return false;
        }
        info.facesinfo_ = new SingleFaceInfo[0];
        return true;
    }

    public void Release() {
        released = true;
    }
}
