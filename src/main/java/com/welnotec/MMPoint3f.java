/*
 * Mutable three-dimensional point with float coordinates, all starting at zero.
 */
package com.welnotec;

public class MMPoint3f {
    public float x_ = 0.0f;
    public float y_ = 0.0f;
    public float z_ = 0.0f;
}
