/*
 * Parameter holder extending BaseParams with a float landmark array, integer image dimensions,
 * three double settings and a float multiplier, all public and mutable.
 */
package com.welnotec;

public class FacePoseParams extends BaseParams {
    public float[] landmarks_;

    public int image_width_ = 0;
    public int image_height_ = 0;
    public double fov_ = 45.0f;
    public double zFar_ = 5000.0f;
    public double zNear_ = 0.05;
    public float focal_length_multiply_ = 1.0f;
}
