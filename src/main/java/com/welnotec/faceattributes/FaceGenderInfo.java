package com.welnotec.faceattributes;

/**
 * 人脸性别属性检测结果输出类
 */
public class FaceGenderInfo {
    // 性别结果
    public int ret_state_;//0 男 1 女 -1 未知
}
