/*
 * Public-field holder for a float matrix, a byte matrix and a boolean array, with no logic.
 */
package com.welnotec.facefeatures;

public class FaceFeaturesInfo {
    public float[][] features_small_features_;
    public byte[][] featuers_big_features_;
    public boolean[] features_quality_;
}
