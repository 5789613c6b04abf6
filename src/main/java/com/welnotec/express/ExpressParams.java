/*
 * Input settings for expression detection, made of per-region on/off switches plus 96-point face
 * landmarks and face rectangles, which stay null until the caller fills them.
 */
package com.welnotec.express;

import com.welnotec.BaseParams;

public class ExpressParams extends BaseParams{
    // 眼部表情检测开关
    public boolean eyes_switch_;
    // 嘴部表情检测开关
    public boolean mouth_switch_;
    // 头部表情检测开关
    public boolean head_switch_;
    // 脖子表情检测开关
    public boolean neck_switch_;
    // 人脸96关键点坐标
    public float [][]origin_landmarks96_;
    // 人脸矩形框
    public float [][]orig_face_rect_;


    /**
     * All four region switches start enabled.
     */
    public ExpressParams(){
        eyes_switch_ = true;
        mouth_switch_ = true;
        head_switch_ = true;
        neck_switch_ = true;
    }
}
