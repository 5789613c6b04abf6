/*
 * Stand-in for the vendor CV engine's face quality check (native, with downloaded models). Without
 * the engine it can judge no face: ProcessFrame answers false.
 */
package com.welnotec.facequality;

import com.welnotec.MMFrame;

public class FaceQuality {
    public boolean ProcessFrame(MMFrame frame, FaceQualityParams params, FaceQualityInfo info) {
        return false;
    }

    public void Release() {
    }
}
