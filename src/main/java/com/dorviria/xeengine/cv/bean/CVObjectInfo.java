/*
 * Holds one detection result as a bounds array, a score and a type label, with plain getters and
 * setters. It is Serializable, so instances can pass through Java serialization.
 */
package com.dorviria.xeengine.cv.bean;

import java.io.Serializable;

public class CVObjectInfo implements Serializable {
    private float[] bounds;//Rect
    private float score;
    private String type;


    public float[] getBounds() {
        return bounds;
    }

    public float getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public void setBounds(float[] bounds) {
        this.bounds = bounds;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }
}
