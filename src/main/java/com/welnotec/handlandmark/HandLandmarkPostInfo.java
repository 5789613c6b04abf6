/*
 * Public-field holder for 3D points, two joint arrays and a float array, with no logic.
 */
package com.welnotec.handlandmark;

import com.welnotec.MMJoint;
import com.welnotec.MMPoint3f;

public class HandLandmarkPostInfo {
    public MMPoint3f[] single_hand_3d_;
    public MMJoint[] single_hand_3dto2d_;
    public MMJoint[] single_hand_;
    public float[] single_hand_3dparams_;
}
