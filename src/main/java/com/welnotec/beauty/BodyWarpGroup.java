/*
 * Serializable group of three float body-warp settings, each zero by default.
 */
package com.welnotec.beauty;

import java.io.Serializable;

public class BodyWarpGroup implements Serializable {
	public float up_body_scale_factor_;
	public float legs_length_;
	public float body_width_;
}
