/*
 * Paired flat float arrays of source and destination warp points, both null until set.
 */
package com.welnotec.beauty;

public class BodyWarpInfo {
	public float[] src_warp_points_;
	public float[] dst_warp_points_;
}
