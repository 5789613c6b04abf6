/*
 * Holds flat float arrays for a frame rectangle and for source and destination warp points, plus
 * three two-dimensional warped-landmark arrays; all start null.
 */
package com.welnotec.beauty;

public class BeautyWarpInfo {	
	public float[] frame_rect_;
	public float[] src_warp_points_;
	public float[] dst_warp_points_;
	
	public float [][] warped_landmarks68_;
	public float [][] warped_landmarks96_;
	public float [][] warped_landmarks104_;
}
