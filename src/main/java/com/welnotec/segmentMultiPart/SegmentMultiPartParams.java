/*
 * Per-call settings for SegmentMultiPart. They extend BaseParams with cache reset and video mode,
 * input landmarks for several faces, a minimum object ratio and debug logging.
 */
package com.welnotec.segmentMultiPart;

import com.welnotec.BaseParams;

public class SegmentMultiPartParams extends BaseParams {
	public boolean reset_ = false;	// 重置缓存信息，建议切换视频/图片的时候重置
	
	public float[][] multi_origin_landmarks_96_;	// 穿进来的是原始的多个96个点
	
	public boolean video_mode_ = true; // 视频模式（true）有缓存，图片模式(false)没有缓存
	                                   // 切换图片和视频模式后必须调用reset_函数
	
	public float min_object_ratio_ = 0.125f;	// 最小有效物体占照片的比例，低于这个比例，不检测
	
	public boolean debug_on_ = false;
	public String debug_output_ = "/sdcard/welnotec_debug.log";
}
