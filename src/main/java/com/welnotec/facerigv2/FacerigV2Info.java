/*
 * Carries one public float array of facerig scores; it has no behaviour.
 */
package com.welnotec.facerigv2;

/**
 * facerig的相关信息
 */
public class FacerigV2Info {
    public float[] facerigV2_scores_;
}
