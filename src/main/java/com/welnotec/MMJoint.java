/*
 * Integer point inherited from MMPoint, plus a float score that defaults to zero.
 */
package com.welnotec;

public class MMJoint extends MMPoint {
    public float score_ = 0;
}
