package com.welnotec.faceattributes;

/**
 * 人脸年龄属性检测结果输出类
 */
public class FaceAgeInfo {
    // 年龄结果
    public int ret_age_;//-1 未知，0-100为人脸年龄
}
