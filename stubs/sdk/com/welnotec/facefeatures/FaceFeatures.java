/*
 * Stand-in for the vendor CV engine's face feature extractor (native, with downloaded models).
 * Without the engine it extracts nothing: ExtractFeaturesV3 answers false.
 */
package com.welnotec.facefeatures;

import com.welnotec.MMFrame;

public class FaceFeatures {
    public boolean ExtractFeaturesV3(MMFrame frame, FaceFeaturesParams params, FaceFeaturesInfo info) {
        return false;
    }

    public void Release() {
    }
}
