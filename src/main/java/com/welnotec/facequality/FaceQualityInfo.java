/*
 * Holds an array of SingleFaceQualityInfo records in one public field.
 */
package com.welnotec.facequality;

public class FaceQualityInfo {
    public SingleFaceQualityInfo[] facesqualityinfo_;
}
