/*
 * Stand-in for the vendor CV engine's object detector (native, with a downloaded model). Without
 * the engine no model can be run: LoadModel reports whether the model is there, ProcessFrame finds
 * no object.
 */
package com.welnotec.objectdetect;

import com.welnotec.MMBox;
import com.welnotec.MMFrame;

import java.io.File;

public class ObjectDetect {
    private boolean modelLoaded;

    public boolean LoadModel(String modelPath) {
        modelLoaded = modelPath != null && new File(modelPath).isFile();
        return modelLoaded;
    }

    public boolean LoadModel(byte[] model) {
        modelLoaded = model != null && model.length > 0;
        return modelLoaded;
    }

    public boolean ProcessFrame(MMFrame frame, ObjectDetectParams params, ObjectDetectInfo info) {
        if (!modelLoaded || frame == null || frame.data_ptr_ == null || info == null) {
            return false;
        }
        info.detect_results_ = new MMBox[0];
        return true;
    }

    public void Release() {
        modelLoaded = false;
    }
}
