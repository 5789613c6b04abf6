/*
 * Holds two public float arrays, both null until assigned; no logic.
 */
package com.welnotec.facerigv3;

public class FacerigV3Info {
    public float[] facerigV3_scores_;
    public float[] facerigV3_eulers_;
}
