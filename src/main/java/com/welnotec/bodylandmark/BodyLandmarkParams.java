/*
 * Settings for body landmark processing, a BaseParams subclass with public flags and a log path
 * that code elsewhere reads, whose defaults the constructor sets.
 */
package com.welnotec.bodylandmark;

import com.welnotec.BaseParams;

public class BodyLandmarkParams extends BaseParams{
    // tracking或detection的标志，true为tracking，false为detection。
    // 注：tracking模块只针对同尺寸，连续人体检测结果进行跟踪。
    public boolean use_tracking_;

    // 是否打印log，true为打印。
    public boolean debug_on_;

    // 检测方式为单张图片检测，true为单张检测图，false为连续帧检测。
    public boolean detect_single_frame_;

    // 当debug_on_为true时，debug_output_设置为log存放地址，默认为/sdcard/welnotec_debug.log.
    public String debug_output_;

    /**
     * Defaults are detection instead of tracking, logging off, continuous frames, and the log path
     * shown.
     */
    public BodyLandmarkParams(){
        use_tracking_ = false;
        debug_on_ = false;
        detect_single_frame_ = false;
        debug_output_ = "/sdcard/welnotec_debug.log";
    }
}
