package com.welnotec.faceattributes;

import com.welnotec.BaseParams;

/**
 * 人脸年龄属性检测输入类(只包括单个人脸的96关键点)
 */
public class FaceAgeParams extends BaseParams{
    // 人脸的96个关键点
    public float [] coord_96pt_;
}
